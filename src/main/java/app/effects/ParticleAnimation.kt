package app.effects

/**
 * How one particle burst plays: particleSetup gives each particle its motion (an
 * app.sampler.IndicatorCallback, such as an app.sampler.Size), animatorSetup the ValueAnimator
 * that drives the burst. Both are asked once per emitter (game.particles.ParticleEmitter).
 */
class ParticleAnimation(
    @JvmField val particleSetup: Function0<*>,
    @JvmField val animatorSetup: Function0<*>
)
