package app.ads;

import android.content.Context;

import com.bradetro.line.adsmanager.ADUnitType;
import com.bradetro.line.adsmanager.InterAdPair;
import com.bradetro.line.adsmanager.InterAdsManagerKt;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import logging.AdLog;

/**
 * Full-screen events for an interstitial: dismissal runs onDismiss and, when reload is set, loads
 * the next ad; a failed show runs onFailure.
 */
public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final Context context;
    public final ADUnitType adUnitType;
    public final Function0<Unit> onDismiss;
    public final Function0<Unit> onFailure;
    public final Function1<InterAdPair, Unit> onLoaded;
    public final boolean reload;

    public InterstitialFullScreenCallback(Context context, ADUnitType adUnitType, Function0<Unit> onDismiss, Function0<Unit> onFailure, Function1<InterAdPair, Unit> onLoaded, boolean reload) {
        this.context = context;
        this.adUnitType = adUnitType;
        this.onDismiss = onDismiss;
        this.onFailure = onFailure;
        this.onLoaded = onLoaded;
        this.reload = reload;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdLog.logger.log("onAdDismissed Inter AM");
        // Either callback may be null; a null one is skipped.
        if (onDismiss != null) {
            onDismiss.invoke();
        }
        // onDismiss runs before the next load starts. The reload gets the same callbacks and the
        // same reload flag, so every dismissal in the chain loads another ad.
        if (reload) {
            InterAdsManagerKt.loadInterstitialAd(context, adUnitType, reload, onLoaded, onFailure, onDismiss, null);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show loads no replacement, whatever reload says.
        AdLog.logger.log("onAdFailedToShow Inter AM " + adError.getMessage());
        if (onFailure != null) {
            onFailure.invoke();
        }
    }
}
