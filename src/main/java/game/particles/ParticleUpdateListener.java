/*
 * Moves and spins every particle of one emitter on each animation frame, using the animated
 * fraction and the duration the emitter read from its animator.
 */
package game.particles;

import android.animation.ValueAnimator;
import app.config.RotationTransform;
import app.sampler.IndicatorCallback;
import shape.IndicatorShape;

/*
 * Particle life cycle update listener
 */

public final class ParticleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ParticleEmitter emitter;
    public final long duration;
    public final int[] coords;

    public ParticleUpdateListener(
            ParticleEmitter emitter,
            long duration,
            int[] coords
    ) {
        this.emitter = emitter;
        this.duration = duration;
        this.coords = coords;
    }


    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        for (final IndicatorShape particle:emitter.particles) {
            final IndicatorCallback callback = particle.getConfig();
            // A particle with no config is still shifted by whatever offsets the coords array
            // holds from the previous particle or frame.
            if (callback != null) {
                callback.computePoint(fraction, duration, coords);
            }
            particle.setCenterX(particle.getCenterX() + coords[0]);
            particle.setCenterY(particle.getCenterY() + coords[1]);
            final RotationTransform rotation = particle.getState().rotation;
            // Any direction other than 1 spins backwards. E.g. speed 90, duration 2000 ms and
            // fraction 0.5 give 90 × 2000 × 0.5 / 1000 = 90, or -90 reversed.
            final int direction = rotation.direction == 1 ? 1 : -1;
            // rotation grows with the speed per second over the elapsed part of the animation
            particle.setRotation(direction * rotation.speed * duration * fraction / 1000);
        }
    }
}
