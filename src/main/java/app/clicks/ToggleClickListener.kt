/*
 * Each click runs one action chosen by `type` on an untyped `target`, using the same
 * unchecked-cast dispatch as the other listeners. The branches dismiss dialogs, count a medium
 * game and launch it, switch to the store screen, check a toggle, open the country sheet, end the
 * game from the pause dialog, or open gameplay. Each branch acts once per click and keeps nothing
 * afterwards.
 */
package app.clicks

import android.content.Context
import android.view.View
import android.widget.ToggleButton
import androidx.fragment.app.FragmentActivity
import app.games.ui.ProfileFragment
import app.games.ui.StoreFragment
import app.firstsheet.GameStatsDialog
import app.country.CountrySelectSheet
import app.games.ui.RewardFragment
import app.dailyreward.DailyRewardDialogue
import app.promo.openGamePlay
import app.rating.PauseDialogFragment
import app.stats.StatsFragment as SelectionFragment
import app.mode.WaterModeFragment as ToggleSettingsFragment
import app.prefs.WaterSortStatsFragment
import bls.merge.numbers.puzzle.games.R

// Shared click listener; [type] selects which screen's action runs on [target].
class ToggleClickListener(
    private val type: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> (target as ProfileDialogueFragment).dismiss()
            1 -> (target as GameStatsDialog).run {
                // Adds one to the stored medium-game count with a default of 0, so a first game
                // stores 1. The level is the `mediumMode` resource parsed as a `Double`.
                store.putLong2(getString(R.string.numberofgameplayedMedium), store.getLong(getString(R.string.numberofgameplayedMedium), 0L) + 1)
                (context as Context).openGamePlay(index = 2, gameType = true, level = getString(R.string.mediumMode).toDouble())
                refreshPending = true
            }
            // Without a host activity, activity gives null and no transaction is made.
            4 -> (target as RewardFragment).activity?.let {
                // `replace` removes whatever fragment is in `fragment_container` and puts a new
                // `StoreFragment` there. No back-stack entry is added, so Back does not undo this
                // change.
                val transaction = it.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.fragment_container, StoreFragment())
                transaction.commit()
            }
            6 -> (target as SelectionFragment).run {
                // Only checks `toggleA`; unchecking any other toggle is left to the toggles
                // themselves.
                bindingRoot.toggleA.isChecked = true
            }
            // The sheet is shown only while isAdded is false, and shown under the tag
            // "SelectCountyrBottomSheet".
            3 -> ((target as ProfileFragment).context as Context)
                .let { context ->
                    CountrySelectSheet().takeIf { it.isAdded.not() }
                        ?.show((context as FragmentActivity).supportFragmentManager, "SelectCountyrBottomSheet")
                }
            5 -> (target as DailyRewardDialogue).dismiss()
            2 -> (target as PauseDialogFragment).run {
                // This branch posts `finishLive` rather than `gameResumed`, so closing here ends
                // the game instead of resuming it. A null `adController` only dismisses the
                // dialog.
                adController?.finishLive?.value = true
                dismiss()
            }
            // Always sets `yearStyle` to checked; it never clears it.
            8 -> ((target as ToggleSettingsFragment).binding.yearStyle as ToggleButton).isChecked=true
            // Opens gameplay at index 3, the only branch that uses that index.
            7 -> (target as WaterSortStatsFragment).run {
                (context as Context).openGamePlay(index = 3)
            }
        }
    }
}
