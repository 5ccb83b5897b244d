package app.ads3;

import com.bradetro.line.adsmanager.aoa.base.AppOpenManager;

import i7.j_2;

/**
 * Callback for loading the app open ad.
 */
public final class AppOpenLoadCallback extends k7.a_2.a_3 {

    public final AppOpenManager manager;

    public AppOpenLoadCallback(final AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void l(j_2 signalsAdsError) {
        // Handle the error.
        String mSage = "AOA Ad Failed To Load, Reason: " + signalsAdsError.e;
        // A failed load only logs, and the manager's ad is left as it was.
        we.a_2.a.b(mSage);
    }

    @Override
    public final void n(final Object o) {
        // Any other type in o throws ClassCastException here.
        k7.a_2 appOpenAd = (k7.a_2) o;

        AppOpenManager appOpenManager = manager;
        appOpenManager.appOpenAd = appOpenAd;

        // The load time goes to preferences under loadTimeKey, so it outlasts this callback.
        long loadTime = AppOpenManager.currentTime();
        appOpenManager.preferences.edit().putLong(appOpenManager.loadTimeKey, loadTime).apply();
        we.a_2.a.b("Ad Loaded AOA");
    }

}
