/*
 * Handles the result of an interstitial ad load. On success it attaches an
 * InterstitialFullScreenCallback built from every stored setting, so later show events use the
 * same context, unit type, handlers and showOnLoad flag. It then hands the ad to onSuccess. On
 * failure it logs the error message and runs onFailure. Each handler may be null and is skipped in
 * that case.
 */
package app.ads;

import android.content.Context;

import com.bradetro.line.adsmanager.ADUnitType;
import com.bradetro.line.adsmanager.InterAdPair;

import com.google.android.gms.ads.LoadAdError;

import kotlin.Unit;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import logging.AdLog;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Context appContext;
    /**
     * Optional; when it is null, a failed load only logs.
     */
    public final Function0<Unit> onFailure;
    public final Function1<InterAdPair, Unit> onSuccess;
    public final Function0<Unit> onDismiss;
    /**
     * Not read in this class; it is only passed on to the full-screen callback.
     */
    public final boolean showOnLoad;
    public final ADUnitType adUnitType;

    public InterstitialLoadCallback(Context context,
                                    ADUnitType adUnitType,
                                    Function0 onFailure,
                                    Function0 onDismiss,
                                    Function1 onSuccess,
                                    boolean showOnLoad) {
        super();
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
        this.onDismiss = onDismiss;
        this.showOnLoad = showOnLoad;
        appContext = context;
        this.adUnitType = adUnitType;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        AdLog.logger.log("onAdLoaded Inter AM");
        // The full-screen callback is set before onSuccess runs, so an ad shown from inside
        // onSuccess already reports its events.
        interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(appContext, adUnitType, onDismiss, onFailure, onSuccess, showOnLoad));
        Function1<InterAdPair, Unit> function1 = onSuccess;
        if (function1 != null) {
            // Only the ad is given here; the pair's other fields stay null.
            function1.invoke(new InterAdPair(interstitialAd, null, null));
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLog.logger.log("onFailed Inter AM " + loadAdError.getMessage());
        Function0<Unit> function0 = onFailure;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
