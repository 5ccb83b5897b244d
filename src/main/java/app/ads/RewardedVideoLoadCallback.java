package app.ads;

import adsapi.AdError;
import kotlin.Unit;
import loading.LoadCallbackBase;
import rewarded.AdHolder;
import rewardflow.RewardedFailureHandler;
import rewardflow.RewardedLoadedHandler;
import logging.AdLog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Load callback for a rewarded video that relays failure and success.
 */
public final class RewardedVideoLoadCallback extends LoadCallbackBase {
    public final Function0<Unit> onFailure;
    public final Function1<AdHolder, Unit> onLoaded;

    public RewardedVideoLoadCallback(RewardedFailureHandler function0, RewardedLoadedHandler function1) {
        this.onFailure = function0;
        this.onLoaded = function1;
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        Function0<Unit> function0 = this.onFailure;
        if (function0 != null) {
            function0.invoke();
        }
        AdLog.INSTANCE.log("Ad--->RewardedVideoAd >>> onFailed, error: " + error.message);
    }

    @Override
    public void onAdLoaded(Object holder) {
        AdHolder ad = (AdHolder) holder;
        Intrinsics.checkNotNullParameter(ad, "ad");
        this.onLoaded.invoke(ad);
        AdLog.INSTANCE.debug("Ad--->RewardedVideoAd >>> onLoaded");
    }
}
