package app.game;

/**
 * Shared mutable values; scale starts at 0 until something assigns it.
 */
public final class ScaleConfig
{
	public static final ScaleConfig INSTANCE = new ScaleConfig();

	public static float ratio = 0.095f;
	public static float scale;
	// The board's top and bottom edge and its cell size, set when the board is laid out.
	public float gameTop;
	public float gameBottom;
	public float cellSize;
}
