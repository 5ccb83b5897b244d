// Stands in for Mobile Ads' lightweight-SDK callback base (not served), with the callbacks
// LightweightAdsFallback answers.
package ads.internal;

import ads.client.AdRequestContext;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class LightweightAdsBase {
    public abstract void onAdReady(AdRequestContext context, SdkVersionErrorReady error);

    public abstract void onAdStarted(AdRequestContext context, SdkVersionErrorStart error);

    public abstract void onAdShown(IObjectWrapper wrapper);

    public abstract void onAdDismissed(DismissEvent event);
}
