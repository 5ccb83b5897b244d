/*
 * Each instance fixes one direction and radius when it is built. computePoint scales them by
 * progress into an integer offset, so repeated calls trace one straight ray from the origin.
 */
package app.sampler;

/**
 * Places points along a random direction at a random radius.
 */
public class RandomRadialSampler implements IndicatorCallback {

    public final int radius;
    public final double angle;

    public RandomRadialSampler() {
        final kotlin.random.Random RANDOM = kotlin.random.Random.Default;
        // nextInt's upper bound is exclusive, so the radius falls in 150..799.
        this.radius = RANDOM.nextInt(150, 800);
        this.angle = RANDOM.nextDouble(2.0 * Math.PI);
    }

    @Override
    public void computePoint(final float progress, final long seconds, final int[] data) {
        final double x = Math.cos(angle) * (getRadius() * progress);
        final double y = Math.sin(angle) * (getRadius() * progress);

        // Casting truncates toward zero; e.g. radius 400, progress 0.5 and angle 0 give (200, 0).
        data[0] = (int) x;
        data[1] = (int) y;
    }

    public int getRadius() {
        return radius;
    }
}
