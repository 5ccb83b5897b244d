package model;

/**
 * One entry of the water-sort theme or bottle picker (fragments/WaterPuzzle*Fragment,
 * modeselect/*Adapter): its picture, whether it is the one in use, whether it is still locked, and
 * whether its picture is drawn fitted (the bottle shapes) rather than cropped.
 */
public final class ModeItem {
    public final int imageRes;
    public boolean selected;
    /** Locked until the picker finds it among the unlocked ones. */
    public boolean locked;
    /**
     * Final, unlike selected and locked, which the pickers change.
     */
    public final boolean fitCenter;

    public ModeItem(int imageRes, boolean selected, boolean locked, boolean fitCenter) {
        this.imageRes = imageRes;
        this.selected = selected;
        this.locked = locked;
        this.fitCenter = fitCenter;
    }

    public ModeItem(int imageRes) {
        // Unselected, locked and cropped, the state of an entry before the picker finds it
        // unlocked.
        this(imageRes, false, true, false);
    }
}
