// Stand-in for Google Mobile Ads' RewardedInterstitialAdLoadCallback: receives the stand-in
// RewardedInterstitialAd once it has "loaded" on the main looper.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
