/*
 * Ad view that performs no ad work: its setters and lifecycle calls do nothing and its getters
 * return null, except that setAdListener stores the listener. loadAd logs an error, posts a
 * DispatchRunnable with id 0 to a shared handler and returns false; when that runnable runs it
 * reports error code 1 to the stored listener, if one has been set.
 */
package ads.client;

import ads.internal.AdMetadataListener;
import ads.internal.AdSizes;
import ads.internal.AdsLogger;
import ads.internal.AppEventListenerHolder;
import wrapping.RemoteObject;
import wrapping.RemoteObjectWrapper;

public final class FallbackAdView extends BaseAdView {
    /**
     * Set only by setAdListener and read by DispatchRunnable when it reports the load failure;
     * stays null until a listener is set.
     */
    public ErrorCodeListener adListener;

    @Override
    public final String getAdUnitId() {
        return null;
    }

    @Override
    public final void setAdOptions(FlagsParcel flagsParcel) {
    }

    @Override
    public final void setImmersiveMode(boolean immersiveMode) {
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void setAdEventListener(AdEventListener listener) {
    }

    @Override
    public final void setAdSize(IntValueParcel intValueParcel) {
    }

    @Override
    public final void onContextAvailable(RemoteObjectWrapper contextWrapper) {
    }

    @Override
    public final void setMuted(boolean muted) {
    }

    @Override
    public final void setAdListener(AdListenerImpl adListener) {
        this.adListener = adListener;
    }

    @Override
    public final void setAdMetadataListener(AdMetadataListener listener) {
    }

    @Override
    public final void setPaidEventListener(AppEventListenerHolder holder) {
    }

    @Override
    public final void setVideoEventListener(VideoEventListener listener) {
    }

    @Override
    public final boolean loadAd(AdRequestParcel request) {
        // The failure is reported through the handler rather than from within this call, so the
        // listener is not invoked on the caller's stack.
        AdsLogger.logError("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        AdSizes.handler.post(new DispatchRunnable(0, this));
        return false;
    }

    @Override
    public final void setDisplayInfo(ProfileFragment profileFragment) {
    }

    @Override
    public final void loadAdWithConfig(AdRequestParcel request, AdLoadCallback callback) {
    }

    /**
     * The getters here return null, so callers must handle a missing ad size, response info, video
     * controller and renderer info.
     */
    @Override
    public final AdSizeParcel getAdSize() {
        return null;
    }

    @Override
    public final ResponseInfoInterface getResponseInfo() {
        return null;
    }

    @Override
    public final VideoController getVideoController() {
        return null;
    }

    @Override
    public final RemoteObject getCustomRendererInfo() {
        return null;
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void setAdSizes(AdSizeParcel adSizes) {
    }

    @Override
    public final void pause() {
    }
}
