package com.bradetro.line.adsmanager

import app.ads.RemoteConfigKt.isSubscribed
import android.app.Activity
import android.os.Bundle
import androidx.annotation.Keep
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd as InterstitialAdManager
import com.google.android.gms.ads.OnUserEarnedRewardListener as RewardCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd as RewardedInterAdManager

/**
 * Holds up to three ad sources; showAd picks one, and nothing is shown for subscribed users.
 */
@Keep
data class InterAdPair(
    var interAM: InterstitialAdManager? = null,
    var interFB: InterstitialAd? = null,
    var rewardedInterAM: RewardedInterAdManager? = null
) {


    fun showAd(context: Activity,checkDelay: Boolean = false, rewardCallback: RewardCallback? = null): Boolean {
        var isShow = false;

        if (!isSubscribed(context)) {

            // Taken only when there is no interAM and interFB is not loaded. The rewarded ad then
            // needs both its manager and a callback, or false is returned.
            if ((interAM == null) && !(interFB!=null && interFB!!.isAdLoaded)) {

                if (interFB!=null && interFB!!.isAdLoaded) {

                    resultCatching{

                        logFirebaseEvent(
                            "ad_impr_inter_FB",
                            Bundle(),
                            context
                        )
                    }
                    interFB?.show()
                } else if (rewardedInterAM != null && rewardCallback != null) {
                    rewardedInterAM?.show(context, rewardCallback)
                } else {
                    return isShow
                }
            }
            else if(!checkDelay || (checkDelay && InterDelayTimer.isDelaySpent())){
                if(interAM!=null){
                    interAM?.show(context)
                }else{
                    interFB?.show()
                }
            }
            // Reached for every non-subscriber not returned early above, whether or not the delay
            // allowed a show.
            isShow = true
        }
        return isShow
    }



    /**
     * Only interAM counts, so a loaded interFB or rewardedInterAM alone reports false.
     */
    fun isLoaded(): Boolean {
        return interAM != null
    }

}
