// Stands in for Mobile Ads' IOfflineUtils proxy (not served): each call goes to the remote side.
package ads.internal;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class OfflineUtilsProxy extends ProxyBase implements OfflineUtils {
    public OfflineUtilsProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.offline.IOfflineUtils");
    }

    @Override
    public void startIntent(Intent intent) {
        Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, intent);
        transact(data, 1);
    }

    @Override
    public void dismiss() {
        transact(obtainParcel(), 3);
    }

    @Override
    public void loadOfflineContent(IObjectWrapper wrapper, String s, String intent) {
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, wrapper);
        data.writeString(s);
        data.writeString(intent);
        transact(data, 2);
    }
}
