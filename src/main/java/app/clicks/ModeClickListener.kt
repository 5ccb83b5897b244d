/*
 * Dispatches one click action per integer command onto a dialog, sheet or game fragment held as
 * Any, casting it to the type each command expects; commands without a branch do nothing. Several
 * branches set LiveData values or toggle flags and then dismiss. Command 3 runs bottomGame, which
 * reorders the gameView's two-dimensional mBoxArrayBottom grid in place, in row-major passes.
 * First, fill-in dots are pushed behind numbered ones. Then numbers are sorted ascending, with
 * empty slots filled first. Finally, the merge flags raised in the first pass are cleared and a
 * redraw is requested.
 */
package app.clicks

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import bls.merge.numbers.puzzle.games.lorleLor.utils.mode.LorleLorDot
import app.game.ui.CompleteGameFragment
import app.game.ui.LorleLorGameFragment
import app.country.CountrySelectSheet
import app.rating.GameOverFragment
import app.rating.PauseDialogFragment
import app.rating.UseJewelsDialogFragment
import app.dailyreward.DoubleNumberDialog
import app.ui.NoMorePossibilityFragment
import app.firstsheet.GameStatsSheet
import app.rating.HelpInfoDialogFragment
import app.promo.finishWithTransition
import app.promo.openStore
import app.promo.openTutorial
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each command casts binding to its own type.
 */
class ModeClickListener(val command: Int, val binding:Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (command) {
            0 -> {
                val binding = binding as HelpInfoDialogFragment
                val context=binding.activity
                // A detached fragment has no activity, so nothing opens.
                if(context!=null)
                context.openTutorial(binding.getString(bls.merge.numbers.puzzle.games.R.string.lorleLorTutorial_id).toInt())
            }

            1 -> {
                val binding = binding as GameStatsSheet
                // Bumps the counter under its own key. An absent entry reads as 0, so the first
                // click stores 1.
                binding.storeReview.putLong2(binding.getString(bls.merge.numbers.puzzle.games.R.string.numberofgameplayedMedium), binding.storeReview.getLong(binding.getString(bls.merge.numbers.puzzle.games.R.string.numberofgameplayedMedium),0)+1)
                binding.startNewGame(binding.getString(bls.merge.numbers.puzzle.games.R.string.mediumMode).toDouble())
                binding.dismiss()
            }
            2 -> {
                val binding = binding as CompleteGameFragment
                // The arguments bundle is emptied before the activity closes.
                binding.arguments?.clear()
                (binding.context as Activity).finishWithTransition()
            }

            3 -> {
                val binding = binding as LorleLorGameFragment

                // Both values are compared to literals, so enabled must be false and
                // allBottomPlaced must return true for the reorder to run.
                if (binding.gameView.syneRelClass.enabled==false && binding.gameView.allBottomPlaced()==true) {
                    bottomGame()
                }
            }

            4 -> {
                val binding = binding as CountrySelectSheet
                // Turning off iconified-by-default and then expanding the view leaves the search
                // field open.
                binding.binding.searchView.setIconifiedByDefault(false)
                binding.binding.searchView.onActionViewExpanded()

            }

            5 -> {
                val binding = binding as UseJewelsDialogFragment
                // Without a view model or a jewelCount, the click is ignored.
                if(binding.jewelViewModel!=null && binding.jewelCount!=null) {
                    binding.score =
                        (binding.bindingRoot.label as TextView).text.toString().toLong()
                    // A missing balance counts as 0. With 25 jewels and a price of 40 the store
                    // opens; with 40 or more, the 40 are spent.
                    val balance = binding.jewelViewModel?.jewels?.value ?: 0L
                    // Spending needs at least as many jewels as the cost; a smaller balance opens
                    // the store.
                    if (balance >= binding.score as Long) {
                        binding.spendJewels(binding.score as Long)
                        // jewelCountLive is raised only after spendJewels returns and before the
                        // dialog closes.
                        binding.jewelViewModel!!.jewelCountLive.value = true

                        binding.dismiss()
                    } else
                        (binding.context as Context).openStore()
                }
            }
            6 -> {
                val binding = binding as PauseDialogFragment
                // The LiveData and updateVibration both get the negated old value before the field
                // flips, so all three end equal: true becomes false everywhere.
                binding.viewModel?.vibrationFlagLive?.value = !binding.vibrationEnabled
                binding.updateVibration(!binding.vibrationEnabled,false)
                binding.vibrationEnabled = !binding.vibrationEnabled
            }
            7 -> {
                val binding = binding as GameOverFragment
                binding.viewModel?.closeGameOver?.value = true
                binding.dismiss()
            }
            8 -> {
                val binding = binding as DoubleNumberDialog
                binding.dismiss()
            }
            9 -> {
                val binding = binding as NoMorePossibilityFragment
                // A null callback is skipped, and the dialog still closes.
                binding.onNextClick?.invoke()
                binding.dismiss()
            }
        }
    }

    /**
     * Reached only from command 3, after its state check. It works in place on the gameView's dot
     * grid and does nothing when the grid is null.
     */
    private fun bottomGame() {
        val binding = binding as LorleLorGameFragment
        binding.gameView.run {

            if (mBoxArrayBottom != null) {
                // A box held in movingBoxModel is dropped and its start flag cleared before the
                // grid is reordered.
                if (movingBoxModel.box != null){
                    movingBoxModel.box=null
                    movingBoxModel.startFlag=false
                }
                sortFlag = true
                for (i in 0 until mBoxArrayBottom!!.size) {
                    for (j in 0 until mBoxArrayBottom!![i].size) {
                        // Every dot gets mergeFlag set here, whether or not it moves, and the last
                        // pass clears them all.
                        val dot = mBoxArrayBottom!![i][j]!!
                        dot.mergeFlag = true
                        if (dot.isBottomFillInPosition) {//  fill
                            // Swap with the first free numbered dot after this one, row by row
                            search@ for (k in i until mBoxArrayBottom!!.size) {
                                // The scan starts at the dot itself, which is skipped either way,
                                // then runs to the row's end and through later rows. Dots without
                                // a number are never swap targets.
                                for (l in (if (k == i) j else 0) until mBoxArrayBottom!![k].size) {
                                    if (mBoxArrayBottom!![k][l]!!.number != null) {
                                        val other = mBoxArrayBottom?.get(k)?.get(l) as LorleLorDot
                                        if (other.isBottomFillInPosition) {//  fill
                                            continue
                                        } else {//  empty

                                            // All eight fields trade places, so the numbered dot's
                                            // data, coordinates included, moves into the earlier
                                            // slot and the fill-in data moves later. Example row:
                                            // fill-in, 4, fill-in, 2 becomes 4, 2, fill-in,
                                            // fill-in.
                                            val prevX = dot.x
                                            val prevY = dot.y
                                            val prevNumber = dot.number
                                            val prevBoxFillAble = dot.isBoxFillAble
                                            val prevBoxFillAbleNumber = dot.isBoxFillAbleNumber
                                            val prevBottomFillInPosition = dot.isBottomFillInPosition
                                            val prevBottomFillInX = dot.isBottomFillInX
                                            val prevBottomFillInY = dot.isBottomFillInY

                                            dot.x = other.x
                                            dot.y = other.y
                                            dot.number = other.number
                                            dot.isBoxFillAble = other.isBoxFillAble
                                            dot.isBoxFillAbleNumber = other.isBoxFillAbleNumber
                                            dot.isBottomFillInPosition = other.isBottomFillInPosition
                                            dot.isBottomFillInX = other.isBottomFillInX
                                            dot.isBottomFillInY = other.isBottomFillInY

                                            other.x = prevX
                                            other.y = prevY
                                            other.number = prevNumber
                                            other.isBoxFillAble = prevBoxFillAble
                                            other.isBoxFillAbleNumber = prevBoxFillAbleNumber
                                            other.isBottomFillInPosition = prevBottomFillInPosition
                                            other.isBottomFillInX = prevBottomFillInX
                                            other.isBottomFillInY = prevBottomFillInY
                                            // Only the first match is swapped for each dot. If
                                            // none is found, the dot stays where it is.
                                            break@search
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Find closest small number

                for (i in 0 until mBoxArrayBottom!!.size) {
                    for (j in 0 until mBoxArrayBottom!![i].size) {

                        // This is the dot object in slot (i, j), so its number changes during the
                        // scan. Every later comparison therefore uses the smallest value found so
                        // far.
                        val mLorleLorDotTemp1 = mBoxArrayBottom!![i][j]!!

                        for (k in i until mBoxArrayBottom!!.size) {
                            // l starts at j in row i and at 0 in later rows, so each later slot is
                            // compared once per outer slot.
                            for (l in (if (k == i) j else 0) until mBoxArrayBottom!![i].size) {
                                // Only later dots that have a number and are not fill-in are
                                // candidates. The slot being filled is not checked for the fill-in
                                // flag.
                                if (mBoxArrayBottom!![k][l]!!.number != null && !mBoxArrayBottom!![k][l]!!.isBottomFillInPosition) {
                                    val mLorleLorDotTemp2 = mBoxArrayBottom!![k][l]!!
                                    // A numberless slot swaps with the later dot, which is left
                                    // without a number, so no number appears twice.
                                    if (mLorleLorDotTemp1.number == null) {

                                        mLorleLorDotTemp1.number = mLorleLorDotTemp2.number
                                        mLorleLorDotTemp2.number = null
                                    } else if (mLorleLorDotTemp1.number!! > mLorleLorDotTemp2.number!!) {

                                        // Swapping keeps the smaller number in slot (i, j). For
                                        // the row 5, 3, 8: at slot 0, 5 is compared with 3 and
                                        // swapped, giving 3, 5, 8. Then 3 is compared with 8 and
                                        // stays, and slot 1 finds nothing smaller.
                                        val mLorleLorDotMain = mBoxArrayBottom!![i][j]!!
                                        val mLorleLorDotTemp = mBoxArrayBottom!![k][l]!!
                                        val prv_x = mLorleLorDotMain.fix_x
                                        val prv_y = mLorleLorDotMain.fix_y
                                        val prv_num = mLorleLorDotMain.number
                                        // Each dot's current x and y are set to the fixed position
                                        // of the other slot rather than swapped. Each moved number
                                        // therefore reports the fixed position of the slot it came
                                        // from.
                                        mLorleLorDotMain.x = mLorleLorDotTemp.fix_x
                                        mLorleLorDotMain.y = mLorleLorDotTemp.fix_y
                                        mLorleLorDotMain.number = mLorleLorDotTemp.number

                                        mLorleLorDotTemp.number = prv_num
                                        mLorleLorDotTemp.x = prv_x
                                        mLorleLorDotTemp.y = prv_y
                                    }

                                }

                            }
                        }
                    }
                }

                // Reset merge flags
                for (y in 0 until mBoxArrayBottom!!.size) {
                    (0 until mBoxArrayBottom!![y].size).forEach { x ->
                        if (mBoxArrayBottom!![y][x]!!.mergeFlag)
                            mBoxArrayBottom!![y][x]!!.mergeFlag = false
                    }
                }
                // postInvalidate may be called off the main thread, so the redraw request is made
                // from a Default-dispatcher coroutine.
                CoroutineScope(Dispatchers.Default).launch { postInvalidate() }
            }
        }
    }

}
