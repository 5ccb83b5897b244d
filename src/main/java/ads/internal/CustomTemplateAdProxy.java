/*
 * Client-side proxy for three remote calls. Each call fills a request parcel, transacts with a
 * fixed code, reads one value from the reply and then recycles that reply parcel.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class CustomTemplateAdProxy extends ProxyBase implements CustomTemplateAd {
    @Override
    public final boolean isSupported(final IObjectWrapper focusChangeListener) {
        final Parcel obtainParcel = this.obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, focusChangeListener);
        // Code 10; any nonzero reply int means true, so 1 gives true and 0 gives false.
        final Parcel transactForResult = this.transactForResult(obtainParcel, 10);
        final boolean bool = transactForResult.readInt() != 0;
        transactForResult.recycle();
        return bool;
    }

    public CustomTemplateAdProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
    }

    @Override
    public final IObjectWrapper getAdWrapper() {
        // Code 9 sends an empty request; the returned binder is turned into an IObjectWrapper
        // before the reply is recycled.
        final Parcel transactForResult = this.transactForResult(this.obtainParcel(), 9);
        final IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return asInterface;
    }

    @Override
    public final String getTemplateId() {
        final Parcel transactForResult = this.transactForResult(this.obtainParcel(), 4);
        final String string = transactForResult.readString();
        transactForResult.recycle();
        return string;
    }
}
