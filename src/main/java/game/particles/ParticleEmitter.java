package game.particles;

import android.animation.ValueAnimator;
import app.effects.ParticleAnimation;
import app.sampler.IndicatorCallback;
import shape.IndicatorShape;
import java.util.Iterator;
import java.util.List;

/*
 * the particleEmitter is just a holder class for a subset
 * of particles and the animation that defines their lifecycle
 */

public final class ParticleEmitter {

    public final List<IndicatorShape> particles;
    public final ParticleAnimation animation;

    public ValueAnimator animator;


    /**
     * Every particle is bound and the animator is built here, so the emitter is ready to start
     * once constructed.
     */
    public ParticleEmitter(
            final List<? extends IndicatorShape> paticles,
            final ParticleAnimation animation
    ) {
        // Unchecked cast; the list is shared with the caller, not copied.
        this.particles = (List<IndicatorShape>) paticles;
        this.animation = animation;

        //hand each particle the setup provided by the animation
        final Iterator<? extends IndicatorShape> iter = paticles.iterator();
        while (iter.hasNext()) {
            // Each particle gets its own result from particleSetup.
            iter.next().setConfig((IndicatorCallback) this.animation.particleSetup.invoke());
        }

        //set the animator
        this.animator = (ValueAnimator) this.animation.animatorSetup.invoke();

        //attach the update listener
        final long duration = this.animator.getDuration();
        // One coords array is shared by every particle and every frame of this emitter.
        final int[] coords = {0, 0};
        this.animator.addUpdateListener(new ParticleUpdateListener(this, duration, coords));
    }



}
