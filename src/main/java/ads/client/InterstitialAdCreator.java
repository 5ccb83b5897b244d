/*
 * Supplies three ways for the AdLoader base to obtain an interstitial ad: through a remote
 * AdLoaderCreator with the context wrapped for binder transfer, through the ad manager factory
 * held by sdkProvider with ad type 2, or as a FallbackAdView after recording the interstitial
 * format.
 */
package ads.client;

import android.content.Context;

import ads.internal.AdapterCreator;
import ads.internal.AdapterCreatorStub;
import app.layout.ClaimFragmentBinding;
import wrapping.RemoteObjectWrapper;

public final class InterstitialAdCreator extends AdLoader {
    public final ClaimFragmentBinding sdkProvider;
    public final Context context;
    public final AdSizeParcel adSize;
    public final String adUnitId;
    public final AdapterCreator adRequest;

    @Override
    public final Object createRemoteAd(AdLoaderCreator creator) {
        RemoteObjectWrapper contextWrapper = new RemoteObjectWrapper<>(this.context);
        return creator.createInterstitialAd(contextWrapper, this.adSize, this.adUnitId, this.adRequest);
    }

    @Override
    public final Object createAdManagerAd() {
        // The creatorProxy field must hold an AdManagerFactory, otherwise this cast throws
        // ClassCastException.
        return ((AdManagerFactory) this.sdkProvider.creatorProxy).createAdManager(this.context, this.adSize, this.adUnitId, this.adRequest, 2);
    }

    public InterstitialAdCreator(ClaimFragmentBinding sdkProvider, Context context, AdSizeParcel adSize, String adUnitId, AdapterCreatorStub adRequest) {
        super();
        this.sdkProvider = sdkProvider;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
    }

    @Override
    public final Object createStubAd() {
        // The format is recorded against the context before the fallback view is returned.
        ClaimFragmentBinding.recordAdFormat(this.context, "interstitial");
        return new FallbackAdView();
    }
}
