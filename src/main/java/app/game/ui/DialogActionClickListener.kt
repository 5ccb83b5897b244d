/*
 * One listener class serves buttons on three screens. On the end-of-game screen it opens a stats
 * sheet, on the game screen it flips the sign toggle and stores it, and in the completion dialog
 * it clears saved game data before moving on to either a claim screen or the water-sort screen.
 */
package app.game.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ads2.ClaimFragment
import app.ads2.CompleteGameDialogFragment
import app.ads2.WaterSortFragment
import app.data.ClaimData
import app.firstsheet.GameStatsSheet
import app.layout.ToggleSettingsBinding
import app.promo.isWaterSortInterstitialDue
import app.promo.logAnalyticsEvent
import bls.merge.numbers.puzzle.games.R
import io.paperdb.Paper

/**
 * action picks the branch and fixes what fragment and payload must be: 0 wants
 * CompleteGameFragment with a Bundle, 1 LorleLorGameFragment with ToggleSettingsBinding, anything
 * else CompleteGameDialogFragment with an ArrayList of Double; the casts throw on mismatch.
 */
class DialogActionClickListener(
    private val fragment: Fragment,
    private val payload: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val ctx = fragment as CompleteGameFragment
                val bundle = payload as Bundle
                // The fragment's own arguments are cleared before logging; the payload bundle is
                // what gets logged.
                ctx.arguments?.clear()
                logAnalyticsEvent(
                    ctx.context as Activity,
                    bundle,
                    ctx.getString(R.string.EVENT_button_name),
                    "play_LorleLor",
                    ctx.getString(R.string.EVENT_click_leaderboard)
                )

                // The sheet's new game adds the game just finished to the streak.
                val frag = GameStatsSheet()
                frag.playStreak = ctx.playStreak

                // Shown only when the added and visible checks do not both hold, which keeps a second copy
                // from opening.
                if (!frag.isAdded || !frag.isVisible) {
                    frag.show(
                        ctx.parentFragmentManager,
                        GameStatsSheet::class.java.name
                    )
                }
            }

            1 -> {
                val ctx = fragment as LorleLorGameFragment
                val toggleBinding = payload as ToggleSettingsBinding

                // With no context the whole branch is skipped, leaving the flag, the stored value
                // and the toggle views unchanged.
                if (ctx.context != null) {
                    // The flag is flipped, then persisted, then pushed to the toggle views, so
                    // storage and UI end up with the same value.
                    ctx.devSignEnabled = !ctx.devSignEnabled
                    ctx.persistenceViewModel.saveSymbolCheck(
                        ctx.devSignEnabled
                    )
                    LorleLorGameFragment.setToggleStates(toggleBinding, ctx.devSignEnabled)
                }
            }

            else -> {
                val frag = fragment as CompleteGameDialogFragment
                val claimsIds = payload as ArrayList<Double>

                // The saved-data entry is deleted only when the default Paper book holds it, so
                // both branches below start without it.
                Paper.book().let {
                    if (it.allKeys.contains(frag.getString(R.string.dataSavedKey)))
                        it.delete(frag.getString(R.string.dataSavedKey))
                }

                // A non-empty id list goes to ClaimFragment wrapped in ClaimData, and an empty one
                // goes to WaterSortFragment. Both replace the dialog fragment's own container id
                // through the activity's manager, and both do nothing when the fragment has no
                // activity.
                if (claimsIds.isNotEmpty()) {
                    frag.activity?.supportFragmentManager?.let { fm ->
                        fm.beginTransaction()
                            .apply {
                                replace(
                                    frag.id,
                                    ClaimFragment().apply {
                                        arguments = Bundle().apply {
                                            putSerializable(
                                                "CLAIMDATA",
                                                ClaimData(claimsIds)
                                            )
                                        }
                                    }
                                )

                            }
                            .commit()
                    }
                } else {
                    // With no activity the ad flag falls back to true, though the transaction
                    // below is skipped in that case as well.
                    val showAd: Boolean = frag.activity?.let {
                        it.isWaterSortInterstitialDue()
                    } ?: true

                    frag.activity?.supportFragmentManager?.let { fm ->
                        fm.beginTransaction()
                            .apply {
                                replace(
                                    frag.id,
                                    WaterSortFragment().apply {
                                        arguments =
                                            Bundle().apply {
                                                putBoolean(
                                                    "intersatialGameAd",
                                                    showAd
                                                )
                                            }
                                    }
                                )

                            }
                            .commit()
                    }
                }
            }
        }
    }
}
