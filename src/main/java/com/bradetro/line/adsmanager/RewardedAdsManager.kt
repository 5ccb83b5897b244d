package com.bradetro.line.adsmanager

import android.content.Context
import app.ads.RemoteConfigKt.isRemoteFlagEnabled
import app.ads.RemoteConfigKt.isSubscribed
import app.ads.RewardedInterstitialLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

/**
 * Loads one rewarded interstitial for adUnit; like loadInterstitialAd, subscribers or a remoteKey
 * whose flag is off get onFailure instead. The ad reaches onLoaded in InterAdPair.rewardedInterAM.
 */
fun loadRewardedInterstitialAd(
    context: Context,
    adUnit: ADUnitType,
    reload: Boolean,
    onLoaded: ((InterAdPair) -> Unit)?,
    onDismissed: (() -> Unit)?,
    onFailure: (() -> Unit)?,
    remoteKey: String? = null
) {
    // Same gate as loadInterstitialAd but not logged; a null remoteKey skips the flag check.
    if (isSubscribed(context) || (remoteKey != null && !isRemoteFlagEnabled(remoteKey))) {
        onFailure?.invoke()
        return
    }
    // reload goes to the callback so it can load the next ad once this one is dismissed.
    RewardedInterstitialAd.load(
        context,
        context.getString(adUnit.adUnitIDAM),
        AdRequest.Builder().build(),
        RewardedInterstitialLoadCallback(context, adUnit, onFailure, onDismissed, onLoaded, reload)
    )
}
