package com.bradetro.line.adsmanager

import android.content.Context
import android.os.Bundle
import app.ads.InterstitialLoadCallback
import app.ads.RemoteConfigKt.isRemoteFlagEnabled
import app.ads.RemoteConfigKt.isSubscribed
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import logging.AdLog

/**
 * Loads one interstitial for adUnit. Subscribers, or a remoteKey whose flag is off, get no ad and
 * onFailed runs instead. The loaded ad reaches onLoaded as an InterAdPair; onClosed runs when it is
 * dismissed, and reload loads the next one then.
 */
fun loadInterstitialAd(
    context: Context,
    adUnit: ADUnitType,
    reload: Boolean,
    onLoaded: ((InterAdPair) -> Unit)?,
    onFailed: (() -> Unit)? = null,
    onClosed: (() -> Unit)? = null,
    remoteKey: String? = null
) {
    // A null remoteKey skips the flag check. When an ad is skipped, onFailed is the only callback
    // that runs; onLoaded and onClosed never do.
    if (isSubscribed(context) || (remoteKey != null && !isRemoteFlagEnabled(remoteKey))) {
        AdLog.log("Ad---> inter off for $remoteKey")
        onFailed?.invoke()
        return
    }
    InterstitialAd.load(
        context,
        context.getString(adUnit.adUnitIDAM),
        AdRequest.Builder().build(),
        InterstitialLoadCallback(context, adUnit, onFailed, onClosed, onLoaded, reload)
    )
}

/**
 * runCatching catches every Throwable thrown by block, not just exceptions.
 */
inline fun <T> resultCatching(block: () -> T): Result<T> = runCatching(block)

fun logFirebaseEvent(name: String, bundle: Bundle, context: Context) {
    // Looks up the analytics instance on each call.
    FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
}
