package config;

import android.graphics.Bitmap;

import app.config.RotationTransform;

/**
 * How one particle looks: colour, size (width, height, radius), stroke width, bitmap, spin, shape
 * index and start position. app.particles.ParticleEffectBuilder fills it; app.indicator.* draw it.
 */
public final class IndicatorConfig {
    public int color;
    public int width;
    public int height;
    public int radius;
    /**
     * Stroke width starts at 4; the other numbers start at 0 and bitmap at null.
     */
    public float strokeWidth = 4f;
    public Bitmap bitmap;
    /**
     * Each config gets its own rotation, so particles never share a spin.
     */
    public RotationTransform rotation = new RotationTransform();
    public int shapeIndex;
    public int x;
    public int y;
}
