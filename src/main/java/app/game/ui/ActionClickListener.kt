/*
 * Routes a click to one of four actions, picked by the kind number given at construction. Each
 * branch casts target and extra to its own types, so the caller must pair them: for kind 0,
 * LorleLorGameFragment with a ToggleSettingsBinding; for the others, a dialog or fragment with a
 * Bundle of analytics parameters. The Bundle branches log an analytics event before acting. The
 * hint branch logs only once its guard passes.
 */
package app.game.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ads2.WaterSortFragment
import app.games.ui.HomeFragment
import app.layout.ToggleSettingsBinding
import logging.AdLog
import app.promo.getRemoteConfigString
import app.promo.isNetworkAvailable
import app.promo.logAnalyticsEvent
import app.promo.openGamePlay
import app.promo.openLeaderboard
import app.rating.AdRemoveDialogueFragment
import app.rating.AdsRemovedCallback
import app.rating.EmptyCallback
import app.rating.ErrorMessageCallback
import bls.merge.numbers.puzzle.games.R

/**
 * Any kind other than 0, 1 or 2 falls into the water-sort hint branch. A target or extra of the
 * wrong type throws ClassCastException when the view is clicked, not at construction.
 */
class ActionClickListener(private val target: Fragment, private val extra: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as LorleLorGameFragment; val popUpBinding = extra as ToggleSettingsBinding
                if (fragment.context != null) {
                    // The flag is flipped, then stored, then used to redraw the toggle, so the
                    // stored and shown states agree.
                    fragment.devSignEnabled = !fragment.devSignEnabled
                    fragment.persistenceViewModel.setSymbolCheckEnabled(fragment.devSignEnabled)
                    fragment.symbolCollectToggle(popUpBinding, fragment.devSignEnabled)
                }
            }
            1 -> {
                val dialog = target as AdRemoveDialogueFragment; val params = extra as Bundle
                logAnalyticsEvent(dialog.activity as Activity, params, dialog.requireContext().getString(R.string.EVENT_button_name), "Permanent Add free", dialog.requireContext().getString(R.string.EVENT_click_CompleteGame))
                // With no product details loaded, the user only sees an error message. Otherwise
                // the billing flow starts, and the launch, cancel and error callbacks are set on
                // billingManager. Error throwables are caught and logged.
                val productDetails = dialog.billingManager.removeAdsFlow.value; try { if (productDetails == null) { dialog.showStatusMessage(dialog.requireContext().getString(R.string.something_facing_an_issue)); } else { if (!dialog.requireActivity().isNetworkAvailable()) { dialog.showStatusMessage(dialog.requireContext().getString(R.string.please_check_internet_connectivity)) }; dialog.billingManager.launchBillingFlow(dialog.requireActivity(), productDetails, true); dialog.billingManager.onLaunchCallback = AdsRemovedCallback(dialog); dialog.billingManager.onCancelCallback = EmptyCallback.INSTANCE; dialog.billingManager.onErrorCallback = ErrorMessageCallback(dialog); } } catch (e: Error) { AdLog.log("Facing Error in purchase $e") }
            }
            2 -> {
                val fragment = target as HomeFragment; val params = extra as Bundle
                logAnalyticsEvent(fragment.context as Activity, params, fragment.getString(R.string.EVENT_button_name), "play_Water_Puzzle", fragment.getString(R.string.EVENT_click_home))
                (fragment.context as Context).openGamePlay(3)
            }
            else -> {
                val fragment = target as WaterSortFragment; val params = extra as Bundle
                // Hint: Verify remaining hints and start request hint or refill.
                if (fragment.context != null && fragment.bottleView.isPerformButtonClick()) {
                    logAnalyticsEvent(fragment.context as Activity, params, fragment.getString(R.string.EVENT_button_name), "hintWaterPuzzle", fragment.getString(R.string.EVENT_click_waterPuzzle))
                    // With hints left, the bottle view's hint is triggered directly. At zero or
                    // below, screen 4 opens with the reward_collect label.
                    if (fragment.hintCount > 0) {
                        fragment.bottleView.hintTrigger(true)
                    } else {
                        // The hint grant comes from remote config, with "1" when there is no
                        // activity and "1" passed as the default. For example, a config value of
                        // "3" passes 3 as lorleLorHintCount.
                        val hints = (fragment.activity?.let { getRemoteConfigString(it, fragment.getString(R.string.hintfree), "1") } ?: "1").toInt()
                        (fragment.context as Context).openLeaderboard(4, fragment.getString(R.string.reward_collect), rewardValue = 0L, adFlag = true, lorleLorHintCount = hints, addMore = true)
                    }
                }
            }
        }
    }
}
