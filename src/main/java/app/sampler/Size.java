/*
 * Picks one random direction at construction and takes the larger of two bounds as the radius.
 * computePoint stretches radius times progress by a quarter along that direction before truncating
 * to ints.
 */
package app.sampler;

public final class Size implements IndicatorCallback {

    public final float minBound;
    public final float maxBound;


    public final double angle;

    public final int radius;

    public Size(
            float minBound,
            float maxBound
    ) {
        this.minBound = minBound;
        this.maxBound = maxBound;

        // The larger bound is truncated; e.g. bounds 120.7 and 90 give 120.
        radius = (int) Math.max(minBound, maxBound);
        angle = kotlin.random.Random.Default.nextDouble(2.0 * Math.PI);
    }

    @Override
    public final void computePoint(
            final float progress,
            final long  seconds,
            final int[] data) {

        // The 1.25 factor pushes points past the radius; e.g. progress 1, angle 0 and radius 120
        // give (150, 0).
        final double x = (Math.cos(angle) * (radius * progress)) * 1.25;
        final double y = (Math.sin(angle) * (radius * progress)) * 1.25;

        final int offX = (int) x;
        final int offY = (int) y;

        // both branches store the same point
        if (!(Math.abs(offX) >= minBound || Math.abs(offX) >= maxBound
        ||  Math.abs(offY) >= minBound || Math.abs(offX) >= maxBound)) {
            data[0] = offX;
            data[1] = offY;
            return;
        }
        data[0] = offX;
        data[1] = offY;
    }
}
