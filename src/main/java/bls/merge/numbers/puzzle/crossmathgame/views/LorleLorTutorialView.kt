package bls.merge.numbers.puzzle.crossmathgame.views

import android.content.Context

import bls.merge.numbers.puzzle.games.lorleLor.utils.mode.LorleLorDot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LorleLorTutorialView (context: Context): TopBottomView(context) {

    /**
     * Swaps the moving box's fixed position to the target so it animates there, then restores it
     * once they collide.
     */
    private suspend fun runReplaceBoxLambda(originBox : LorleLorDot, extra: CoroutineScope) {
        if (movingBoxModel.box == null)
            return
        val box: LorleLorDot = movingBoxModel.box as LorleLorDot
        val tmpX = box.fix_x
        val tmpY = box.fix_y
        box.fix_x = originBox.fix_x
        box.fix_y = originBox.fix_y
        var flag = true
        // Waits until the moved box reaches the target; a one-time watchdog releases the selection after 2 s
        while (!getCollide(originBox, box)) {
            if (flag) {
                CoroutineScope(Dispatchers.Default).launch {
                    Thread.sleep(2000)
                    // The watchdog only clears state if the selection was not already released.
                    if (!selectable) {
                        selectable = true
                        selectFlag = false
                        movingBoxModel.box = null
                    }
                }
                flag = false
            }
        }
        box.bottomFillInPosition = true
        box.fix_x = tmpX
        box.fix_y = tmpY
        originBox.setBottomFillInPosition(true)
        originBox.setBoxFillAbleNumber(box.number!!)
        box.bottomFillInX = originBox.indexX
        box.bottomFillInY = originBox.indexY
        selectable = true
        selectFlag = false
        movingBoxModel.box = null

        // The horizontal check is repeated after the vertical one so rows reflect any change the
        // vertical pass made.
        checkHorizontal(originBox, mBoxArray)
        checkVertical(originBox, mBoxArray)
        checkHorizontal(originBox, mBoxArray)

        // Cancels the caller's scope, ending the coroutine that ran this replacement.
        extra.cancel()
    }
}
