/*
 * Sends onInitialized across a Binder as transaction 1, writing the list with writeTypedList.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class InitializationCallbackProxy extends ProxyBase implements InitializationCallback {
    @Override
    public final void onInitialized(final List list) {
        final Parcel obtainParcel = this.obtainParcel();
        obtainParcel.writeTypedList(list);
        // Uses transact, not transactForResult, so no reply is read or recycled here.
        this.transact(obtainParcel, 1);
    }

    public InitializationCallbackProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.initialization.IInitializationCallback");
    }
}
