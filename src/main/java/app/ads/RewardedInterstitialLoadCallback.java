/*
 * Receives the result of a rewarded interstitial load. On failure it only logs and runs onFailure.
 * On success it first attaches a RewardedInterstitialFullScreenCallback built from the same
 * context, unit type, callbacks and reload flag. It then hands the ad to onLoaded inside an
 * InterAdPair. Because the callback is attached first, it is already in place if the caller shows
 * the ad at once.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.bradetro.line.adsmanager.ADUnitType;
import com.bradetro.line.adsmanager.InterAdPair;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final Context context;
    public final ADUnitType adUnitType;
    public final Function0<Unit> onDismissed;
    public final Function0<Unit> onFailure;
    public final Function1<InterAdPair, Unit> onLoaded;
    public final boolean reloadOnDismiss;

    /**
     * The first Function0 becomes onFailure and the second becomes onDismissed. This is the
     * reverse of the order in RewardedInterstitialFullScreenCallback's constructor.
     */
    public RewardedInterstitialLoadCallback(Context context, ADUnitType adUnitType, Function0<Unit> function0, Function0<Unit> function02, Function1<InterAdPair, Unit> function1, boolean reloadOnDismiss) {
        this.onFailure = function0;
        this.onLoaded = function1;
        this.onDismissed = function02;
        this.reloadOnDismiss = reloadOnDismiss;
        this.context = context;
        this.adUnitType = adUnitType;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.e("-->Rewarded", "onFailed ");
        Function0<Unit> function0 = this.onFailure;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd interstitialAd) {
        Log.e("-->Rewarded", "onAdLoaded ");
        // Each loaded ad gets its own full-screen callback carrying the same reload flag.
        interstitialAd.setFullScreenContentCallback(new RewardedInterstitialFullScreenCallback(this.context, this.adUnitType, this.onDismissed, this.onFailure, this.onLoaded, this.reloadOnDismiss));
        Function1<InterAdPair, Unit> function1 = this.onLoaded;
        // When onLoaded is null, the ad still gets its callback but is handed to no one.
        if (function1 != null) {
            // The first two pair slots stay null.
            function1.invoke(new InterAdPair(null, null, interstitialAd));
        }
    }
}
