/*
 * Each click runs one action chosen by `type` on an untyped `target`, using the same
 * unchecked-cast dispatch as the other listeners. The branches close screens, switch the main
 * pager, open gameplay, count an expert game and start it, resume a paused game, or pause the
 * board and ask whether to restart. Nothing runs when `type` matches no branch.
 */
package app.clicks

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.NoMorePossibilityFragment
import app.firstsheet.GameStatsSheet
import app.game.ui.LorleLorGameFragment
import app.promo.finishWithTransition
import app.promo.openGamePlay
import app.promo.showPauseDialogueWithParams
import app.rating.NoMorePossibilitiesFragment
import app.rating.PauseDialogFragment
import app.rating.UnlockDialogue
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.activity.Leaderboard
import bls.merge.numbers.puzzle.games.activity.MainActivity
import app.prefs.NumberPuzzleStatsFragment

// Shared click listener; [type] selects which screen's action runs on [target].
class MenuClickListener(
    private val type: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            1 -> (target as Leaderboard).finishWithTransition()
            // Only a claimed dialog reacts, and it makes both buttons unclickable before acting so
            // that later taps do nothing. Dialog type 1 finishes the host activity; any other type
            // only dismisses.
            7 -> (target as UnlockDialogue).let { dialog ->
                if (dialog.isClaimed) {
                    dialog.bindingRoot.claimButton.isClickable = false
                    dialog.bindingRoot.watchButton.isClickable = false
                    if (dialog.dialogueType == 1) {
                        // If the host is gone, activity gives null and the activity is not finished.
                        dialog.activity?.runOnUiThread {
                            (dialog.context as Activity).finishWithTransition()
                        }
                    } else dialog.dismiss()
                }
            }
            // Moves the pager to page index 1 with no scroll animation.
            2 -> (target as MainActivity).viewPager.setCurrentItem(1, false)
            // Wired by NumberPuzzleStatsFragment's play button.
            8 -> (target as NumberPuzzleStatsFragment).run {
                (context as Context).openGamePlay(index = 1)
            }
            // The game is stopped before the question appears: the helper is disabled,
            // `pendingFlag` is set, the board is paused, `gameResumed` is set to false and
            // `onPause` is called directly. The dialog then receives the same
            // `gameViewDialogueModel`, whose `gameResumed` value it can change.
            4 -> (target as LorleLorGameFragment).run {
                if (gameView2.syneRelClass.enabled) {
                    gameView2.syneRelClass.enabled = false
                }
                pendingFlag = true
                gameView2.pauseGame()
                gameViewDialogueModel.gameResumed.value = false
                onPause()
                showPauseDialogueWithParams(
                    (context as FragmentActivity),
                    getString(R.string.restart_game),
                    getString(R.string.are_you_sure),
                    getString(R.string.progress_will_be_reset),
                    gameViewDialogueModel,
                    null
                )
            }
            3 -> (target as GameStatsSheet).run {
                // Adds one to the expert count, reading it with a default of 0, so a missing key
                // is stored as 1. The count is saved before the game starts.
                store.putLong2(getString(R.string.numberofgameplayedExpert), store.getLong(getString(R.string.numberofgameplayedExpert), 0L) + 1)
                startNewGame(getString(R.string.expertMode).toDouble())
                dismiss()
            }
            0 -> (target as PowerUpDialog).dismiss()
            9 -> (target as NoMorePossibilityFragment).run {
                onCloseClick?.invoke()
                dismiss()
            }
            // All score-reset logic lives in the fragment's `confirmResetScore`.
            5 -> (target as NoMorePossibilitiesFragment).confirmResetScore()
            6 -> (target as PauseDialogFragment).run {
                adController?.gameResumed?.value = true
                dismiss()
            }
        }
    }
}
