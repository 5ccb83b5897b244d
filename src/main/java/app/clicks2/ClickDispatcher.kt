/*
 * Handles every click through one listener that picks its behaviour from an integer action id and
 * casts the stored target to the screen type that id expects, then works on that screen directly.
 * The actions cover collecting a reward from the main activity, starting an easy game and counting
 * it, buying or spending a hint in the game fragment, saving a chosen language and restarting the
 * main activity, closing dialogs, finishing the reward screen and keeping a stats toggle checked.
 * Only the code that builds the listener keeps the id and the target type matched, and a mismatch
 * throws ClassCastException on the click. Any id outside 0 to 8 treats the target as an
 * ActionDialog.
 */
package app.clicks2

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.Toast
import app.lorlelor.view.GetHintTask
import app.dialog.ActionDialog
import app.firstsheet.GameStatsDialog
import app.game.JewelSelection
import app.game.ui.LorleLorGameFragment
import app.games.ui.RewardFragment
import app.promo.finishWithTransition
import app.promo.getRemoteConfigString
import app.promo.openGamePlay
import app.promo.openLeaderboard
import app.promo.openStore
import app.rating.AdRemoveDialogueFragment
import app.rating.NoMorePossibilitiesFragment
import app.rating.UnlockDialogue
import app.stats.StatsFragment
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.activity.MainActivity
import bls.merge.numbers.puzzle.games.application.GameApp
import bls.merge.numbers.puzzle.games.local.LocaleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClickDispatcher(
    val actionId: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> { // MainActivity: collect reward
                val mainActivity = target as MainActivity
                mainActivity.apply {
                    // The reward is computed from the stored best merge, read as a string with a
                    // default of "2" and parsed with toBigInteger, so a stored value that is not
                    // an integer throws NumberFormatException on the click.
                    openLeaderboard(
                        4,
                        getString(R.string.reward_collect),
                        JewelSelection(this).computeAdditionReward(
                            (PreferenceManager.getDefaultSharedPreferences(this)
                                .getString(getString(R.string.BEST_MERGE), "2") ?: "2")
                                .toBigInteger()
                        )
                    )
                }
            }

            1 -> { // GameStatsDialog: play easy
                val sheet = target as GameStatsDialog
                // Adds one to the easy games played counter, which starts from 0 when the key is
                // absent, before the game is opened.
                sheet.store.putLong2(
                    sheet.getString(R.string.numberofgameplayedEasy),
                    sheet.store.getLong(sheet.getString(R.string.numberofgameplayedEasy), 0) + 1
                )
                (sheet.context as Context).openGamePlay(2, true, sheet.getString(R.string.easyMode).toDouble())
                sheet.refreshPending = true
            }

            2 -> { // LorleLorGameFragment: hint
                val fragment = target as LorleLorGameFragment
                val jewels = fragment.persistenceViewModel.getJewels().value
                // The price comes from the text shown on the hint label, so a label that does not
                // hold a number throws NumberFormatException.
                val hintCost = fragment.bindingRoot.hintPrice.text.toString().toLong()
                val view = fragment.gameView2
                // A hint goes ahead only when both box arrays are non-empty, no hint is already
                // showing, every bottom box is placed, syneRelClass is not enabled and hints are
                // not turned off; a null hintsEnabled value counts as on.
                if (!(view.boxArray.isNullOrEmpty() || view.boxArrayBottom.isNullOrEmpty() || view.hintFlag || !view.allBottomPlaced()) &&
                    !view.syneRelClass.enabled &&
                    fragment.gameViewModel2.hintsEnabled.value != false
                ) {
                    // A positive pendingCount is used as the remaining hint count and nothing is
                    // charged; otherwise the block below either leaves early or charges jewels and
                    // yields the count to use.
                    val (hintView, remaining) = if (fragment.pendingCount > 0) fragment.gameView2 to fragment.pendingCount else {
                        // A hidden price label means the hint comes from the reward flow instead,
                        // and the number of hints it grants comes from remote config with a
                        // default of "1".
                        if (fragment.bindingRoot.hintPrice.getVisibility() != View.VISIBLE) {
                            val maxCoins = (fragment.activity?.let {
                                getRemoteConfigString(
                                    it,
                                    fragment.getString(R.string.hintfree),
                                    "1"
                                )
                            } ?: "1").toInt()
                            (fragment.context as Context).openLeaderboard(
                                4,
                                fragment.getString(R.string.reward_collect),
                                0L,
                                adFlag = true,
                                lorleLorHintCount = maxCoins,
                                addMore = true
                            )
                            return
                        }
                        // Jewels not yet loaded into the LiveData: the click does nothing.
                        if (jewels==null) return
                        // For example, 30 jewels against a price of 50 shows the toast, sets
                        // wasRestored and opens the store, and no hint is given.
                        if (jewels < hintCost) {
                            Toast.makeText(fragment.context, "You Do Not Have Enough Jewels/Free Hint", Toast.LENGTH_SHORT)
                                .show()
                            fragment.wasRestored = true
                            (fragment.context as Context).openStore()
                            return
                        }
                        // A box move in progress: nothing is charged and no hint is given.
                        if (fragment.gameView2.movingBoxModel.startFlag) return
                        // The hint is saved before the jewels are taken, and the hint just bought
                        // counts as remaining even before the saved value updates.
                        fragment.persistenceViewModel.saveHint(1)
                        fragment.persistenceViewModel.savejewels(jewels - hintCost)
                        // The count is at least 1; with getHint() null and pendingCount 0 it is
                        // maxOf(0, 1) = 1, so a hint just paid for is never refused as
                        // unavailable.
                        fragment.gameView2 to
                            maxOf((fragment.persistenceViewModel.getHint().value) ?: fragment.pendingCount, 1)
                    }
                    // Checked again because the pendingCount path skips the moving box check
                    // above; setting hintFlag right away blocks a second hint until something
                    // clears it.
                    if (!hintView.hintFlag && !hintView.movingBoxModel.startFlag) {
                        hintView.hintFlag = true
                        if (hintView.boxArray != null) {
                            // Takes the highlight stroke off a box being dragged and redraws the
                            // view before the hint runs.
                            if (hintView.dragging) {
                                hintView.movingBoxModel.box?.setStroke(false)
                                hintView.invalidate()
                            }
                            // Reads the stored hint count from the default preferences, with -1
                            // when the key is missing, and writes one less through tinyDB.
                            if (remaining > 0) {
                                // use up one stored hint
                                hintView.tinyDB
                                    .putInt(
                                        hintView.context.getString(R.string.LORLELOR_HINT),
                                        PreferenceManager.getDefaultSharedPreferences(hintView.context)
                                            .getInt(hintView.context.getString(R.string.LORLELOR_HINT), -1) - 1
                                    )
                                // GetHintTask runs on the Default dispatcher in a new
                                // CoroutineScope, so the click returns without waiting for it.
                                CoroutineScope(Dispatchers.Default).launch { GetHintTask(hintView).run() }
                            } else {
                                Toast.makeText(
                                    hintView.context,
                                    "No Hints Available. Check back in next Time!",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }

            3 -> { // LocaleActivity: apply selected language
                val localeActivity = target as LocaleActivity

                // nativeFirst is cleared only when the screen was not opened from settings and the
                // flag is still true.
                if (localeActivity.intent?.extras
                        ?.getBoolean("SettingScreen", false) != true && localeActivity.contextProviderLazy.value.sharedPreferences
                        .getBoolean("nativeFirst", true)
                ) {
                    localeActivity.contextProviderLazy.value.putBoolean2("nativeFirst", false)
                }
                localeActivity.contextProviderLazy.value.putString2(
                    "current_language_locale",
                    localeActivity.selectedLanguage
                )
                val applicationContext = localeActivity.applicationContext
                // The main activity is started from the application context with the given launch
                // flags, and finish() then takes the language screen off the back stack.
                localeActivity.startActivity(
                    Intent(applicationContext, MainActivity::class.java).addFlags(
                        335577088
                    )
                )
                localeActivity.finish()
            }

            4 -> { // AdRemoveDialogue: close
                val fragment = target as AdRemoveDialogueFragment

                fragment.dismiss()
            }

            5 -> { // NoMorePossibilities
                val fragment = target as NoMorePossibilitiesFragment
                fragment.confirmResetScore()
            }

            6 -> { // UnlockDialogue: claim / reward
                val dialogue = target as UnlockDialogue
                // Nothing happens until the dialogue is claimed; both buttons are then made
                // unclickable so a second tap cannot repeat the action.
                if (dialogue.isClaimed) {
                    val binding = dialogue.bindingRoot
                    binding.watchButton.setClickable(false)
                    binding.claimButton.setClickable(false)
                    // Type 1 finishes the hosting activity with its transition on the UI thread;
                    // every other type just dismisses the dialogue.
                    if (dialogue.dialogueType == 1) {
                        dialogue.activity?.runOnUiThread { (dialogue.context as android.app.Activity).finishWithTransition() }
                    } else {
                        dialogue.dismiss()
                    }
                }
            }

            7 -> {
                // Marks ads as initialized on the application, when it is a GameApp, before
                // finishing the activity.
                val rewardFragment = target as RewardFragment
                ((rewardFragment.activity?.application) as GameApp?)?.adsInitialized = true

                rewardFragment.activity?.finishWithTransition()
            } // RewardFragment: next

            8 -> { // StatsFragment: keep the middle toggle checked
                val statsFragment = target as StatsFragment
                // Each click sets toggleB back to checked, so the user cannot leave it unchecked.
                statsFragment.bindingRoot.toggleB.isChecked = true
            }

            else -> {
                // Fallback for every other id: the target must be an ActionDialog.
                val dialog = target as ActionDialog
                dialog.performAction()
            }
        }
    }
}
