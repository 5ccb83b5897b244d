/*
 * Passes a mediation adapter's native ad load back to the remote side. onAdLoaded wraps the ad,
 * stores a mapper built from it on the MediationAdHolder, and then notifies the holder's remote. A
 * RemoteException is logged through logException instead of propagating.
 */
package ads.internal;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.ads.mediation.admob.AdMobAdapter;

import com.google.android.gms.common.internal.Preconditions;
import formats.NativeAdFormat;
import mediation.NativeListener;

public final class MediationAdLoadedAdapter extends VideoControllerStub {

    public final NativeAdFormat.Listener listenerWrapper;

    public MediationAdLoadedAdapter(com.google.ads.mediation.e listenerWrapper) {
        this.listenerWrapper = listenerWrapper;
    }

    @Override
    public final void onAdLoaded(NativeAd nativeAd) {
        NativeAdWrapper nativeAdWrapper = new NativeAdWrapper(nativeAd);
        com.google.ads.mediation.e listener = (com.google.ads.mediation.e) listenerWrapper;
        final NativeListener nativeListener = listener.b;
        final AbstractAdViewAdapter mediationAdapter = listener.a;
        com.google.ads.mediation.a_2 mapper = new com.google.ads.mediation.a_2(nativeAdWrapper);
        // The cast throws ClassCastException if the listener is not a MediationAdHolder.
        final MediationAdHolder mediationAdHolder = (MediationAdHolder) nativeListener;
        // Stops with an exception when called off the main thread, before any state is changed.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdsLogger.logDebug("Adapter called onAdLoaded.");
        // Stored before notifyAdLoaded, so the mapper is already in place when the remote side is
        // notified.
        mediationAdHolder.listener = mapper;

        if (!(mediationAdapter instanceof AdMobAdapter)) {
            Object obj = new Object();
            new LockedAdHolder();
            synchronized (obj) {
            }
        }

        try {
            mediationAdHolder.remote.notifyAdLoaded();
        } catch (RemoteException e) {
            AdsLogger.logException(e);
        }
    }
}
