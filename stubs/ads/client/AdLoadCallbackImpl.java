// Stands in for Mobile Ads' load-callback binder (not served): the app's callback and the ad
// that a load answers with.
package ads.client;

public class AdLoadCallbackImpl extends AdLoadCallbackStub {
    public com.google.android.gms.ads.AdLoadCallback callback;
    public Object loadedAd;

    public AdLoadCallbackImpl(com.google.android.gms.ads.AdLoadCallback callback, Object loadedAd) {
        this.callback = callback;
        this.loadedAd = loadedAd;
    }
}
