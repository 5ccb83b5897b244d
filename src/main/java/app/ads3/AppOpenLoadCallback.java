/*
 * Stores a newly loaded app open ad in its manager and saves the load time to the manager's
 * preferences; on failure it only logs.
 */
package app.ads3;

import com.bradetro.line.adsmanager.aoa.base.AppOpenManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import logging.AdLog;

/**
 * Callback for loading the app open ad.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenManager manager;

    public AppOpenLoadCallback(final AppOpenManager manager) {
        this.manager = manager;
    }

    /**
     * A failed load leaves the manager's current ad untouched and schedules no retry.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError signalsAdsError) {
        // Handle the error.
        String mSage = "AOA Ad Failed To Load, Reason: " + signalsAdsError.getMessage();
        AdLog.instance.log(mSage);
    }

    @Override
    public final void onAdLoaded(final AppOpenAd o) {
        AppOpenAd appOpenAd = o;

        AppOpenManager appOpenManager = manager;
        // The new ad replaces any ad the manager held before.
        appOpenManager.appOpenAd = appOpenAd;

        long loadTime = AppOpenManager.currentTime();
        // The time is written under loadTimeKey with apply, which saves to disk asynchronously.
        appOpenManager.preferences.edit().putLong(appOpenManager.loadTimeKey, loadTime).apply();
        AdLog.instance.log("Ad Loaded AOA");
    }

}
