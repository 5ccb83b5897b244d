// Stand-in for Google Mobile Ads' AdLoadCallback: the base of the full-screen ad load callbacks
// (interstitial, rewarded, rewarded interstitial, app open).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
