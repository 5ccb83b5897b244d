/*
 * Handles a reset request from the game fragment. When pendingFlag is set and both grids exist, it
 * resets every non-null top sprite's collision state and colors, makes the top cell each
 * positioned bottom sprite points at fill-able again, and shuffles the numbers among the bottom
 * sprites; without pendingFlag it shows the rating dialog instead. Either way the chronometer and
 * elapsed time restart from zero. pendingFlag is cleared after a reset, so a second request shows
 * the rating dialog unless it is set again.
 */
package app.game.ui

import android.os.SystemClock
import androidx.core.content.ContextCompat
import bls.merge.numbers.puzzle.games.R
import java.util.Collections

class BoardResetHandler(private val gameFragment: LorleLorGameFragment) : (Boolean) -> Unit {
    override fun invoke(resetRequested: Boolean) {
        // A false request does nothing at all, not even the timer reset.
        if (resetRequested) {
            if (gameFragment.pendingFlag) {
                val gameView = gameFragment.gameView
                if (gameView.boxArray != null && gameView.boxArrayBottom != null) {
                    try {
                        // Reset the top grid sprites and restore their colors
                        gameView.boxArray!!.forEachIndexed { _, sets ->
                            sets.forEach { sprite ->
                                if (sprite != null) {
                                    // Keep the fill-able state across initCollision
                                    val isBoxFillAble = sprite.isBoxFillAble
                                    sprite.initCollision()
                                    // Fill-able cells get the empty fill-able color and the rest
                                    // the normal box color; every number turns white.
                                    sprite.color =
                                        if (isBoxFillAble) {
                                            sprite.isBoxFillAble = isBoxFillAble
                                            ContextCompat.getColor(
                                                gameView.context,
                                                R.color.boxFilableEmptyColor,
                                            )
                                        } else {
                                            ContextCompat.getColor(
                                                gameView.context,
                                                R.color.box_normalColor,
                                            )
                                        }
                                    sprite.numberColor =
                                        ContextCompat.getColor(
                                            gameView.context,
                                            R.color.white,
                                        )
                                }
                            }
                        }

                        // Mark the top grid cell remembered by each positioned bottom sprite as fill-able again
                        gameView.boxArrayBottom!!.forEachIndexed { _, sets ->
                            sets.forEach { sprite ->
                                if (sprite != null) {
                                    // isBottomFillInY indexes rows and isBottomFillInX columns; a
                                    // null grid or row yields -1, so the bounds check fails and
                                    // the cell is left alone.
                                    if (sprite.isBottomFillInPosition &&
                                        (gameView.boxArray?.size ?: -1) > sprite.isBottomFillInY
                                    ) {
                                        if ((gameView.boxArray?.get(sprite.isBottomFillInY)?.size ?: -1) > sprite.isBottomFillInX) {
                                            gameView.boxArray!![sprite.isBottomFillInY][sprite.isBottomFillInX]?.isBoxFillAble =
                                                true
                                            gameView.boxArray!![sprite.isBottomFillInY][sprite.isBottomFillInX]?.mergeFlag =
                                                false

                                            gameView.boxArray!![sprite.isBottomFillInY][sprite.isBottomFillInX]?.color =
                                                ContextCompat.getColor(
                                                    gameView.context,
                                                    R.color.boxFilableEmptyColor,
                                                )
                                        }
                                    }
                                    // Bottom sprites get a fresh collision state and white numbers
                                    // whether or not they were positioned.
                                    sprite.initCollision()
                                    sprite.numberColor =
                                        ContextCompat.getColor(
                                            gameView.context,
                                            R.color.white,
                                        )
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }

                    // An exception in the restore pass above stops that pass where it is, and the
                    // shuffle below still runs.
                    val bottomData = gameView.boxArrayBottom!!
                    try {
                        // Shuffle the numbers of the bottom sprites
                        val generatedNumbers = ArrayList<Long>()
                        bottomData.forEachIndexed { _, sets ->
                            sets.forEach { sprite ->
                                if (sprite != null && sprite.number != null) {
                                    generatedNumbers.add(sprite.number!!)
                                }
                            }
                        }
                        // Shuffling only reorders the collected values, e.g. [2, 4, 8] may become
                        // [8, 2, 4], so the bottom sprites keep the same set of numbers.
                        Collections.shuffle(generatedNumbers)

                        var index = 0
                        // Values go back in the same traversal order they were collected in,
                        // skipping sprites with no number, so each numbered sprite receives one
                        // value; return@forEach skips just that sprite.
                        bottomData.forEachIndexed { _, sets ->
                            sets.forEach { sprite->
                                if (index >= generatedNumbers.size || sprite == null || sprite.number == null) return@forEach
                                sprite.number = generatedNumbers[index]
                                index++
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                // Cleared even when a grid was null and nothing was reset.
                gameFragment.pendingFlag = false
            } else {
                gameFragment.showRatingDialog()
            }
            // Setting the base to now makes the chronometer count from zero, matching the zeroed
            // elapsedTimeMillis.
            gameFragment.bindingRoot.chronometer.base = SystemClock.elapsedRealtime()
            gameFragment.elapsedTimeMillis = 0L
        }
    }
}
