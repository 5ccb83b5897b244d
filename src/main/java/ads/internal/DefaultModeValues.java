package ads.internal;

import bls.merge.numbers.puzzle.games.R;

/**
 * The 2248 board mode: index 0 the mode, 1 the columns (x), 2 the rows (y). Readers name the same
 * values differently.
 */
public final class DefaultModeValues {
    /**
     * Default board: mode 0, 5 columns, 8 rows.
     */
    public static final int[] modes = {0, 5, 8};
    /**
     * All four names below point at this same array, so writing through any one of them changes
     * them all.
     */
    public static final int[] DEFAULT_MODE = modes;
    public static final int[] sizes = modes;
    public static final int[] dimensions = modes;
    public static final int[] gridSizes = modes;

    /** Attributes of com.ralvefen.textarc.GraphicsView. */
    public static final int[] CustomGraphicsView = R.styleable.CustomGraphicsView;
}
