/*
 * Shows the outcome of a reward: either it tries to show a rewarded ad, or it credits the reward
 * described by its arguments into preferences and shows a message. The arguments bundle drives
 * everything: adflag picks the ad path, SWAP_BREAK_REWARD_FLAG picks swap (0), break (1) or jewels
 * and hints (-1 by default), and rewardDoubleFlag doubles each amount. A "rewardGranted" marker
 * written into the same arguments keeps a recreated view from crediting twice. The OK and add-more
 * buttons report back to the parent through fragment results.
 */
package app.games.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.ads.FullScreenCallbackForwarder
import app.ads.RemoteConfigKt.isRemoteFlagEnabled
import app.core.AppPreferences
import app.layout.RewardBinding
import logging.AdLog
import app.promo.isNetworkAvailable
import app.promo.loadRewardedVideoAd
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.application.GameApp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardFragment : Fragment() {
    companion object {
        /**
         * The starting retry counter and the fallback hint count.
         */
        const val DEFAULT_FLAG = 0
    }

    lateinit var bindingRoot: RewardBinding
    lateinit var tinyDB: AppPreferences
    lateinit var bundle: Bundle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingRoot = RewardBinding.inflate(inflater, null, false)

        // The fragment needs arguments, or this cast throws; later writes to bundle change the
        // arguments themselves.
        bundle = arguments as Bundle
        tinyDB = AppPreferences(context as Context)
        return bindingRoot.root
    }

    /**
     * Stops the completion animation when the view goes away, as onPause does.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bindingRoot.completeAnimation.clearAnimation()
        bindingRoot.completeAnimation.animate().cancel()
    }

    override fun onPause() {
        super.onPause()
        bindingRoot.completeAnimation.clearAnimation()
        bindingRoot.completeAnimation.animate().cancel()
    }

    /**
     * Any exception ends in false. The callback forwarder gets a NetworkStatusHandler and a Ref
     * that show's callback fills with the earned reward.
     */
    fun showRewardAd(): Boolean {
        return try {
            if (canShowRewardAd()) {
                AdLog.logInfo("Show Reward Addd")
                activity?.let { act ->
                    (act.application as GameApp?)?.let { app ->
                        app.adManager?.run {
                            val applicationRef = Ref.ObjectRef<Any>()
                            setFullScreenContentCallback(
                                FullScreenCallbackForwarder(NetworkStatusHandler(this@RewardFragment), applicationRef)
                            )
                            show(act) { reward -> applicationRef.element = reward }
                        }
                        // This inline return leaves showRewardAd with true once the application is
                        // a GameApp, after canShowRewardAd has found a manager.
                        return true
                    }
                }
            }
            false
        } catch (e: Exception) {
            false
        }
    }

    // Retries up to three times to get a loaded rewarded ad.
    fun canShowRewardAd(counter: Int = DEFAULT_FLAG): Boolean {

        // Each attempt requests a load and then checks right away, with no wait between attempts.
        activity?.loadRewardedVideoAd()
        val canShow = (activity?.application as GameApp?)?.adManager != null
        if (!canShow) {
            // Counters 0 to 2 recurse, and at 3 it gives up, so there are four checks in all.
            return if (counter < 3) canShowRewardAd(counter + 1) else {
                false
            }
        }
        return true
    }

    fun grantReward() {
        // The doubled branch and the single branch below differ only in the amounts, the message
        // wording and the coroutine launched at the end.
        val isDoubleReward = bundle.getBoolean("rewardDoubleFlag", false)
        if (isDoubleReward) {
            hideTopAnimation()
            AdLog.logInfo("topAnimationView-------------->")
            activity?.runOnUiThread {
                // Update UI elements here
                bindingRoot.completeAnimation.playAnimation()
            }

            // A missing flag reads as -1, the jewels-or-hint case.
            when (
                bundle.getInt(
                    context?.getString(R.string.SWAP_BREAK_REWARD_FLAG),
                    -1
                )
            ) {
                0 -> {
                    bindingRoot.messageText.text =
                        "${getString(R.string.reward_added)} 2x${getString(R.string.swap)}"
                    tinyDB.putLong2(
                        getString(R.string.reward_swap_count),
                        tinyDB.getLong(getString(R.string.reward_swap_count), 0L) + 2L
                    )
                }

                1 -> {
                    bindingRoot.messageText.text =
                        "${getString(R.string.reward_added)} 2x${getString(R.string.Break)}"
                    tinyDB.putLong2(
                        getString(R.string.reward_break_count),
                        tinyDB.getLong(getString(R.string.reward_break_count), 0L) + 2L
                    )
                }

                -1 -> {
                    val earnedJewelsLong =
                        bundle.getLong(getString(R.string.rewardvalueKey)) * 2
                    val lorleLorHintIntDouble =
                        bundle.getInt(getString(R.string.LORLELOR_HINT)) * 2

                    // Jewels are credited only when there is a jewel amount and no hint amount;
                    // otherwise the hint amount, which may be 0, is added.
                    if ((earnedJewelsLong != 0L) && (lorleLorHintIntDouble == 0)) {
                        val earnedJewel =
                            tinyDB.getLong(getString(R.string.earningjewels), 0L)
                        tinyDB.putLong2(
                            getString(R.string.earningjewels),
                            earnedJewel + earnedJewelsLong
                        )


                        val totalJewels =
                            tinyDB.getLong(getString(R.string.JEWELS_COUNT), 0L)
                        val updatedTotalJewels = totalJewels + earnedJewelsLong
                        tinyDB.putLong2(
                            getString(R.string.JEWELS_COUNT),
                            updatedTotalJewels
                        )

                        val msgString =
                            getString(R.string.you_got) + " " + earnedJewelsLong + " Gems\n" + getString(
                                R.string.now_you_have
                            ) + " " + updatedTotalJewels.toString() + " Jewels"
                        bindingRoot.messageText.text = msgString
                    } else {
                        val lorleLorHintAtomic =
                            tinyDB.sharedPreferences.getInt(getString(R.string.LORLELOR_HINT), DEFAULT_FLAG)
                        val newLorleLorHintAtomic: Int =
                            lorleLorHintAtomic + lorleLorHintIntDouble
                        // putInt2 takes the value first and the key second.
                        tinyDB.putInt2(
                            newLorleLorHintAtomic,
                            getString(R.string.LORLELOR_HINT)
                        )

                        bindingRoot.messageText.text =
                            getString(R.string.reward_added) + " $lorleLorHintIntDouble Hint\n Now You have $newLorleLorHintAtomic Hint"
                    }
                }
            }
            showButtons()
            // Only the doubled path launches rewardSuccessCoroutine, on the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch { rewardSuccessCoroutine() }
        } else {
            hideTopAnimation()
            AdLog.logInfo("topAnimationView-------------->")
            activity?.runOnUiThread {
                // Update UI elements here
                bindingRoot.completeAnimation.playAnimation()
            }
            when (
                bundle.getInt(
                    context?.getString(R.string.SWAP_BREAK_REWARD_FLAG),
                    -1
                )
            ) {
                0 -> {
                    bindingRoot.messageText.text =
                        "${getString(R.string.reward_added)} 1x${getString(R.string.swap)}"
                    tinyDB.putLong2(
                        getString(R.string.reward_swap_count),
                        tinyDB.getLong(getString(R.string.reward_swap_count), 0L) + 1L
                    )
                }

                1 -> {
                    bindingRoot.messageText.text =
                        "${getString(R.string.reward_added)} 1x${getString(R.string.Break)}"
                    tinyDB.putLong2(
                        getString(R.string.reward_break_count),
                        tinyDB.getLong(getString(R.string.reward_break_count), 0L) + 1L
                    )
                }

                -1 -> {
                    val earnedJewelsLong =
                        bundle.getLong(getString(R.string.rewardvalueKey))
                    val lorleLorHintIntDouble =
                        bundle.getInt(getString(R.string.LORLELOR_HINT))
                    if ((earnedJewelsLong != 0L) && (lorleLorHintIntDouble == 0)) {
                        val earnedJewel =
                            tinyDB.getLong(getString(R.string.earningjewels), 0L)
                        tinyDB.putLong2(
                            getString(R.string.earningjewels),
                            earnedJewel + earnedJewelsLong
                        )

                        val totalJewels =
                            tinyDB.getLong(getString(R.string.JEWELS_COUNT), 0L)
                        val updatedTotalJewels = totalJewels + earnedJewelsLong
                        tinyDB.putLong2(
                            getString(R.string.JEWELS_COUNT),
                            updatedTotalJewels
                        )
                        val msgString =
                            getString(R.string.you_got) + " " + earnedJewelsLong + " " + getString(R.string.gems) + "\n" + getString(R.string.now_you_have) + " " + updatedTotalJewels.toString() + " " + getString(
                                R.string.gems
                            )
                        bindingRoot.messageText.text = msgString
                    } else {
                        val lorleLorHintAtomic =
                            tinyDB.sharedPreferences.getInt(getString(R.string.LORLELOR_HINT), DEFAULT_FLAG)
                        val newLorleLorHintAtomic: Int =
                            lorleLorHintAtomic + lorleLorHintIntDouble
                        tinyDB.putInt2(
                            newLorleLorHintAtomic,
                            getString(R.string.LORLELOR_HINT)
                        )

                        bindingRoot.messageText.text =
                            getString(R.string.reward_added) + " $lorleLorHintIntDouble ${
                                getString(
                                    R.string.hint
                                )
                            }\n${getString(R.string.now_you_have)} $newLorleLorHintAtomic ${
                                getString(
                                    R.string.hint
                                )
                            }"
                    }
                }
            }
            showButtons()
        }
    }

    /**
     * With adflag set, a shown ad returns early and leaves the loader up; otherwise a
     * later-or-connectivity message appears. Without adflag, the reward is granted once; after
     * that, only the buttons are shown again. Any exception is ignored.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            if (bundle.getBoolean(context?.getString(R.string.adflag), false)) {
                activity?.let {
                    if (it.isNetworkAvailable()) {
                        if (!isRemoteFlagEnabled("show_reward")) {
                            AdLog.logInfo("RemoteconfigOff false SHOW_REWARD_VIDEO_AD.isEnabledRemotely()")
                        } else {
                            AdLog.logInfo("SHOW_REWARD_VIDEO_AD.isEnabledRemotely()")
                            if (showRewardAd()) return
                        }
                        showMessage(getString(R.string.please_come_back_later))

                    } else showMessage(getString(R.string.please_check_internet_connectivity))
                }
            } else if (!bundle.getBoolean("rewardGranted", false)) {
                // Marked before granting so a recreated view skips straight to the buttons.
                bundle.putBoolean("rewardGranted", true)
                grantReward()
            } else {
                hideTopAnimation()
                showButtons()

            }

        } catch (e: Exception) {

        }

    }

    fun hideTopAnimation() {
        bindingRoot.loading.visibility = View.GONE
    }

    /**
     * OK posts "result" with rewardFragmentClose; with addmore_flag set, the add-more button also
     * appears and posts "gemsAddMoreTrigger".
     */
    fun showButtons() {
        bindingRoot.messageText.visibility = View.VISIBLE
        bindingRoot.btnOk.visibility = View.VISIBLE
        bindingRoot.btnOk.setOnClickListener {
            setFragmentResult("result", bundleOf("rewardFragmentClose" to true))
        }
        if (bundle.getBoolean(getString(R.string.addmore_flag), false)) {
            bindingRoot.btnAddMore.visibility = View.VISIBLE
            bindingRoot.btnAddMore.setOnClickListener {
                setFragmentResult(
                    "gemsAddMoreTrigger", bundleOf("addMoreGems" to true)
                )
            }
        }
    }

    /**
     * Replaces the loader with the message and the buttons.
     */
    fun showMessage(messageString: String) {
        hideTopAnimation()
        bindingRoot.messageText.text = messageString
        showButtons()
    }
}
