/*
 * Handles lightweight-ads events when Google Play services is missing or outdated: ready and
 * started events both log an error and post a FallbackRunnable carrying the event's error to the
 * AdSizes handler, while shown and dismissed events are ignored.
 */
package ads.client;

import com.google.android.gms.dynamic.IObjectWrapper;

import ads.internal.AdSizes;
import ads.internal.AdsLogger;
import ads.internal.DismissEvent;
import ads.internal.LightweightAdsBase;
import ads.internal.SdkVersionError;
import ads.internal.SdkVersionErrorReady;
import ads.internal.SdkVersionErrorStart;

public final class LightweightAdsFallback extends LightweightAdsBase
{

    public LightweightAdsFallback()
    {
    }

    @Override
    public final void onAdReady(AdRequestContext adrequestcontext, SdkVersionErrorReady sdkversionerror)
    {
        showOutdatedSdkError(sdkversionerror);
    }

    @Override
    public final void onAdStarted(AdRequestContext adrequestcontext, SdkVersionErrorStart sdkversionerror)
    {
        showOutdatedSdkError(sdkversionerror);
    }

    @Override
    public final void onAdShown(IObjectWrapper wrapper)
    {
    }

    @Override
    public final void onAdDismissed(DismissEvent dismissevent)
    {
    }

    /**
     * Logs first, then queues the runnable, so its work happens later on the handler rather than
     * inside this call.
     */
    public static void showOutdatedSdkError(SdkVersionError sdkversionerror)
    {
        AdsLogger.logError("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        AdSizes.handler.post(new FallbackRunnable(1, sdkversionerror));
    }
}
