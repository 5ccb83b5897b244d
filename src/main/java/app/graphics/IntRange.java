package app.graphics;

/**
 * Mutable bounds with no check that minValue is at most maxValue.
 */
public final class IntRange {
    public int minValue;
    public int maxValue;
}
