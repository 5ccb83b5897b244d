// Stands in for Mobile Ads' app-settings callback binder interface (not served).
package adsinternal;

import android.os.IInterface;

public interface AppSettingsCallback extends IInterface {
}
