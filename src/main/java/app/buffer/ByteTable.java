package app.buffer;

import app.flow.ViewFinder;

import java.nio.ByteBuffer;

public class ByteTable {
    public int tableOffset;
    public ByteBuffer buffer;
    public int vtableStart;
    public int vtableLength;

    /**
     * Creating any table also sets up the shared ViewFinder if it is not there yet.
     */
    public ByteTable() {
        // Make sure the shared instance exists
        if (ViewFinder.instance == null) {
            ViewFinder.instance = new ViewFinder();
        }
    }

    /**
     * Offsets past the vtable length read as 0 rather than going outside the table.
     */
    public final int readShort(int offset) {
        return offset < vtableLength ? buffer.getShort(vtableStart + offset) : 0;
    }
}
