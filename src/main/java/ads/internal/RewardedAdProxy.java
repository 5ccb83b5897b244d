/*
 * Client-side Binder proxy for a remote rewarded ad. Each method writes its arguments into a fresh
 * parcel in a fixed order and sends it with transactOneWay under its own transaction code. The
 * codes are 1 for loading, 2 for the callback, and 5 and 14 for the two show calls. No reply
 * parcel is read by any method here.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

import ads.client.AdRequestParcel;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class RewardedAdProxy extends ProxyBase implements RewardedAd {

    public RewardedAdProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
    }

    @Override
    public final void showAd(IObjectWrapper context) {
        Parcel obtainedParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainedParcel, context);
        transactOneWay(obtainedParcel, 5);
    }

    @Override
    public final void loadAd(AdRequestParcel adRequestParcel, LoadAdListener listener) {
        Parcel obtainedParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainedParcel, adRequestParcel);
        ParcelUtils.writeStrongInterface(obtainedParcel, listener);
        transactOneWay(obtainedParcel, 1);
    }

    @Override
    public final void setFullScreenCallback(FullScreenContentCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeStrongInterface(parcel, callback);
        transactOneWay(parcel, 2);
    }

    @Override
    public final void showAdWithListener(AdRequestParcel adRequestParcel, ShowAdListener listener) {
        Parcel obtainedParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainedParcel, adRequestParcel);
        ParcelUtils.writeStrongInterface(obtainedParcel, listener);
        transactOneWay(obtainedParcel, 14);
    }
}
