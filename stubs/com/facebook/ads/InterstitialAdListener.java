// Stand-in for Audience Network's InterstitialAdListener: adds the events of a shown
// interstitial, which the stand-in InterstitialAd runs as displayed, then dismissed.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
