/*
 * Handles clicks on the home screen and the water-sort screen, with the branch fixed by the action
 * code given at construction. Action 0 treats the fragment as HomeFragment, logs a play event and
 * opens the puzzle game through openGamePlay. Any other action treats the fragment as
 * WaterSortFragment and calls undoWater, but only when its bottle view allows a button click.
 */
package app.games.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ads2.WaterSortFragment
import app.promo.logAnalyticsEvent
import app.promo.openGamePlay
import bls.merge.numbers.puzzle.games.R

class HomeButtonListener(
    private val fragment: Fragment,
    private val params: Bundle,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // A fragment that is not a HomeFragment makes this cast throw ClassCastException,
                // so action 0 must only be paired with the home screen.
                val f = fragment as HomeFragment
                logAnalyticsEvent(
                    f.context as Activity,
                    params,
                    f.getString(R.string.EVENT_button_name),
                    "play_PuzzleGame",
                    f.getString(R.string.EVENT_click_home)
                )
                (f.context as Context).openGamePlay(1, false, 0.0)
            }
            else -> {
                val f = fragment as WaterSortFragment
                // This gate keeps the undo event from being logged or applied when the bottle view
                // refuses the click.
                if (f.bottleView.isPerformButtonClick()) {
                    logAnalyticsEvent(
                        f.context as Activity,
                        params,
                        f.getString(R.string.EVENT_button_name),
                        "WaterPuzzle_UndoWater",
                        f.getString(R.string.EVENT_click_waterPuzzle)
                    )
                    f.bottleView.undoWater()
                }
            }
        }
    }
}
