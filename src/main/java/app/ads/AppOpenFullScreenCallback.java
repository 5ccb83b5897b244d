package app.ads;

import android.app.Activity;
import android.util.Log;

import com.bradetro.line.adsmanager.AppOpenAdManager;

import mobileads.ResultEvent;

import util.ViewListUtils;

public final class AppOpenFullScreenCallback extends androidx.datastore.preferences.protobuf.m_2 {
    public final AppOpenAdManager adManager;
    public final AdCallback callback;
    public final Activity activity;

    public AppOpenFullScreenCallback(AppOpenAdManager appOpenAdManager,
                                     ViewListUtils onDismiss,
                                     Activity activity) {
        super();
        adManager = appOpenAdManager;
        callback = onDismiss;
        this.activity = activity;
    }

    /**
     * After a dismissal the ad is cleared, the callback runs, and then a new ad is loaded for the
     * next show.
     */
    @Override
    public final void h() {
        AppOpenAdManager appOpenAdManager = adManager;
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isShowingAd = false;
        Log.d(null, "onAdDismissedFullScreenContent.");
        // The callback runs before the reload, so it sees appOpenAd as null and isShowingAd as
        // false.
        callback.run();
        appOpenAdManager.loadAd(activity);
    }

    /**
     * A failed show clears the ad and runs the callback like a dismissal, but no new ad is loaded.
     */
    @Override
    public final void m(ResultEvent resultEvent) {
        AppOpenAdManager appOpenAdManager = adManager;
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isShowingAd = false;
        Log.d(null, "onAdFailedToShowFullScreenContent: " + resultEvent.message);
        callback.run();
    }

    @Override
    public final void s() {
        // Nothing in the manager changes; it is only dereferenced.
        adManager.getClass();
        Log.d(null, "onAdShowedFullScreenContent.");
    }
}
