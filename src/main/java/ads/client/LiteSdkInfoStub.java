/*
 * Binder side of the lite SDK info interface. asInterface hands out a local object or a proxy, and
 * onTransact answers code 1 with the version and code 2 with the adapter creator.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.internal.AdapterCreator;
import ads.internal.BinderStub;
import ads.internal.ParcelUtils;

public abstract class LiteSdkInfoStub extends BinderStub implements LiteSdkInfo {
    public LiteSdkInfoStub() {
        super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    public static LiteSdkInfo asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A binder from the same process yields its local object directly; otherwise calls go
        // through LiteSdkInfoProxy. A null binder gives null.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        return queryLocalInterface instanceof LiteSdkInfo ? (LiteSdkInfo) queryLocalInterface : new LiteSdkInfoProxy(binder);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        AdapterCreator adapterCreator;
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            adapterCreator = getAdapterCreator();
            // The no-exception header is written before the result, in the order the caller reads
            // them.
            parcel2.writeNoException();
            ParcelUtils.writeStrongInterface(parcel2, adapterCreator);
        } else {
            LiteSdkVersion liteSdkVersion = getLiteSdkVersion();
            parcel2.writeNoException();
            ParcelUtils.writeParcelable(parcel2, liteSdkVersion);
        }
        return true;
    }
}
