/*
 * Handles clicks that open the LorleLor start sheet or restore a water-sort game, with the branch
 * fixed by the action code given at construction. Actions 0 and 1 cast the held fragment to
 * HomeFragment or LorleLorStatsFragment, log an analytics event, and then choose between
 * GameStatsDialog and LorleLorStartSheet from two row sizes stored in Paper. The chosen sheet is
 * shown through the host activity's support fragment manager. Any other action casts the fragment
 * to WaterSortFragment and, when its bottle view allows a button click, logs an event and restores
 * the game. The action must match the fragment's real type, or the cast throws ClassCastException.
 */
package app.games.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads2.WaterSortFragment
import app.firstsheet.LorleLorStartSheet
import app.firstsheet.GameStatsDialog
import app.prefs.LorleLorStatsFragment
import app.promo.logAnalyticsEvent
import bls.merge.numbers.puzzle.games.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.paperdb.Paper

/**
 * action picks the onClick branch: 0 for the home screen, 1 for the stats screen, and any other
 * value for the water-sort screen. params is the analytics bundle passed unchanged to every logged
 * event.
 */
class GameStartListener(
    private val fragment: Fragment,
    private val params: Bundle,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val f = fragment as HomeFragment
                logAnalyticsEvent(
                    f.context as Activity,
                    params,
                    f.getString(R.string.EVENT_button_name),
                    "play_LorleLor",
                    f.getString(R.string.EVENT_click_home)
                )
                var sheet: BottomSheetDialogFragment = GameStatsDialog()
                // Both sizes default to 0 when the keys are absent, so the sheet stays
                // GameStatsDialog. It switches to LorleLorStartSheet only when both are positive;
                // for example, top 3 with bottom 0 still gives GameStatsDialog.
                val bottom = Paper.book().read("bottomRowSize", 0) as Int
                val top = Paper.book().read("topRowSize", 0) as Int
                if (top > 0 && bottom > 0) {
                    sheet = LorleLorStartSheet()
                }
                val isActive = sheet.isAdded && sheet.isVisible
                if (!isActive) {

                    val fm = (f.context as FragmentActivity).supportFragmentManager

                    // The sheet's class name is used as the fragment tag, so each sheet type is
                    // always shown under the same fixed tag.
                    sheet.show(fm, sheet::class.java.name)
                }
            }
            1 -> {
                val f = fragment as LorleLorStatsFragment
                logAnalyticsEvent(
                    f.context as Activity,
                    params,
                    f.getString(R.string.EVENT_button_name),
                    "New Game",
                    f.getString(R.string.EVENT_click_CompleteGame)
                )
                var sheet: BottomSheetDialogFragment = GameStatsDialog()
                // Uses the same rule as action 0: both stored sizes must be above 0 before
                // LorleLorStartSheet replaces GameStatsDialog.
                val bottom = Paper.book().read("bottomRowSize", 0) as Int
                val top = Paper.book().read("topRowSize", 0) as Int
                if (top > 0 && bottom > 0) {
                    sheet = LorleLorStartSheet()
                }
                // Unlike action 0, this check uses isAdded alone, without isVisible.
                val isActive = sheet.isAdded
                if (!isActive) {
                    val fm = (f.context as FragmentActivity).supportFragmentManager
                    sheet.show(fm, sheet::class.java.name)
                }
            }
            else -> {
                val f = fragment as WaterSortFragment
                // The restore runs only when the bottle view reports that a button click may be
                // performed. Otherwise the click is dropped without logging anything.
                if (f.bottleView.isPerformButtonClick()) {
                    logAnalyticsEvent(
                        f.context as Activity,
                        params,
                        f.getString(R.string.EVENT_button_name),
                        "WaterPuzzle_restore",
                        f.getString(R.string.EVENT_click_waterPuzzle)
                    )
                    f.bottleView.restoreGame()
                }
            }
        }
    }
}
