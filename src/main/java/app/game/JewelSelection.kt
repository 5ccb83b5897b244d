/*
 * Computes jewel rewards for a reached number by doubling from 1024 until it is no longer below
 * that number, adding one remotely looked-up bonus for each doubling. Both methods take their
 * starting amounts from string resources and cast the held context to Activity for
 * getValueIfConnected, so they need an Activity context.
 */
package app.game

import android.app.Activity
import android.content.Context
import app.netutil.NetworkUtils.getValueIfConnected
import bls.merge.numbers.puzzle.games.R
import java.math.BigInteger

class JewelSelection(val context: Context) {

    fun computeSwapBreakRewards(number: BigInteger): Array<Long> {
        var value = BigInteger("1024")
        var totalJewels = context.getString(R.string.swap_break_jewel_count).toLong()
        var rewardsAcquired: Long = context.getString(R.string.unlockJewelNumber).toLong()
        // Eğer sayı büyükse bonus ödüller ekleyelim.
        var i = 0
        // Each doubling adds one reward and one bonus; for number 4096 the loop runs twice (2048,
        // then 4096), while any number at or below 1024 returns the resource values unchanged.
        while (value < number) {
            value *= BigInteger("2")
            rewardsAcquired++
            i = (i + 1) % 2
            // i goes 1, 0, 1, … so the first doubling reads the odd key and the next the even key,
            // with 10 passed along with whichever key is chosen.
            totalJewels += getValueIfConnected(
                context as Activity
                ,
                if (i == 0) context.getString(R.string.RemoteSwapBreakJewelsEven) else context.getString(
                    R.string.RemoteSwapBreakJewelsOdd
                ),
                10
            )
        }
        // Index 0 is the jewel total, index 1 the reward count.
        return arrayOf(totalJewels, rewardsAcquired)
    }

    // 1024'ün üzerindeki sayılar için ek ödül
    fun computeAdditionReward(number: BigInteger): Long {
        var current = BigInteger.valueOf(1024)
        var addedJewels = context.getString(R.string.addRewardNumber).toLong()
        // Same doubling walk as computeSwapBreakRewards, with one key and 5 passed instead of 10.
        while (current < number) {
            current *= BigInteger.valueOf(2)
            addedJewels += getValueIfConnected(
                context as Activity,
                context.getString(R.string.RemoteRewardAdAdditionJewels),
                5
            )
        }
        return addedJewels
    }

}
