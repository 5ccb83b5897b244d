package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import adsinternal.AppSettingsCallback;
import ads.internal.ParcelUtils;
import ads.internal.ProxyBase;
import dynamic.ObjectWrapper;

/**
 * Client-side proxy for IMobileAdsSettingManager; each method sends its arguments under a fixed
 * transaction code.
 */
public final class MobileAdsSettingManagerProxy extends ProxyBase implements MobileAdsSettingManager {
    public MobileAdsSettingManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    public final void setAppSettingsCallback(AppSettingsCallback callback) {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, callback);
        // Transaction codes must match the remote service's numbering, otherwise the call reaches
        // a different method.
        sendTransaction(data, 11);
    }

    @Override
    public final void setAppIdAndCallback(ObjectWrapper wrapper) {
        Parcel data = obtainData();
        // A null string is written first for the leading argument so the wrapper lands in the slot
        // the remote side reads second.
        data.writeString(null);
        ParcelUtils.writeInterface(data, wrapper);
        sendTransaction(data, 6);
    }

    @Override
    public final void setAdSettings(AdSettings adSettings) {
        Parcel data = obtainData();
        ParcelUtils.writeInterface(data, adSettings);
        sendTransaction(data, 12);
    }

    @Override
    public final void initialize() {
        sendTransaction(obtainData(), 1);
    }
}
