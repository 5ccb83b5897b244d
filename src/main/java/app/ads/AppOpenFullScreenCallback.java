/*
 * Reacts to an app open ad's full-screen events by updating the shared AppOpenAdManager. On
 * dismissal or failure to show, it clears the held ad and the isShowingAd flag, logs, and runs the
 * supplied callback. Only dismissal then starts loading the next ad for the stored activity. The
 * shown event only logs.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.bradetro.line.adsmanager.AppOpenAdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenAdManager adManager;
    public final AdCallback callback;
    public final Activity activity;

    public AppOpenFullScreenCallback(AppOpenAdManager appOpenAdManager,
                                     AdCallback onDismiss,
                                     Activity activity) {
        super();
        adManager = appOpenAdManager;
        callback = onDismiss;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppOpenAdManager appOpenAdManager = adManager;
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isShowingAd = false;
        Log.d(null, "onAdDismissedFullScreenContent.");
        // The callback runs after the manager state is reset, so it already sees no ad and
        // isShowingAd false.
        callback.run();
        appOpenAdManager.loadAd(activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError resultEvent) {
        AppOpenAdManager appOpenAdManager = adManager;
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isShowingAd = false;
        Log.d(null, "onAdFailedToShowFullScreenContent: " + resultEvent.getMessage());
        // Unlike dismissal, no new load is started after a failure to show.
        callback.run();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        adManager.getClass();
        Log.d(null, "onAdShowedFullScreenContent.");
    }
}
