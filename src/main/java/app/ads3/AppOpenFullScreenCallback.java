package app.ads3;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.bradetro.line.adsmanager.aoa.base.AppOpenManager;

import kotlin.Unit;

import logging.AdLog;

/**
 * Full-screen content callback for the app open ad.
 */
public final class AppOpenFullScreenCallback extends FullScreenContentCallback {

    public final AppOpenManager manager;
    public final kotlin.jvm.functions.Function0<Unit> onDismissed;

    public AppOpenFullScreenCallback(final AppOpenManager manager, final IncrementShowCountAction showCountAction) {
        this.manager = manager;
        // The show-count action is stored as onDismissed but runs when the ad shows, not on dismissal.
        onDismissed = showCountAction;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppOpenManager appOpenManager = manager;

        // Drop the shown ad and load a new one.
        appOpenManager.appOpenAd = null;
        // The flag is cleared before loadAd(), so the load and the callback below see no ad
        // showing.
        appOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
        // The manager's onAdDismissed runs here, not this object's field, and a null one is
        // skipped.
        kotlin.jvm.functions.Function0<Unit> function0 = appOpenManager.onAdDismissed;

        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Log the reason for ad show failure.
        String mSage = "AOA Ad Failed To Show Full-Screen Content: " + adError.getMessage();
        AdLog.instance.log(mSage);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
	    // The showing flag is set before the held action runs.
	    manager.isShowingAd = true;
        kotlin.jvm.functions.Function0<Unit> function0 = onDismissed;
        if (function0 != null)
	        function0.invoke();
    }

}
