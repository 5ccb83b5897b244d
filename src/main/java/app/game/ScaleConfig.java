package app.game;

/**
 * Shared mutable values; scale starts at 0 until something assigns it.
 */
public final class ScaleConfig
{
	public static final ScaleConfig INSTANCE = new ScaleConfig();

	public static float ratio = 0.095f;
	public static float scale;
}
