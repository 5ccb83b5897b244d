// Stands in for Mobile Ads' ILiteSdkInfo proxy (not served): the two calls LiteSdkInfoStub answers.
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.internal.AdapterCreator;
import ads.internal.ParcelUtils;
import ads.internal.ProxyBase;

public final class LiteSdkInfoProxy extends ProxyBase implements LiteSdkInfo {
    public LiteSdkInfoProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    @Override
    public AdapterCreator getAdapterCreator() {
        Parcel reply = transactForResult(obtainParcel(), 2);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        // Remote binders give null here; Mobile Ads wraps them in proxies.
        return binder == null ? null : (AdapterCreator) binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
    }

    @Override
    public LiteSdkVersion getLiteSdkVersion() {
        Parcel reply = transactForResult(obtainParcel(), 1);
        LiteSdkVersion version = ParcelUtils.readParcelable(reply, LiteSdkVersion.CREATOR);
        reply.recycle();
        return version;
    }
}
