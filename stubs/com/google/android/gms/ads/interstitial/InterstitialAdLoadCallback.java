// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: receives the stand-in
// InterstitialAd once it has "loaded" on the main looper.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
