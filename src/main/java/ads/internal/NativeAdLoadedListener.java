/*
 * Receives a loaded NativeAd, wraps it in NativeAdData and hands it to the BannerContainerHolder
 * given to the constructor.
 */
package ads.internal;

import android.content.Context;
import android.view.View;

import app.ads.BannerContainerHolder;
import app.ads.NativeAdUtils;
import callback.AdResultCallback;
import nativead.AdLoadCallback;
import nativead.NativeAdLoadResult;
import app.games.ui.MultiTaskRunnable;

public final class NativeAdLoadedListener extends VideoControllerStub {

    public final NativeAdLoadResult.Callback loader;

    public NativeAdLoadedListener(BannerContainerHolder bannerContainerHolder) {
        this.loader = bannerContainerHolder;
    }

    @Override
    public final void onAdLoaded(NativeAd ad) {
        NativeAdData nativeAdData = new NativeAdData(ad);
        // This cast cannot fail, since the constructor only accepts a BannerContainerHolder.
        final BannerContainerHolder adLoader = (BannerContainerHolder) loader;
        Context ctx = adLoader.context;
        AdLoadCallback selectedLayout = NativeAdUtils.inflateAdView(ctx, adLoader.containerId);
        // The runnable is posted to the container's UI-thread queue only when a layout was
        // inflated and a container is present; otherwise no view is built.
        if (selectedLayout != null) {
            View container = adLoader.container;
            if (container != null) {
                container.post(new MultiTaskRunnable(container, nativeAdData, selectedLayout, ctx, 1));
            }
        }
        // Runs whether or not the view was posted.
        AdResultCallback callback = adLoader.callback;
        if (callback != null) {
            callback.onResult(nativeAdData);
        }
    }
}
