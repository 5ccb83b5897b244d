package app.sampler;

/**
 * Callers must pass data with at least two slots.
 */
public interface IndicatorCallback {

    /**
     * Writes a point for the given progress into {@code data[0]} and {@code data[1]}.
     */
    void computePoint(final float progress, final long seconds, final int[] data);
}
