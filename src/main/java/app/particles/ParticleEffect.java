package app.particles;

/**
 * Contract for a particle burst: configure colors, start, update per animation frame, query bounds
 * overlap, cancel.
 */
public interface ParticleEffect {

    void cancel();

    ParticleEffectBuilder setColors(int... colors);

    void start();

    void updateParticles(float w, int total, int y, int color);

    boolean isAnyParticleInBounds();
}
