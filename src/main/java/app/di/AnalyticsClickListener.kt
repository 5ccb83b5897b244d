/*
 * Routes clicks from five branches through one View.OnClickListener: kind picks the branch, and
 * that branch casts owner and extra to the types it expects, so a mismatched pair throws
 * ClassCastException only when the view is clicked. Kind 0 saves a country code to preferences and
 * runs the owner's reset callback. Kinds 1 to 3 and the last branch first log an analytics event
 * with the Bundle passed as extra. They then restart or exit a game, start remove-ads handling,
 * claim a daily reward, or call openLeaderboard with the store title.
 */
package app.di

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads2.WaterSortFragment
import app.dailyreward.DailyRewardDialogue
import app.games.ui.StoreFragment
import app.layout.DailyRewardBinding
import app.promo.logAnalyticsEvent
import app.promo.openLeaderboard
import app.promo.showPauseDialogueWithParams
import app.rating.PauseDialogFragment
import bls.merge.numbers.puzzle.games.R

// Shared click handler; kind selects which screen owner and extra belong to.
class AnalyticsClickListener(val owner: Any, val kind: Int, val extra: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 0 to 3 falls to the last branch, which treats owner as a
        // WaterSortFragment.
        when (kind) {
            0 -> {
                val holder = owner as CountryAdapter
                val country = extra as String
                // mPref is a Lazy, so reading value creates the AppPreferences on the first click
                // and reuses it on later clicks.
                val mPref = holder.mPref.value
                val string = holder.context.getString(R.string.flagemoji)
                // The flagemoji string resource is the preference key. The value is the trimmed,
                // lowercased country code built in onBindViewHolder.
                mPref.putString2(string, country)
                // The callback runs after the save, so it already sees the new code stored.
                holder.onReset()
            }
            1 -> {
                val fragment = owner as PauseDialogFragment
                val logger = extra as Bundle
                val activity = fragment.activity as Activity
                val string = fragment.getString(R.string.EVENT_button_name)
                val string2 = fragment.getString(R.string.EVENT_click_Game)
                logAnalyticsEvent(
                    activity,
                    logger,
                    string,
                    "pauseRefresh",
                    string2
                )
                // When the game is not new, the restart goes through a confirmation dialog built
                // from the three strings below. Nothing is shown when gameViewModel is null.
                if (!fragment.isNewGame) {
                    fragment.gameViewModel?.let {
                        val context = fragment.context as FragmentActivity
                        val string4 = fragment.getString(R.string.restart_game)
                        val string5 = fragment.getString(R.string.are_you_sure)
                        val string6 = fragment.getString(R.string.progress_will_be_reset)
                        showPauseDialogueWithParams(
                            context,
                            string4,
                            string5,
                            string6,
                            it,
                            fragment
                        )
                    }
                } else {
                    // For a new game the dialog closes and exitGame's value is set to true. With a
                    // null gameViewModel only the dismiss happens.
                    fragment.dismiss()
                    fragment.gameViewModel?.exitGame?.value = true
                }
            }
            2 -> {
                val fragment = owner as StoreFragment
                val logger = extra as Bundle
                val activity = fragment.activity as Activity
                logAnalyticsEvent(
                    activity,
                    logger,
                    fragment.requireContext().getString(R.string.EVENT_button_name),
                    "Permanent Add free",
                    fragment.requireContext().getString(R.string.EVENT_click_store)
                )
                // Passes the current removeAdsFlow value, 0L and flags that mark the remove-ads
                // button as the source rather than restore.
                fragment.handlePurchaseResult(
                    fragment.billingManager.removeAdsFlow.value,
                    0L,
                    isRestorePurchaseButtonClicked = false,
                    isRemoveAdButtonClicked = true
                )
            }
            3 -> {
                val fragment = owner as DailyRewardDialogue
                val logger = extra as Bundle
                val activity = fragment.activity as Activity
                logAnalyticsEvent(
                    activity,
                    logger,
                    fragment.getString(R.string.EVENT_button_name),
                    "Rewarded  Claim Watch",
                    fragment.getString(R.string.EVENT_click_DailyReward)
                )
                // claimedDays is converted to Int and also used as an index into viewList, so
                // claimedDays 2 reads viewList[2].
                val dayIndex = fragment.claimedDays.toInt()
                // Indexes other than 1, 3 and 5 take the last branch, which parses a Long from
                // that day's textView3. For example, text "50" gives 50L, and non-numeric text
                // throws NumberFormatException.
                when (dayIndex) {
                    // Indexes 1, 3 and 5 are the item days. Index 1 parses its hint count from its
                    // day view's text, and parseInt throws NumberFormatException on non-numeric
                    // text. Indexes 3 and 5 pass the break (1) and swap (0) flag with no amount.
                    1, 3, 5 -> when (dayIndex) {
                        1 -> (fragment.context as Context).openLeaderboard(
                            4,
                            fragment.getString(R.string.reward_collect),
                            0,
                            adFlag = true,
                            lorleLorHintCount = Integer.parseInt(
                                (fragment.bindingRoot.frame as DailyRewardBinding).textView3.text.toString()
                            ),
                            rewardDouble = true
                        )
                        3 -> (fragment.context as Context).openLeaderboard(
                            4,
                            fragment.getString(R.string.reward_collect),
                            0,
                            adFlag = true,
                            lorleLorGameScore = 1,
                            rewardDouble = true
                        )
                        5 -> (fragment.context as Context).openLeaderboard(
                            4,
                            fragment.getString(R.string.reward_collect),
                            0,
                            adFlag = true,
                            lorleLorGameScore = 0,
                            rewardDouble = true
                        )
                    }
                    else -> (fragment.context as Context).openLeaderboard(
                        4,
                        fragment.getString(R.string.reward_collect),
                        fragment.viewList.get(dayIndex).textView3.text.toString()
                            .toLong(),
                        adFlag = true,
                        lorleLorGameScore = -1,
                        rewardDouble = true
                    )
                }
                // Dismiss runs only after openLeaderboard returns, so a parse failure above leaves
                // the dialog open.
                fragment.dismiss()
            }
            else -> {
                // The whole branch, logging included, is skipped when the fragment has no context.
                val fragment = owner as WaterSortFragment
                val logger = extra as Bundle
                (fragment.context)?.let { contextWaterFrag ->
                    val activity = contextWaterFrag as Activity
                    val string =
                        fragment.getString(R.string.EVENT_button_name)
                    val string2 = fragment.getString(R.string.EVENT_click_waterPuzzle)
                    logAnalyticsEvent(
                        activity, logger, string,
                        "WaterPuzzle_goToStore", string2
                    )
                    // The first argument here is 2, where the daily reward branch passes 4.
                    contextWaterFrag.openLeaderboard(
                        2,
                        fragment.getString(R.string.store)
                    )
                }
            }
        }
    }
}
