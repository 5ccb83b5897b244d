/*
 * Requests an OfflineUtils from a remote creator as transaction 1 and converts the binder it
 * returns into a usable interface.
 */
package ads.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.client.AdRequestParcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class OfflineUtilsCreatorProxy extends ProxyBase implements OfflineUtilsCreator {
    @Override
    public final OfflineUtils getOfflineUtils(final IObjectWrapper objectWrapper, final AdRequestParcel adRequestParcel) {
        final Parcel obtainParcel = this.obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
        ParcelUtils.writeParcelable(obtainParcel, adRequestParcel);
        // A fixed int, 223104000, is written after the request parcelable, and the receiving side
        // expects this field in that position.
        obtainParcel.writeInt(223104000);
        final Parcel transactForResult = this.transactForResult(obtainParcel, 1);
        final IBinder strongBinder = transactForResult.readStrongBinder();
        OfflineUtils offlineUtils = null;
        // A null binder returns null. If a local object is registered under the descriptor, it is
        // returned directly; only a remote binder gets wrapped in OfflineUtilsProxy.
        if (strongBinder != null) {
            final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtils");
            if (queryLocalInterface instanceof OfflineUtils) {
                offlineUtils = (OfflineUtils)queryLocalInterface;
            }
            else {
                offlineUtils = new OfflineUtilsProxy(strongBinder);
            }
        }
        transactForResult.recycle();
        return offlineUtils;
    }

    public OfflineUtilsCreatorProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
    }
}
