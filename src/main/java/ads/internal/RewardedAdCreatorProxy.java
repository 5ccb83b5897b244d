/*
 * Asks a remote creator for a rewarded ad as transaction 1 and returns the raw binder from the
 * reply.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

import ads.client.AdRequestParcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class RewardedAdCreatorProxy extends ProxyBase {
    /**
     * Writes the wrapper, the string, the request parcelable and then a fixed int, in that order.
     * The binder is returned without queryLocalInterface or wrapping, so the caller must convert
     * it and may get null.
     */
    public final IBinder createRewardedAd(final IObjectWrapper objectWrapper, final String s, final AdRequestParcel adRequestParcel) {
        final Parcel obtainParcel = this.obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
        obtainParcel.writeString(s);
        ParcelUtils.writeParcelable(obtainParcel, adRequestParcel);
        obtainParcel.writeInt(223104000);
        final Parcel transactForResult = this.transactForResult(obtainParcel, 1);
        final IBinder strongBinder = transactForResult.readStrongBinder();
        transactForResult.recycle();
        return strongBinder;
    }

    public RewardedAdCreatorProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
    }
}
