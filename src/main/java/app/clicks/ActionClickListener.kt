package app.clicks

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import app.dailyreward.DoubleNumberDialog
import app.ui.NoMorePossibilityFragment
import app.firstsheet.GameStatsSheet
import app.game.ui.CompleteGameFragment
import app.game.ui.LorleLorGameFragment
import app.promo.finishWithTransition
import app.promo.openStore
import app.promo.showDailyRewardDialogue
import app.rating.GameOverFragment
import app.rating.NoMorePossibilitiesFragment
import app.rating.PauseDialogFragment
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.activity.MainActivity

// Shared click listener; [type] selects which screen's action runs on [target].
class ActionClickListener(
    private val type: Int,
    private val target: Any
) : View.OnClickListener {

    /**
     * The cast to the screen class happens only inside the chosen branch, so a type code paired
     * with the wrong target compiles but throws ClassCastException on the first click.
     */
    override fun onClick(view: View) {
        when (type) {
            6 -> ((target as PauseDialogFragment).context as Context).openStore()
            5 -> (target as NoMorePossibilitiesFragment).run {
                if (jewelViewModel != null && jewelCount != null) {
                    // The swap entry is paid by its own cost label and starts a swap; break reads
                    // the break cost.
                    val swap = view.id == R.id.swap_btn
                    // toLong throws NumberFormatException on empty or non-numeric input, and
                    // nothing here catches it.
                    score = (if (swap) bindingRoot.thirdEntry as TextView else bindingRoot.firstText).text.toString().toLong()
                    // A missing balance counts as 0, so the store branch is taken.
                    val balance = jewelViewModel?.jewels?.value ?: 0L
                    // Spending happens only while the balance is at least the entered
                    // amount; a smaller balance goes to the store.
                    if (balance >= score!!) {
                        // Break and swap modes charge the cost when the action ends (jewelCountLive), so it is not taken here too.
                        (if (swap) jewelViewModel!!.swapModeLive else jewelViewModel!!.breakModeLive).value = true
                        dismiss()
                    } else {
                        (context as Context).openStore()
                    }
                }
            }
            // The resume signal is posted before the dialog is dismissed, so observers see it even
            // if dismissal tears down this fragment.
            7 -> (target as GameOverFragment).run {
                gameViewModel?.gameResumed?.value = true
                dismiss()
            }
            0 -> (target as PowerUpDialog).dismiss()
            8 -> (target as DoubleNumberDialog).dismiss()
            // The screen stands in place of the board, so its close icon leaves the game like its
            // close button (MenuClickListener 9).
            9 -> (target as NoMorePossibilityFragment).run { onCloseClick?.invoke(); dismiss() }
            4 -> (target as LorleLorGameFragment).run {
                if (gameView2.syneRelClass.enabled) {
                    gameView2.syneRelClass.enabled = false
                }
                showRatingDialog()
            }
            3 -> (target as CompleteGameFragment).run {
                arguments?.clear()
                (context as Activity).finishWithTransition()
            }
            1 -> (target as MainActivity).showDailyRewardDialogue()
            2 -> (target as GameStatsSheet).run {
                // The hard-mode play counter starts at 0 when no value is stored and grows by one
                // before the game starts.
                store.putLong2(getString(R.string.numberofgameplayedHard), store.getLong(getString(R.string.numberofgameplayedHard), 0L) + 1)
                startNewGame(getString(R.string.hardMode).toDouble())
                dismiss()
            }
        }
    }
}
