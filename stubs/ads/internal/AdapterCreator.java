// Stands in for Mobile Ads' IAdapterCreator binder interface (not served).
package ads.internal;

import android.os.IInterface;

public interface AdapterCreator extends IInterface {
}
