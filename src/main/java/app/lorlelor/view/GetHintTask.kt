/*
 * Gives one hint per run by scanning the board in row order and stopping at the first fillable
 * cell where the view's fillMatchingBox places the right tray tile. An empty cell is handed over
 * directly. A cell holding a wrong tile is first reset to the empty colour, and its tile is moved
 * onto the cell's fixed spot, so that placeTile, called through fillMatchingBox, sends that tile
 * home.
 */
package app.lorlelor.view

import androidx.core.content.ContextCompat
import bls.merge.numbers.puzzle.games.R

class GetHintTask(private val view: LorleLorGamePlayView) {

    suspend fun run() {
        val boxArray = view.boxArray!!

        for (row in boxArray) {
            for (box in row) {
                if (box != null && box.isBoxFillAble) {
                    if (!box.isBottomFillInPosition) {
                        if (view.fillMatchingBox(box, view.boxArrayBottom)) {
                            return
                        }
                    } else {
                        val boxNumber: Long? = box.number
                        val fillAbleNumber = box.isBoxFillAbleNumber

                        // box.number is the cell's answer and isBoxFillAbleNumber is the placed
                        // tile's number, so an answer of 12 with a 21 tile placed is redone, while
                        // a 12 tile is skipped.
                        if (boxNumber == null || boxNumber != fillAbleNumber) {
                            val matchingDot = view.findBottomDot(box.indexX, box.indexY)

                            box.initCollision()
                            box.isBoxFillAble = true
                            box.color = ContextCompat.getColor(view.context, R.color.boxFilableEmptyColor)

                            matchingDot?.mergeFlag = false
                            matchingDot?.initCollision()
                            matchingDot?.x = box.fix_x
                            matchingDot?.y = box.fix_y

                            if (view.fillMatchingBox(box, view.boxArrayBottom)) {
                                return
                            }
                        }
                    }
                }
            }
        }
    }
}
