// Stands in for the Mobile Ads logger's split iterator (not served): the message in pieces of the
// chunker's length, in order.
package ads.internal;

import java.util.NoSuchElementException;

public final class StringChunkIterator extends ChunkIterator {
    private final String message;
    private final int length;
    private int start;

    public StringChunkIterator(StringChunker chunker, String message) {
        this.message = message;
        this.length = chunker.strategy.pieceLength();
    }

    @Override
    public boolean hasNext() {
        return start < message.length();
    }

    @Override
    public String next() {
        if (!hasNext()) throw new NoSuchElementException();
        int end = Math.min(message.length(), start + length);
        String piece = message.substring(start, end);
        start = end;
        return piece;
    }
}
