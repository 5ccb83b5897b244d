package a5

/**
 * The tutorial's pointing hand: its state after a frame, as the list [fromIndex, toIndex, x, y]
 * (the hint tiles it moves between and its position) that animation.BoardView reads back.
 */
object ViewListUtils {
    /**
     * Keep this order: BoardView reads the four entries back by position.
     */
    fun nextHintPosition(fromIndex: Int, toIndex: Int, x: Float, y: Float): List<Any> =
        listOf(fromIndex, toIndex, x, y)
}
