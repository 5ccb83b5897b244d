// Stand-in for Google Mobile Ads' AdListener: the banner and native-loader events the app
// overrides; every method does nothing unless overridden.
package com.google.android.gms.ads;

/**
 * Google Mobile Ads' AdListener also has onAdOpened and onAdImpression, which this stub leaves
 * out.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
