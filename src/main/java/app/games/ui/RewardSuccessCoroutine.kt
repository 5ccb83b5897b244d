/*
 * Records a claimed reward in RewardFragment's tinyDB: sets the reward flag, marks the first
 * dialogue done, saves today's dd/MM/yyyy date and stores one more than getRewardTimeDiff's
 * result, modulo 7.
 */
package app.games.ui

import android.content.Context
import app.promo.getCurrentDate
import app.promo.getRewardTimeDiff
import bls.merge.numbers.puzzle.games.R
import java.text.SimpleDateFormat
import java.util.Locale

suspend fun RewardFragment.rewardSuccessCoroutine() {
    val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    var rewardIncDiff = (context as Context).getRewardTimeDiff(tinyDB, simpleDateFormat)

    //Reward flag done
    tinyDB.putBoolean2(getString(R.string.RewardFlag), true)

    //Reward first dialogue
    if (tinyDB.getString(getString(R.string.REWARD_DialogueFirst), "") != getString(R.string.DONE)) {
        tinyDB.putString2(getString(R.string.REWARD_DialogueFirst), getString(R.string.DONE))
    }

    //Reward date
    tinyDB.putString2(getString(R.string.RewardDate), getCurrentDate(simpleDateFormat))

    //Reward increment
    rewardIncDiff += 1
    // For example, a difference of 6 becomes 7 and is stored as 0, while 2 is stored as 3.
    tinyDB.putLong2(getString(R.string.RewardCount), (rewardIncDiff % 7))
}
