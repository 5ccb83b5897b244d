/*
 * Handles the full-screen events of a shown rewarded interstitial ad. Dismissal runs onDismissed,
 * and a failure to show runs onFailure. In either case, when reloadOnDismiss is true, a new load
 * starts through RewardedAdsManagerKt.loadRewardedInterstitialAd with the same context, unit type,
 * callbacks and flag. Every callback may be null.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.bradetro.line.adsmanager.ADUnitType;
import com.bradetro.line.adsmanager.InterAdPair;
import com.bradetro.line.adsmanager.RewardedAdsManagerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RewardedInterstitialFullScreenCallback extends FullScreenContentCallback {
    public final Context context;
    public final boolean reloadOnDismiss;
    public final Function1<InterAdPair, Unit> onLoaded;
    public final Function0<Unit> onFailure;
    public final ADUnitType adUnitType;
    public final Function0<Unit> onDismissed;
    public RewardedInterstitialFullScreenCallback(Context context, ADUnitType adUnitType, Function0<Unit> onDismissed, Function0<Unit> onFailure, Function1<InterAdPair, Unit> onLoaded, boolean reloadOnDismiss) {
        this.onDismissed = onDismissed;
        this.reloadOnDismiss = reloadOnDismiss;
        this.context = context;
        this.adUnitType = adUnitType;
        this.onLoaded = onLoaded;
        this.onFailure = onFailure;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e("-->Rewarded", "onAdDismissed");

        if (this.onDismissed != null) {
            // The caller's callback runs before the reload request is made.
            this.onDismissed.invoke();
        }
        if (this.reloadOnDismiss) {
            // reloadOnDismiss is passed on as well, so the new request carries the same setting.
            // The last argument is always null.
            RewardedAdsManagerKt.loadRewardedInterstitialAd(this.context, this.adUnitType, this.reloadOnDismiss, this.onLoaded, this.onDismissed, this.onFailure, null);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        if (this.onFailure != null) {
            this.onFailure.invoke();
        }
        if (this.reloadOnDismiss) {
            // A failure to show triggers the same reload as a dismissal, but only after onFailure
            // has run.
            RewardedAdsManagerKt.loadRewardedInterstitialAd(this.context, this.adUnitType, this.reloadOnDismiss, this.onLoaded, this.onDismissed, this.onFailure, null);
        }
    }

    /**
     * Showing needs no action here.
     */
    @Override
    public void onAdShowedFullScreenContent() {
    }
}
