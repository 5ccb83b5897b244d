// Stands in for Mobile Ads' IInitializationCallback binder interface (not served).
package ads.internal;

import android.os.IInterface;

import java.util.List;

public interface InitializationCallback extends IInterface {
    void onInitialized(List list);
}
