/*
 * Animates one tutorial pour: the binding's divider is sized and placed over the source tube, then
 * slides to a point beside and above the target while tilting halfway to the chosen angle, both
 * over showDuration. The fill drawing, liquid transfer and finish callback are wrapped as lambdas
 * for the RotateAnimListener on the rotation animator.
 */
package app.ads2

import android.animation.ObjectAnimator
import android.view.View
import androidx.core.view.updateLayoutParams
import app.model.Tube
import ralteren.game.ReturnCallback
import java.util.concurrent.CopyOnWriteArrayList

class TubeMoveRunnable(
    private val oldTube: Tube,
    private val newTube: Tube,
    private val hintTubeView: HintFragment.HintTubeView,
    private val angle: Float,
    private val owner: HintFragment,
    private val returnList: ReturnCallback,
) : Runnable {
    override fun run() {
        val rotationAngle = angle
        val fromTube = oldTube
        val toTube = newTube
        var currentDestX = fromTube.x.toFloat()
        val currentDestY = fromTube.y
        val nextDestX =
            when {
                // Columns are compared as integers. From the right, the target x is toTube.x plus
                // half the target height, e.g. x 200 and height 300 give 350; otherwise 200 - 150
                // = 50.
                fromTube.x.toInt() > toTube.x.toInt() -> {
                    toTube.x + toTube.height * 0.5f
                }
                else -> {
                    // Same column: start from the middle of the old tube
                    if (fromTube.x.toInt() >= toTube.x.toInt()) {
                        currentDestX -= fromTube.width / 2
                    }
                    toTube.x - toTube.height * 0.5f
                }
            }

        // The stop point sits 0.825 of the target's height above its y: y 500, height 300 gives
        // 252.5.
        val nextDestY = toTube.y - toTube.height * 0.825f
        // The same list instance goes to both PourTransferAction and PourCallbackAction.
        val topWaterList = CopyOnWriteArrayList<Pair<Int, Int>>()
        val tubeWidth = fromTube.getRect().width().toFloat()
        val tubeHeight = fromTube.height
        val filledWaterDrawer =
            FilledWaterDrawer(
                fromTube,
                toTube,
                owner,
                rotationAngle,
            )
        val transfer =
            PourTransferAction(
                toTube,
                fromTube,
                topWaterList,
                hintTubeView,
            )
        val finishCallback =
            PourCallbackAction(
                returnList,
                topWaterList,
            )

        val movingTubeDivider = owner.binding.divider

        movingTubeDivider.run {
            updateLayoutParams {
                // The divider is 15% wider than the tube rect, e.g. 100 px becomes 115.
                width = (tubeWidth * 1.15f).toInt()
                height = tubeHeight.toInt()
            }
            x = currentDestX
            y = currentDestY
        }
        // View.animate() returns the same animator on each call, so this duration applies to the
        // move started next.
        movingTubeDivider.animate().duration = hintTubeView.showDuration
        movingTubeDivider.animate().x(nextDestX).y(nextDestY).start()
        // Rotation runs from 1 to half the angle, so ±90 ends at ±45 degrees, in step with the
        // slide.
        ObjectAnimator.ofFloat(
            movingTubeDivider,
            View.ROTATION,
            1f,
            rotationAngle / 2,
        ).apply {
            addListener(
                RotateAnimListener(
                    owner,
                    currentDestX,
                    currentDestY,
                    hintTubeView,
                    rotationAngle,
                    { filledWaterDrawer.invoke() },
                    { transfer.invoke() },
                    nextDestX,
                    nextDestY,
                    { finishCallback.invoke() },
                ),
            )
            duration = hintTubeView.showDuration
            start()
        }
    }
}
