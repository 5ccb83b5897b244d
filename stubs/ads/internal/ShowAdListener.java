// Stands in for Mobile Ads' rewarded-ad ShowAdListener binder interface (not served).
package ads.internal;

import android.os.IInterface;

public interface ShowAdListener extends IInterface {
}
