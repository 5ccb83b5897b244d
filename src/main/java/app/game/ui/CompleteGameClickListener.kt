/*
 * Handles the tap that leaves the completed-game screen for the next game. It reads the four
 * per-difficulty completion counters, logs analytics, swaps the buttons for a loading view and
 * asks the fragment to start the next game in the current mode. The counters are shared
 * Ref.LongRef holders, so their values are read at click time rather than when the listener is
 * built.
 */
package app.game.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.promo.logAnalyticsEvent
import app.promo.sumPlusOne
import bls.merge.numbers.puzzle.games.R
import kotlin.jvm.internal.Ref

class CompleteGameClickListener(
    private val fragment: CompleteGameFragment,
    private val easyCount: Ref.LongRef,
    private val mediumCount: Ref.LongRef,
    private val hardCount: Ref.LongRef,
    private val expertCount: Ref.LongRef
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val completedEasy = easyCount.element
        val completedMedium = mediumCount.element
        val completedHard = hardCount.element
        val completedExpert = expertCount.element
        // modeLazy's value is cast to Number, so a non-numeric value throws here before anything
        // is logged.
        val currentMode = (fragment.modeLazy.value as Number).toDouble()

        val bundle = Bundle()
        bundle.putString(
            fragment.getString(R.string.EVENT_fragment_name),
            fragment.getString(R.string.EVENT_click_CompleteGame)
        )
        val totalCompleted = sumPlusOne(
            completedEasy, completedMedium, completedHard, completedExpert
        )
        // The milestone event fires only on multiples of ten: a total of 20 logs the LevelAcheive
        // string followed by " - 20", while 21 logs nothing extra; both events reuse the same
        // bundle.
        if (totalCompleted % 10 == 0L) {
            logAnalyticsEvent(
                fragment.context as Activity,
                bundle,
                fragment.getString(R.string.EVENT_button_name),
                fragment.getString(R.string.EVENT_click_LevelAcheive) + " - " + totalCompleted,
                fragment.getString(R.string.EVENT_click_CompleteGame)
            )
        }
        logAnalyticsEvent(
            fragment.context as Activity,
            bundle,
            fragment.getString(R.string.EVENT_button_name),
            "NEXT_GAME",
            fragment.getString(R.string.EVENT_click_CompleteGame)
        )
        // A GONE view takes no clicks, so hiding the buttons and cancelling the next-game button's
        // animation keeps a second tap from landing while the next game loads.
        fragment.bindingRoot.apply {
            loadingView.visibility = View.VISIBLE
            buttonsLayout.visibility = View.GONE
            nextGameButton.visibility = View.GONE
            nextGameButton.clearAnimation()
            nextGameButton.animate().cancel()
        }
        // startNextGame adds the game just won to the streak.
        fragment.startNextGame(currentMode, fragment.playStreak)
    }
}
