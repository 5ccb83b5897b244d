// Stand-in for Google Mobile Ads' RewardItem: the reward a shown rewarded ad hands to its
// OnUserEarnedRewardListener.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
