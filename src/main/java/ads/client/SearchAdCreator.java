/*
 * Supplies three ways to obtain a search ad: through a remote AdLoaderCreator with a wrapped
 * context, through the ad manager factory with ad type 3, or as a FallbackAdView after recording
 * the search format.
 */
package ads.client;

import android.content.Context;

import app.layout.ClaimFragmentBinding;
import wrapping.RemoteObjectWrapper;

public final class SearchAdCreator extends AdLoader {
    public final ClaimFragmentBinding sdkProvider;
    public final Context context;
    public final AdSizeParcel adSize;
    public final String adUnitId;

    @Override
    public final Object createRemoteAd(AdLoaderCreator creator) {
        RemoteObjectWrapper contextWrapper = new RemoteObjectWrapper<>(this.context);
        return creator.createSearchAd(contextWrapper, this.adSize, this.adUnitId);
    }

    @Override
    public final Object createAdManagerAd() {
        // Unlike the interstitial path, no adapter creator is passed here, so the creator argument
        // is null.
        return ((AdManagerFactory) this.sdkProvider.creatorProxy).createAdManager(this.context, this.adSize, this.adUnitId, null, 3);
    }

    public SearchAdCreator(ClaimFragmentBinding sdkProvider, Context context, AdSizeParcel adSize, String adUnitId) {
        super();
        this.sdkProvider = sdkProvider;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }

    @Override
    public final Object createStubAd() {
        ClaimFragmentBinding.recordAdFormat(this.context, "search");
        return new FallbackAdView();
    }
}
