/*
 * Routes a view click to one behaviour chosen by the integer action fixed at construction. Each
 * branch casts the target to the fragment type that action expects, so a mismatched action and
 * target throws ClassCastException at click time. Actions 0 to 6 each handle one fragment type,
 * and every other value falls through to the water-sort toggle branch.
 */
package app.clicks

import android.content.Context
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.activity.MainActivity
import app.ads2.WaterSortFragment
import app.firstsheet.LorleLorStartSheet
import app.firstsheet.GameStatsDialog
import app.games.ui.ProfileFragment
import app.promo.finishWithTransition
import app.promo.openGamePlay
import app.promo.showRenameDialogue
import app.rating.RatingDialogFragment
import app.rating.RenameDialogFragment
import tutorial.NumberPuzzleTutorialFragment

// Shared click listener; the action selects which fragment it was made for and what it does.
class ClickActionListener(private val action: Int, private val target: Fragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val dialog = target as ProfileDialogueFragment
                // The picker launcher is held by the host activity, so the dialog's context must
                // be a MainActivity; it is read before dismiss runs.
                val launcher = (dialog.context as MainActivity).pickMedia
                launcher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
                dialog.dismiss()
            }
            1 -> {
                val sheet = target as LorleLorStartSheet
                GameStatsDialog().also {
                    // The stats dialog is shown through the sheet's child fragment manager, tagged
                    // with its class name.
                    if (!it.isAdded) it.show(sheet.childFragmentManager, GameStatsDialog::class.java.name)
                }
                sheet.resumePending = true
            }
            2 -> {
                val dialog = target as GameStatsDialog
                // Reads the expert game counter (0 if absent) and stores it plus one, so a stored
                // 4 becomes 5. The expertMode string is then parsed as a Double, which throws
                // NumberFormatException if it is not numeric.
                val expert = dialog.store.getLong(dialog.getString(R.string.numberofgameplayedExpert), 0L)
                dialog.store.putLong2(dialog.getString(R.string.numberofgameplayedExpert), expert + 1)
                (dialog.context as Context).openGamePlay(
                    2,
                    true,
                    dialog.getString(R.string.expertMode).toDouble(),
                )
                dialog.refreshPending = true
            }
            3 -> {
                val dialog = target as RatingDialogFragment
                dialog.dismiss()
            }
            4 -> {
                val dialog = target as RenameDialogFragment
                dialog.dismiss()
            }
            5 -> {
                val fragment = target as ProfileFragment
                fragment.requireContext().showRenameDialogue()
            }
            6 -> {
                val fragment = target as NumberPuzzleTutorialFragment
                fragment.activity?.finishWithTransition()
            }
            else -> {
                val fragment = target as WaterSortFragment
                // With no context the fragment is detached, so it returns before touching the
                // toggle, the preference or the image.
                val context = fragment.context ?: return
                // The flag is flipped first so the saved preference and the drawable both use the
                // new value. For example, true becomes false, false is saved under vibrationKey,
                // and the drawable for false is shown.
                fragment.secondToggle = !fragment.secondToggle
                val settings = fragment.viewModel
                // SharedPreferences.apply commits in memory at once and writes to disk in the
                // background.
                settings.prefs.edit().putBoolean(settings.vibrationKey, fragment.secondToggle).apply()
                fragment.popupBinding.toggleImage.setImageDrawable(
                    WaterSortFragment.getToggleDrawable(context, fragment.secondToggle),
                )
            }
        }
    }
}
