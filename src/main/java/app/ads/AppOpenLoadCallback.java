/*
 * Records the result of an app open ad load in the shared AppOpenAdManager. On success it stores
 * the ad, clears isLoadingAd and stamps loadTime. On failure it only clears isLoadingAd and logs,
 * so any ad stored earlier stays in place.
 */
package app.ads;

import android.util.Log;

import com.bradetro.line.adsmanager.AppOpenAdManager;

import java.util.Date;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager adManager;

    public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager) {
        super();
        adManager = appOpenAdManager;
    }

    @Override
    public final void onAdLoaded(AppOpenAd obj) {
        AppOpenAdManager appOpenAdManager = adManager;
        appOpenAdManager.appOpenAd = obj;
        appOpenAdManager.isLoadingAd = false;
        // loadTime holds milliseconds since the epoch, taken at the moment the load finished.
        appOpenAdManager.loadTime = new Date().getTime();
        Log.d(null, "onAdLoaded.");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AppOpenAdManager appOpenAdManager = adManager;
        appOpenAdManager.isLoadingAd = false;
        Log.d(null, "onAdFailedToLoad: " + loadAdError.getMessage());
    }
}
