package app.ads3;

import androidx.datastore.preferences.protobuf.m_2;

import com.bradetro.line.adsmanager.aoa.base.AppOpenManager;

import kotlin.Unit;

/**
 * Full-screen content callback for the app open ad.
 */
public final class AppOpenFullScreenCallback extends m_2 {

    public final AppOpenManager manager;
    public final kotlin.jvm.functions.Function0<Unit> onDismissed;

    public AppOpenFullScreenCallback(final AppOpenManager manager, final IncrementShowCountAction showCountAction) {
        this.manager = manager;
        // The show-count action is stored as onDismissed but runs from s(), not from h().
        onDismissed = showCountAction;
    }

    @Override
    public final void h() {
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
            function0.c();
        }
    }

    @Override
    public final void m(i7.a_2 adError) {
        // Log the reason for ad show failure.
        String mSage = "AOA Ad Failed To Show Full-Screen Content: " + adError.b;
        we.a_2.a.b(mSage);
    }

    @Override
    public final void s() {
	    // The showing flag is set before the held action runs.
	    manager.isShowingAd = true;
        kotlin.jvm.functions.Function0<Unit> function0 = onDismissed;
        if (function0 != null)
	        function0.c();
    }

}
