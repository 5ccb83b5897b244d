// Stands in for Mobile Ads' NativeAdViewDelegateCreator binder interface (not served), with only the members the files
// here call.
package ads.internal;

import android.os.IInterface;

public interface NativeAdViewDelegateCreator extends IInterface {
}
