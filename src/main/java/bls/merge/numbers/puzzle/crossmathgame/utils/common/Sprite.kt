package bls.merge.numbers.puzzle.crossmathgame.utils.common

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import kotlin.math.abs

/**
 * A box drawn on the board: x/y is its drawn top-left, fix_x/fix_y its home, which it slides
 * back to on each draw unless mergeFlag holds it.
 */
abstract class Sprite(builder: Builder) {
    var x: Float = builder.x
    var y: Float = builder.y
    /**
     * Home starts where the builder placed the box, so a new sprite is already at rest.
     */
    var fix_x: Float = builder.x
    var fix_y: Float = builder.y
    var fix_w: Float = builder.width
    var fix_h: Float = builder.height
    var width: Float = builder.width
    var height: Float = builder.height
    var frame: Int = 0
    @JvmField
    var mergeFlag: Boolean = false
    private var speed = 1f
    private var speedPercentage = 0.10f

    val centerX: Float get() = x + width / 2
    val centerY: Float get() = y + height / 2
    val spriteRectF: RectF get() = RectF(x, y, x + width, y + height)

    fun setSpeed(speed: Float) {
        this.speed = speed
    }

    fun setSpeedPrcentage(percentage: Float) {
        speedPercentage = percentage
    }

    /** Steps x and y toward the home position by speedPercentage of the distance left. */
    fun movingDownTowardPosition() {
        x = step(x, fix_x)
        y = step(y, fix_y)
    }

    private fun step(from: Float, to: Float): Float {
        val d = to - from
        // Within one speed unit it snaps to the target, so it always arrives exactly.
        if (abs(d) <= speed) return to
        val move = d * speedPercentage
        // The step is speedPercentage of the gap but never under speed. With speed 1 and 10%: 0
        // toward 50 moves 5; from 45 it moves 1, not 0.5; from 49.5 it snaps to 50.
        return from + if (abs(move) < speed) (if (d > 0) speed else -speed) else move
    }

    fun draw(canvas: Canvas, paint: Paint) {
        // frame still advances while mergeFlag holds the box in place.
        if (!mergeFlag) movingDownTowardPosition()
        frame++
        onDraw(canvas, paint)
    }

    abstract fun onDraw(canvas: Canvas, paint: Paint)

    open class Builder {
        @JvmField
        var width: Float = 0f
        @JvmField
        var height: Float = 0f
        @JvmField
        var x: Float = 0f
        @JvmField
        var y: Float = 0f

        /** The given point is the top-left of the box. */
        fun setPosition(x: Float, y: Float) {
            this.x = x
            this.y = y
        }
    }
}
