/*
 * Sends registerMeasurementProxy as transaction 2, writing both arguments as strong interface
 * binders.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class MeasurementManagerProxy extends ProxyBase implements MeasurementManager {
    @Override
    public final void registerMeasurementProxy(final IObjectWrapper objectWrapper, final IIntentProxy intentProxy) {
        final Parcel obtainParcel = this.obtainParcel();
        // The write order is fixed: the wrapper first, then the intent proxy. The receiving side
        // must read them in that same order.
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
        ParcelUtils.writeStrongInterface(obtainParcel, intentProxy);
        this.transact(obtainParcel, 2);
    }

    public MeasurementManagerProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.measurement.IMeasurementManager");
    }
}
