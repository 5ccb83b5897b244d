/*
 * Client-side binder proxy that asks a remote creator for an ad manager and returns the raw binder
 * it sends back.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.internal.AdapterCreator;
import ads.internal.ParcelUtils;
import ads.internal.ProxyBase;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class AdManagerCreatorProxy extends ProxyBase {
    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
    }

    /**
     * Arguments are written in a fixed order that the receiving side reads back in the same order,
     * so reordering or dropping one breaks the call.
     */
    public final IBinder createAdManager(IObjectWrapper contextWrapper, AdSizeParcel adSizeParcel, String adUnitId, AdapterCreator adapterCreator, int adType) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, contextWrapper);
        ParcelUtils.writeParcelable(obtainParcel, adSizeParcel);
        obtainParcel.writeString(adUnitId);
        ParcelUtils.writeStrongInterface(obtainParcel, adapterCreator);
        // A fixed int constant is written before adType on every call.
        obtainParcel.writeInt(223104000);
        obtainParcel.writeInt(adType);
        Parcel transactAndReadBack = transactForResult(obtainParcel, 2);
        IBinder readStrongBinder = transactAndReadBack.readStrongBinder();
        // The reply parcel is recycled only after the binder has been read from it.
        transactAndReadBack.recycle();
        return readStrongBinder;
    }
}
