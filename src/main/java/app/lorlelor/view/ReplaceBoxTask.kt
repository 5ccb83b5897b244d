/*
 * Completes a tap-to-fill: the tray tile held in movingBoxModel.box takes the selected cell,
 * replaces any tile already there and is recorded for undo. It runs on a background coroutine
 * started by onTouchEvent. The tile's fixed position is set to the cell's until the tile overlaps
 * the cell, then restored to its tray home. At the end the cell's equations are recoloured and the
 * task cancels its own scope.
 */
package app.lorlelor.view

import bls.merge.numbers.puzzle.games.lorleLor.utils.mode.LorleLorDot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ReplaceBoxTask(
    private val view: LorleLorGamePlayView,
    private val dot: LorleLorDot,
    private val scope: CoroutineScope
) {
    suspend fun run() {
        (view.movingBoxModel.box as LorleLorDot).let { movingBox ->
            // Save the current position of the moving box
            val previousX = movingBox.fix_x
            val previousY = movingBox.fix_y

            // Move the box onto the dot and wait until they overlap
            movingBox.apply {
                fix_x = dot.fix_x
                fix_y = dot.fix_y
                var firstPass = true
                // Spins until isOverlapping sees the tile on the cell; on the first pass, a
                // selection that onTouchEvent marked with selectable false is cleared.
                while (!LorleLorGamePlayView.isOverlapping(dot, this)) {
                    if (firstPass) {
                        if (!view.selectable) {
                            view.selectable = true
                            view.dragging = false
                            view.movingBoxModel.box = null
                        }
                        firstPass = false
                    }
                }
            }

            // Return the dot to the bottom array and handle undo logic
            view.returnBottomDot(dot.indexX, dot.indexY, view.mBoxArrayBottom)
            val coordinatePair = Pair(dot.indexX, dot.indexY)

            if (view.undoIndexes?.contains(coordinatePair) == true) {
                view.undoIndexes?.remove(coordinatePair)
            }

            if (!view.hintFlag) {
                view.undoIndexes?.add(coordinatePair)
            }

            // Update movingBox's position and properties
            movingBox.apply {
                isBottomFillInPosition = true
                // The hand is aimed from the cell back to the tile's home only when it is not
                // already running; the tile's home then goes back into fix_x and fix_y, so a later
                // return sends it to the tray.
                if (!view.syneRelClass.enabled) {
                    view.syneRelClass.originX = fix_x
                    view.syneRelClass.originY = fix_y
                    view.syneRelClass.targetX = previousX
                    view.syneRelClass.targetY = previousY
                    view.syneRelClass.dot = dot
                }
                fix_x = previousX
                fix_y = previousY
            }

            // Mark dot as filled and store the moving box's fill position
            dot.apply {
                isBottomFillInPosition = true
                isBoxFillAbleNumber = movingBox.number!!
                movingBox.isBottomFillInX = indexX
                movingBox.isBottomFillInY = indexY
            }

            // Reset states and cleanup movingBox
            view.apply {
                selectable = true
                dragging = false
                movingBoxModel.box = null
                updateHorizontalEquations(dot, mBoxArray)
                updateVerticalEquations(dot, mBoxArray)
                updateRedState(dot, mBoxArray)
            }

            scope.cancel()
        }
    }
}
