// Stands in for the splitting strategy of the Mobile Ads logger (not served; a shaded Guava
// Splitter.fixedLength underneath): the int picks the strategy, 0 being pieces of 4000 chars.
package util;

public final class ViewListUtils {
    public final int kind;

    public ViewListUtils(int kind) {
        this.kind = kind;
    }

    /** The length of each piece. */
    public int pieceLength() {
        return 4000;
    }
}
