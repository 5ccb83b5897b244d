// Stand-in for Google Mobile Ads' RewardedAdLoadCallback: receives the stand-in RewardedAd once
// it has "loaded" on the main looper.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
