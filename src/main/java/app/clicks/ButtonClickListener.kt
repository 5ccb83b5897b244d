/*
 * Each click runs one action chosen by the `type` given at construction. `onClick` casts `target`
 * to the screen class that `type` expects and then starts gameplay, checks a toggle, shows a
 * dialog or popup, resumes the game, saves a selection or finishes the activity. The listener
 * keeps no state of its own between clicks. The pairing matters because every cast is unchecked,
 * so a target of the wrong class throws `ClassCastException`. Any type not listed falls to the
 * `else` branch, which expects a `ToggleSettingsFragment`.
 */
package app.clicks

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import app.games.ui.StoreFragment
import app.rating.RenameDialogFragment
import app.stats.StatsFragment as SelectionFragment
import tutorial.LorleLorTutorialFragment
import app.games.ui.ProfileFragment
import app.firstsheet.GameStatsDialog
import app.firstsheet.LorleLorStartSheet
import app.ads2.WaterSortFragment
import app.rating.RatingDialogFragment
import app.rating.PauseDialogFragment
import app.promo.finishWithTransition
import app.promo.openGamePlay
import app.mode.WaterModeFragment as ToggleSettingsFragment
import bls.merge.numbers.puzzle.games.R

// Shared click listener; [type] selects which screen's action runs on [target].
class ButtonClickListener(
    private val type: Int,
    private val target: Fragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // Adds one to the stored hard-game count, reading it with a default of 0, so 4 becomes
            // 5 and a missing key becomes 1. The level is the `hardMode` string resource parsed as
            // a `Double`, so a non-numeric value throws `NumberFormatException`.
            2 -> (target as GameStatsDialog).run {
                store.putLong2(getString(R.string.numberofgameplayedHard), store.getLong(getString(R.string.numberofgameplayedHard), 0L) + 1)
                (context as Context).openGamePlay(index = 2, gameType = true, level = getString(R.string.hardMode).toDouble())
                refreshPending = true
            }
            // This only ever sets `toggleC` to checked, so a click while it is already checked
            // changes nothing.
            8 -> (target as SelectionFragment).run {
                bindingRoot.toggleC.isChecked = true
            }
            // The new dialog is shown only while isAdded is false and is kept in progressDialog
            // whether shown or not.
            6 -> (target as ProfileFragment).let {
                val ctx = it.requireActivity()
                ProfileDialogueFragment().also { dialog ->
                    if (!dialog.isAdded)
                    dialog.show(ctx.supportFragmentManager, "DailyrewardDialogue") }
            }.also {
                (target as ProfileFragment).progressDialog = it
            }
            5 -> (target as RenameDialogFragment).bindingRoot.editText.setText("")
            10 -> (target as WaterSortFragment).run {
                // Runs only while context is non-null, so a detached fragment neither flips nor saves
                // the toggle.
                context?.let {
                    // The flipped value is saved under `onTopFlagKey` and then drawn with that
                    // same value, so the icon matches what is stored; `apply()` writes in the
                    // background.
                    secondToggle = !secondToggle
                    val preferences = viewModel
                    preferences.prefs.edit().putBoolean(preferences.onTopFlagKey, secondToggle).apply()
                    popupBinding.toggleIcon.setImageDrawable(WaterSortFragment.getToggleDrawable(it, secondToggle))
                }
            }
            3 -> (target as RatingDialogFragment).dismiss()
            // The popup's right edge lines up with the icon's left edge, and its top sits at the
            // icon's bottom. For example, an icon at window position (300, 120) with height 48 and
            // a popup width of 200 places the popup at (100, 168). `popupX` stays on the fragment
            // after the click.
            7 -> (target as StoreFragment).run {
                adRemoveInfoPopup.let {
                    if (!it.isShowing) {
                        val location = IntArray(2)
                        bindingRoot.infoIcon.getLocationInWindow(location)
                        popupX = location[0] - it.width
                        val y = location[1] + bindingRoot.infoIcon.height
                        it.showAtLocation(bindingRoot.infoIcon, Gravity.NO_GRAVITY, popupX, y)
                    }
                }
            }
            // Starts a game with `gameType` false and level 0.0, the only branch here that passes
            // those values.
            1 -> (target as LorleLorStartSheet).run {
                (context as Context).openGamePlay(index = 2, gameType = false, level = 0.0)
                resumePending = true
            }
            // When `adController` is null, no resume is posted, but the dialog is still dismissed.
            4 -> (target as PauseDialogFragment).run {
                adController?.gameResumed?.value = true
                dismiss()
            }
            0 -> (target as ProfileDialogueFragment).run {
                tinyDB.putInt2(selection, getString(R.string.profilelselectid))
                dismiss()
            }
            // The activity is finished only while the fragment has a host.
            9 -> (target as LorleLorTutorialFragment).activity?.finishWithTransition()
            else -> ((target as ToggleSettingsFragment).binding.dayStyle as ToggleButton).isChecked=true
        }
    }
}
