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

/**
 * Full-screen events for a rewarded interstitial; when reloadOnDismiss is set, it loads the next
 * ad after the current one ends.
 */
public final class RewardedInterstitialFullScreenCallback extends FullScreenContentCallback {
    public final Context context;
    public final boolean reloadOnDismiss;
    public final Function1<InterAdPair, Unit> onLoaded;
    public final Function0<Unit> onFailure;
    public final ADUnitType adUnitType;
    public final Function0<Unit> onDismissed;
    public RewardedInterstitialFullScreenCallback(Context context, ADUnitType adUnitType, Function0<Unit> function0, Function0<Unit> function02, Function1<InterAdPair, Unit> function1, boolean reloadOnDismiss) {
        this.onDismissed = function0;
        this.reloadOnDismiss = reloadOnDismiss;
        this.context = context;
        this.adUnitType = adUnitType;
        this.onLoaded = function1;
        this.onFailure = function02;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e("-->Rewarded", "onAdDismissed");

        Function0<Unit> function0 = this.onDismissed;
        if (function0 != null) {
            function0.invoke();
        }
        if (this.reloadOnDismiss) {
            RewardedAdsManagerKt.loadRewardedInterstitialAd(this.context, this.adUnitType, this.reloadOnDismiss, this.onLoaded, this.onDismissed, this.onFailure, null);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Function0<Unit> failure = this.onFailure;
        if (failure != null) {
            failure.invoke();
        }
        if (this.reloadOnDismiss) {
            RewardedAdsManagerKt.loadRewardedInterstitialAd(this.context, this.adUnitType, this.reloadOnDismiss, this.onLoaded, this.onDismissed, this.onFailure, null);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
