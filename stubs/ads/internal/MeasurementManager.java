// Stands in for Mobile Ads' MeasurementManager binder interface (not served), with only the members the files
// here call.
package ads.internal;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MeasurementManager extends IInterface {
    void registerMeasurementProxy(IObjectWrapper objectWrapper, IIntentProxy intentProxy);
}
