/*
 * Forwards a rewarded video load result. A failure runs the optional error action and then logs
 * the error's message. A success passes the ad to the ready action and then writes a debug log.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import kotlin.Unit;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import app.rewarded.RewardedAdErrorAction;
import app.rewarded.RewardedAdReadyAction;
import logging.AdLog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RewardedVideoLoadCallback extends RewardedAdLoadCallback {
    public final Function0<Unit> onFailure;
    public final Function1<RewardedAd, Unit> onLoaded;

    /**
     * The action objects are stored as plain Function0 and Function1 fields, so each must
     * implement that interface.
     */
    public RewardedVideoLoadCallback(RewardedAdErrorAction function0, RewardedAdReadyAction function1) {
        this.onFailure = function0;
        this.onLoaded = function1;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Function0<Unit> function0 = this.onFailure;
        if (function0 != null) {
            function0.invoke();
        }
        AdLog.INSTANCE.log("Ad--->RewardedVideoAd >>> onFailed, error: " + error.getMessage());
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        // onLoaded is invoked without a null check, so a ready action must always be supplied.
        this.onLoaded.invoke(ad);
        AdLog.INSTANCE.debug("Ad--->RewardedVideoAd >>> onLoaded");
    }
}
