/*
 * No-op rewarded callback: load, failure, impression, click, open, close and leave notifications
 * are all ignored, so it can fill a callback slot where nothing should happen.
 */
package ads.client;

import wrappers.LoadedAd;
import com.google.android.gms.dynamic.IObjectWrapper;

import ads.internal.RewardedCallbackBase;

public final class EmptyRewardedCallback extends RewardedCallbackBase
{

    public EmptyRewardedCallback()
    {
    }

    @Override
    public final void onAdLoaded(LoadedAd laad)
    {
    }

    @Override
    public final LoadedAd getAdPlaceholder(String s)
    {
        // No placeholder is ever provided; callers receive null for any string.
        return null;
    }

    @Override
    public final void onAdFailed(IObjectWrapper wrapper, int i)
    {
    }

    @Override
    public final void onAdLeft(IObjectWrapper wrapper)
    {
    }

    @Override
    public final synchronized void onAdImpression(IObjectWrapper wrapper)
    {
    }

    @Override
    public final void onAdClicked()
    {
    }

    @Override
    public final void onAdOpened(IObjectWrapper wrapper)
    {
    }

    @Override
    public final void onAdClosed(IObjectWrapper wrapper, String s)
    {
    }
}
