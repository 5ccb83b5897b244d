package app.config;

/**
 * The particle shapes, in the order ParticleEffectBuilder.start builds them: filled and stroked
 * circle, filled and stroked triangle, filled and stroked rectangle, filled and stroked star, bitmap.
 */
public enum ShapeType {
    /**
     * Each drawn shape comes filled first, then stroked; BITMAP has no pair.
     */
    CIRCLE,
    CIRCLE_STROKE,
    TRIANGLE,
    TRIANGLE_STROKE,
    RECTANGLE,
    RECTANGLE_STROKE,
    STAR,
    STAR_STROKE,
    BITMAP
}
