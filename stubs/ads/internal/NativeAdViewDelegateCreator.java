// Stands in for Mobile Ads' NativeAdViewDelegateCreator binder interface (not served), with only the members the files
// here call.
package ads.internal;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface NativeAdViewDelegateCreator extends IInterface {
    IBinder createNativeAdViewDelegate(IObjectWrapper view, IObjectWrapper context, IObjectWrapper view2);
}
