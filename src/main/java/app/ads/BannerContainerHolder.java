package app.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.bradetro.line.adsmanager.NativeAdPair;
import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.functions.Function1;

/**
 * Stores the context, the container, its id and a callback for a native ad load. A loaded ad goes
 * to the callback, and into the container (inflated from layout containerId) when there is one.
 */
public final class BannerContainerHolder implements NativeAd.OnNativeAdLoadedListener {
    public final Context context;
    public final FrameLayout container;
    public final int containerId;
    public final Function1 callback;

    public BannerContainerHolder(Context context,
                                 int containerId,
                                 Function1 callback,
                                 FrameLayout container) {
        this.context = context;
        this.containerId = containerId;
        this.callback = callback;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (callback != null) {
            callback.invoke(nativeAd);
        }
        if (container != null) {
            new NativeAdPair(nativeAd).populate(context, containerId, container);
        }
    }
}
