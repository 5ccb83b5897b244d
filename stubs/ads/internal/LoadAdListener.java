// Stands in for Mobile Ads' rewarded-ad LoadAdListener binder interface (not served).
package ads.internal;

import android.os.IInterface;

public interface LoadAdListener extends IInterface {
}
