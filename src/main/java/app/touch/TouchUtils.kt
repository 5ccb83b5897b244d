package app.touch

import app.board.TubeShape

object TouchUtils {
    /** True when (x, y) falls inside the cell's drawn rect. */
    fun isTouched(dot: TubeShape, x: Float, y: Float): Boolean = dot.drawRect().contains(x, y)
}
