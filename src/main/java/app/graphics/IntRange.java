package app.graphics;

/**
 * Mutable bounds with no check that minValue is at most maxValue.
 */
public final class IntRange {
    public int minValue;
    public int maxValue;

    // The tutorial board blinks its hint tiles with these: frames since the last blink, and the
    // next tile to blink.
    public final int getFrameCount() { return minValue; }
    public final void setFrameCount(int count) { minValue = count; }
    public final int getCurrentIndex() { return maxValue; }
    public final void setCurrentIndex(int index) { maxValue = index; }
}
