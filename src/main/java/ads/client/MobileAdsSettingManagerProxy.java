/*
 * Client proxy that sends settings-manager calls over a binder. Each method gets a parcel from
 * ProxyBase, writes its arguments in the order the remote side reads them, and transacts with a
 * fixed code.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import adsinternal.AppSettingsCallback;
import ads.internal.ParcelUtils;
import ads.internal.ProxyBase;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class MobileAdsSettingManagerProxy extends ProxyBase implements MobileAdsSettingManager {
    public MobileAdsSettingManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    public final void setAppSettingsCallback(AppSettingsCallback callback) {
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, callback);
        transact(data, 11);
    }

    @Override
    public final void setAppIdAndCallback(IObjectWrapper wrapper) {
        Parcel data = obtainParcel();
        // The string argument ahead of the wrapper is always sent as null; only the wrapper
        // carries data.
        data.writeString(null);
        ParcelUtils.writeStrongInterface(data, wrapper);
        transact(data, 6);
    }

    @Override
    public final void setAdSettings(AdSettings adSettings) {
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, adSettings);
        transact(data, 12);
    }

    @Override
    public final void initialize() {
        // Code 1 sends the freshly obtained parcel with no arguments added.
        transact(obtainParcel(), 1);
    }
}
