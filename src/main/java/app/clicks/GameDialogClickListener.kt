/*
 * Maps an integer command to one click action on a dialog or sheet. Each branch casts the held
 * fragment to the type that command expects, so the command given to the constructor must match
 * the fragment passed with it. Many branches update counters, preferences or LiveData flags and
 * then dismiss, remove or finish. The fallback branch either starts a rewarded-ad load or opens
 * the store.
 */
package app.clicks

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.games.ui.ProfileFragment
import app.promo.openStore
import app.promo.openTutorial
import app.promo.showRenameDialogue
import app.firstsheet.GameStatsSheet
import app.rating.HelpInfoDialogFragment
import ui.hint.HintDialogueFragment
import app.rating.RatingDialogFragment
import app.rating.PauseDialogFragment
import app.rating.GameOverFragment
import app.dailyreward.DoubleNumberDialog

/**
 * Commands 0 to 6 each name one fragment type. Any other value reaches the else branch, which
 * expects a DoubleNumberDialog.
 */
class GameDialogClickListener(val command: Int, val binding: Fragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (command) {
            0 -> {
                val binding = binding as HelpInfoDialogFragment
                val context= binding.activity
                // A detached fragment has a null activity, and then the click does nothing.
                if(context!=null)
                context.openTutorial(binding.getString(bls.merge.numbers.puzzle.games.R.string._2048Tutorial_id).toInt())
            }

            1 -> {
                val binding = binding as GameStatsSheet
                // Reads the play counter, adds one and writes it back. A missing key reads as 0,
                // so the first click stores 1.
                binding.storeReview.putLong2(binding.getString(bls.merge.numbers.puzzle.games.R.string.numberofgameplayedEasy), binding.storeReview.getLong(binding.getString(bls.merge.numbers.puzzle.games.R.string.numberofgameplayedEasy),0)+1)
                binding.startNewGame(binding.getString(bls.merge.numbers.puzzle.games.R.string.easyMode).toDouble())
                binding.dismiss()
            }

            2 -> {
                val binding = binding as HintDialogueFragment
                binding.viewModel.prefs.edit().putBoolean(binding.viewModel.firstTimeKey, false).apply()
                val manager = binding.parentFragmentManager
                val treans = manager.beginTransaction()
                treans.remove(binding)
                treans.commit()
            }

            3 -> {
                val binding = binding as RatingDialogFragment
                binding.dismiss()
                binding.activity?.finishAffinity()
            }

            4 -> {
                val binding = binding as PauseDialogFragment
                // The LiveData and updateSound both get the negated old value before the field
                // flips. With soundEnabled true, both get false, and the field then becomes false.
                binding.viewModel?.soundFlagLive?.value = !binding.soundEnabled
                binding.updateSound(!binding.soundEnabled,false)
                binding.soundEnabled = !binding.soundEnabled
            }

            5 -> {
                val binding = binding as GameOverFragment
                // closeGameOver is raised before either dialog closes, and exitGame is raised
                // after both.
                binding.viewModel?.closeGameOver?.value = true
                binding.onExit?.dismiss()
                binding.dismiss()
                binding.viewModel?.exitGame?.value = true
            }

            6 -> {
                val binding = binding as ProfileFragment
                binding.requireActivity().showRenameDialogue()
            }

            else -> {
                val binding = binding as DoubleNumberDialog
                val userScore = binding.viewModel?.jewels?.value
                // A null balance counts as too few jewels. With 30 jewels and a jewelCount of 50,
                // the store opens instead.
                if( userScore!=null && userScore >= binding.jewelCount ) {
                    // The claim view stops taking clicks and the animation layout shows before the
                    // ad load is posted to the UI thread.
                    binding.bindingRoot.jewelClaimView.isClickable = false
                    binding.bindingRoot.jewelAnimLayout.visibility = View.VISIBLE
                    (binding.context as Activity).runOnUiThread {
                        JewelsManager(binding.context!!).loadRewardedAd()
                    }
                } else
                    (binding.context as Context).openStore()
            }

        }
    }
}
