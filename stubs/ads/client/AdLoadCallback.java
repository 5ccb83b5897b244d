// Stands in for Mobile Ads' IAdLoadCallback binder interface (not served).
package ads.client;

import android.os.IInterface;

public interface AdLoadCallback extends IInterface {
}
