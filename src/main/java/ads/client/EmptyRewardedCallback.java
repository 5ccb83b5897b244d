package ads.client;

import wrappers.LoadedAd;
import wrappers.ObjectWrapper;

import ads.internal.RewardedCallbackBase;

/**
 * No-op rewarded callback: every event is ignored.
 */
public final class EmptyRewardedCallback extends RewardedCallbackBase
{

    public EmptyRewardedCallback()
    {
    }

    @Override
    public final void onAdLoaded(LoadedAd laad)
    {
    }

    /**
     * Always returns null, so callers must handle a missing placeholder.
     */
    @Override
    public final LoadedAd getAdPlaceholder(String s)
    {
        return null;
    }

    @Override
    public final void onAdFailed(ObjectWrapper wrapper, int i)
    {
    }

    @Override
    public final void onAdLeft(ObjectWrapper wrapper)
    {
    }

    @Override
    public final synchronized void onAdImpression(ObjectWrapper wrapper)
    {
    }

    @Override
    public final void onAdClicked()
    {
    }

    @Override
    public final void onAdOpened(ObjectWrapper wrapper)
    {
    }

    @Override
    public final void onAdClosed(ObjectWrapper wrapper, String s)
    {
    }
}
