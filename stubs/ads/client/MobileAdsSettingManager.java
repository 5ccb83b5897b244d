// Stands in for Mobile Ads' IMobileAdsSettingManager binder interface (not served), with the
// calls its proxy makes.
package ads.client;

import android.os.IInterface;

import adsinternal.AppSettingsCallback;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MobileAdsSettingManager extends IInterface {
    void setAppSettingsCallback(AppSettingsCallback callback);

    void setAppIdAndCallback(IObjectWrapper wrapper);

    void setAdSettings(AdSettings adSettings);

    void initialize();
}
