// Stands in for Mobile Ads' client utilities (not served): the main-thread handler that its
// fallbacks post to.
package ads.internal;

import android.os.Handler;
import android.os.Looper;

public final class AdSizes {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private AdSizes() {}
}
