// Stands in for Mobile Ads' ad-settings binder interface (not served).
package ads.client;

import android.os.IInterface;

public interface AdSettings extends IInterface {
}
