// Stands in for Mobile Ads' rewarded-ad FullScreenContentCallback binder interface (not served).
package ads.internal;

import android.os.IInterface;

public interface FullScreenContentCallback extends IInterface {
}
