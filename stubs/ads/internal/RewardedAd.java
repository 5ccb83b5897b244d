// Stands in for Mobile Ads' IRewardedAd binder interface (not served), with the calls its proxy
// makes.
package ads.internal;

import android.os.IInterface;

import ads.client.AdRequestParcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RewardedAd extends IInterface {
    void showAd(IObjectWrapper context);

    void loadAd(AdRequestParcel adRequestParcel, LoadAdListener listener);

    void setFullScreenCallback(FullScreenContentCallback callback);

    void showAdWithListener(AdRequestParcel adRequestParcel, ShowAdListener listener);
}
