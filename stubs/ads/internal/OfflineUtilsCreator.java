// Stands in for Mobile Ads' IOfflineUtilsCreator binder interface (not served).
package ads.internal;

import android.os.IInterface;

import ads.client.AdRequestParcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface OfflineUtilsCreator extends IInterface {
    OfflineUtils getOfflineUtils(IObjectWrapper objectWrapper, AdRequestParcel adRequestParcel);
}
