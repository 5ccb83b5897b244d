package app.config;

/**
 * A particle's spin: speed in degrees per second and direction (1 clockwise, anything else
 * counter-clockwise), read by game.particles.ParticleUpdateListener each frame.
 */
public final class RotationTransform {
    public int speed;
    public int direction;

    public RotationTransform() {
        // No spin by default: speed 0, clockwise.
        this(0, 1);
    }

    public RotationTransform(int speed, int direction) {
        this.speed = speed;
        this.direction = direction;
    }
}
