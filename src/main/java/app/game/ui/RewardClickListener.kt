/*
 * Handles three clicks by kind: the same large-text toggle as ProfileClickListener, the daily
 * reward claim, and the water-sort theme button. A claim picks its reward from the current day
 * index and opens screen 4 with it. It then advances the day and saves the claim flag, first-claim
 * marker, date and wrapped day count in tinyDB. Last, it refreshes the day views, starts the
 * countdown and closes the dialog.
 */
package app.game.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ads2.WaterSortFragment
import app.dailyreward.DailyRewardDialogue
import app.layout.DailyRewardBinding
import app.layout.ToggleSettingsBinding
import app.promo.getCurrentDate
import app.promo.logAnalyticsEvent
import app.promo.openLeaderboard
import bls.merge.numbers.puzzle.games.R

class RewardClickListener(private val target: Fragment, private val extra: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as LorleLorGameFragment; val popUpBinding = extra as ToggleSettingsBinding
                if (fragment.context != null) {
                    fragment.largeFontEnabled = !fragment.largeFontEnabled
                    fragment.persistenceViewModel.setLargeTextEnabled(fragment.largeFontEnabled)
                    popUpBinding.vibrationSwitch.isChecked = fragment.largeFontEnabled
                }
            }
            1 -> {
                val dialog = target as DailyRewardDialogue; val eventParams = extra as Bundle
                logAnalyticsEvent(dialog.activity as Activity, eventParams, dialog.getString(R.string.EVENT_button_name), "Rewarded Claim Button", dialog.getString(R.string.EVENT_click_DailyReward))
                dialog.bindingRoot.button.elevation = 0f
                // idx is read before claimedDays grows, so the reward matches the day being
                // claimed. Day 1 passes the frame's hint number, and days 3 and 5 pass a
                // lorleLorGameScore of 1 and 0. Any other day passes that day's textView3 amount
                // as rewardValue, with a score of -1.
                val idx = dialog.claimedDays.toInt()
                when (idx) {
                    1 -> (dialog.context as Context).openLeaderboard(4, dialog.getString(R.string.reward_collect), rewardValue = 0L, adFlag = false, lorleLorHintCount = (dialog.bindingRoot.frame as DailyRewardBinding).textView3.text.toString().toInt())
                    3 -> (dialog.context as Context).openLeaderboard(4, dialog.getString(R.string.reward_collect), rewardValue = 0L, adFlag = false, lorleLorGameScore = 1)
                    5 -> (dialog.context as Context).openLeaderboard(4, dialog.getString(R.string.reward_collect), rewardValue = 0L, adFlag = false, lorleLorGameScore = 0)
                    else -> (dialog.context as Context).openLeaderboard(4, dialog.getString(R.string.reward_collect), rewardValue = dialog.viewList[idx].textView3.text.toString().toLong(), adFlag = false, lorleLorGameScore = -1)
                }
                dialog.claimedDays++
                dialog.tinyDB.putBoolean2(dialog.getString(R.string.RewardFlag), true)
                // The first-claim marker is written only when it is not already DONE.
                if (dialog.tinyDB.getString(dialog.getString(R.string.REWARD_DialogueFirst),"") != dialog.getString(R.string.DONE)) {
                    dialog.tinyDB.putString2(dialog.getString(R.string.REWARD_DialogueFirst),dialog.getString(R.string.DONE))
                }
                dialog.tinyDB.putString2(dialog.getString(R.string.RewardDate), getCurrentDate(dialog.formateDate))
                // The stored count wraps at the number of day views. For example, with 7 views and
                // claimedDays going from 6 to 7, 0 is stored, while claimedDays in memory stays 7.
                dialog.tinyDB.putLong2(dialog.getString(R.string.RewardCount), dialog.claimedDays % dialog.viewList.size)
                dialog.refreshDayViews()
                dialog.startCountdown()
                dialog.dismiss()
            }
            else -> {
                val fragment = target as WaterSortFragment; val params = extra as Bundle
                // Theme selection: only when the bottle view accepts button clicks.
                if (fragment.bottleView.isPerformButtonClick()) {
                    logAnalyticsEvent(fragment.context as Activity, params, fragment.getString(R.string.EVENT_button_name), "WaterPuzzle_SelectTheme", fragment.getString(R.string.EVENT_click_waterPuzzle))
                    // Screen 7 opens with an empty label, and nothing opens when the fragment has
                    // no context.
                    fragment.context?.openLeaderboard(7, "")
                }
            }
        }
    }
}
