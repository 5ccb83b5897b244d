/*
 * Moves a hint pointer from an origin toward a target in small steps and supplies the hand bitmap
 * drawn at its current position. Callers set originX/Y and targetX/Y. Each moveTowardTarget call
 * advances currentX/Y by 1% of the origin-to-target distance on each axis, and once both axes
 * reach the target the next call restarts from the origin, so the motion repeats.
 */
package app.synerel

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.lorleLor.utils.mode.LorleLorDot
import kotlin.math.abs

class SyneRelAnimator(
    private val context: Context,
    var enabled: Boolean
) {
    var currentX: Float? = null
    var currentY: Float? = null  // Track the current position

    var originX: Float? = null
    var originY: Float? = null
    var targetX: Float? = null
    var targetY: Float? = null
    var width = 100f
    var height = 100f
    var done = false

    var dot: LorleLorDot? = null

    /**
     * The bitmap is built once, on first access, at the width and height in effect then (100x100
     * by default); later size changes do not resize it, and the !! throws if the drawable cannot
     * be loaded.
     */
    val hintBitmap by lazy {
        ResourcesCompat.getDrawable(context.resources, R.drawable.pointing_hand, context.theme)!!
            .toBitmap(
                width.toInt(),
                height.toInt(),
                Bitmap.Config.ARGB_8888
            )
    }

    fun moveTowardTarget() {
        // Only originX and targetX are checked, but originY and targetY are then forced with !!,
        // so setting just the X pair throws.
        if (originX != null && targetX != null) {
            // Start again from the origin when no position is set yet or the target has been reached
            if ((currentX == null || currentY == null) || (currentX!!.toInt() == targetX?.toInt() && currentY?.toInt() == targetY?.toInt())
            ) {
                // Arrival is judged on truncated Int values, so a current Y of 250.0 and a target
                // Y of 250.7 count as reached.
                currentX = originX
                currentY = originY
            }

            // Calculate movement increment for a slower speed
            val totalDistanceY = abs(originY!! - targetY!!)
            val totalDistanceX = abs(originX!! - targetX!!)

            val speedMultiplier = 0.01f  // Adjust this value to make the movement slower or faster
            // Each step is a fixed 1% of the full distance, so each axis takes about 100 calls:
            // origin Y 0 and target Y 250 give steps of 2.5.
            val incrementY = totalDistanceY * speedMultiplier
            val incrementX = totalDistanceX * speedMultiplier

            // Y is handled first. A step that would overshoot snaps to the target and returns, so
            // X does not move on that call; for example Y at 249 plus 2.5 exceeds 250, so Y
            // becomes 250 and X stays put.
            if (currentY != targetY) {
                if (currentY!! < targetY!!) {
                    if ((currentY!! + incrementY) > targetY!!) {
                        currentY = targetY
                        return
                    }
                    currentY = currentY!! + incrementY
                } else if (currentY!! > targetY!!) {
                    if ((currentY!! - incrementY) < targetY!!) {
                        currentY = targetY
                        return

                    }
                    currentY = currentY!! - incrementY
                }


            }
            if (currentX != targetX) {
                if (currentX!! < targetX!!) {
                    if ((currentX!! + incrementX) > targetX!!) {
                        currentX = targetX
                        return

                    }
                    currentX = currentX!! + incrementX
                } else if (currentX!! > targetX!!)
                    // When X moves downward, landing exactly on the target also takes the
                    // snap-and-return path (<=), unlike the other three checks.
                    if ((currentX!! - incrementX) <= targetX!!) {
                        currentX = targetX
                        return

                    } else {
                        currentX = currentX!! - incrementX

                    }
            }
        }

    }
}
