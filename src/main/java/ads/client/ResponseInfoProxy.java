/*
 * Client-side proxy for ResponseInfoInterface: each getter sends an empty request with its own
 * transaction code, from 1 to 5, reads one value from the reply and recycles the reply parcel. The
 * codes must match those of the remote implementation, since the proxy sends only the number.
 */
package ads.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;

import ads.internal.ParcelUtils;
import ads.internal.ProxyBase;

public final class ResponseInfoProxy extends ProxyBase implements ResponseInfoInterface {
    public ResponseInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IResponseInfo");
    }

    @Override
    public final Bundle getExtras() {
        Parcel transactAndReadBack = transactForResult(obtainParcel(), 5);
        // The reply is decoded with the Bundle creator, and the value is returned after the parcel
        // is recycled.
        Bundle bundle = (Bundle) ParcelUtils.readParcelable(transactAndReadBack, Bundle.CREATOR);
        transactAndReadBack.recycle();
        return bundle;
    }

    @Override
    public final AdapterResponseInfo getAdapterResponse() {
        Parcel transactAndReadBack = transactForResult(obtainParcel(), 4);
        AdapterResponseInfo adapterResponseInfo = (AdapterResponseInfo) ParcelUtils.readParcelable(transactAndReadBack, AdapterResponseInfo.CREATOR);
        transactAndReadBack.recycle();
        return adapterResponseInfo;
    }

    @Override
    public final String getResponseId() {
        Parcel transactAndReadBack = transactForResult(obtainParcel(), 1);
        // readString returns null when the remote side wrote a null string.
        String readString = transactAndReadBack.readString();
        transactAndReadBack.recycle();
        return readString;
    }

    @Override
    public final String getMediationAdapterClassName() {
        Parcel transactAndReadBack = transactForResult(obtainParcel(), 2);
        String readString = transactAndReadBack.readString();
        transactAndReadBack.recycle();
        return readString;
    }

    @Override
    public final ArrayList getAdapterResponses() {
        Parcel transactAndReadBack = transactForResult(obtainParcel(), 3);
        // The list is built element by element with AdapterResponseInfo.CREATOR, so its entries
        // are AdapterResponseInfo instances.
        ArrayList createTypedArrayList = transactAndReadBack.createTypedArrayList(AdapterResponseInfo.CREATOR);
        transactAndReadBack.recycle();
        return createTypedArrayList;
    }
}
