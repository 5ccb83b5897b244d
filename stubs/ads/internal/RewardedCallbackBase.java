// Stands in for Mobile Ads' rewarded-ad callback base (not served), with the callbacks
// EmptyRewardedCallback answers.
package ads.internal;

import com.google.android.gms.dynamic.IObjectWrapper;

import wrappers.LoadedAd;

public abstract class RewardedCallbackBase {
    public abstract void onAdLoaded(LoadedAd ad);

    public abstract LoadedAd getAdPlaceholder(String s);

    public abstract void onAdFailed(IObjectWrapper wrapper, int code);

    public abstract void onAdLeft(IObjectWrapper wrapper);

    public abstract void onAdImpression(IObjectWrapper wrapper);

    public abstract void onAdClicked();

    public abstract void onAdOpened(IObjectWrapper wrapper);

    public abstract void onAdClosed(IObjectWrapper wrapper, String s);
}
