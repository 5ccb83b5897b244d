/*
 * Client-side Binder proxy that asks a remote creator for a native ad view delegate and returns
 * the binder the creator sends back.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class NativeAdViewDelegateCreatorProxy extends ProxyBase implements NativeAdViewDelegateCreator {

    public NativeAdViewDelegateCreatorProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
    }

    @Override
    public final IBinder createNativeAdViewDelegate(IObjectWrapper view,
            IObjectWrapper context, IObjectWrapper view2) {
        Parcel parameters = obtainParcel();
        ParcelUtils.writeStrongInterface(parameters, view);
        ParcelUtils.writeStrongInterface(parameters, context);
        ParcelUtils.writeStrongInterface(parameters, view2);
        // Written after the three wrappers because the remote reader consumes the values in
        // exactly this order; adding or moving a write changes what the remote side reads.
        parameters.writeInt(223104000);
        Parcel result = transactForResult(parameters, 1);
        IBinder retBinder = result.readStrongBinder();
        result.recycle();
        return retBinder;
    }
}
