package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import serialization.ParcelWriter;

/**
 * Parcelable adapter result; field ids 1 to 8 must stay in step with AdapterResponseInfoCreator.
 */
public final class AdapterResponseInfo extends ParcelableBase {
    public static final Parcelable.Creator<AdapterResponseInfo> CREATOR = new AdapterResponseInfoCreator();
    public final String adapterName;
    public final long latencyMillis;
    public final AdErrorParcel adError;
    public final Bundle extras;
    public final String adUnitId;
    public final String requestId;
    public final String adSourceName;
    public final String adSourceId;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opens a length-prefixed object header; finishObject back-fills the size so readers can
        // skip it whole.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.adapterName);
        ParcelWriter.writeLong(parcel, 2, this.latencyMillis);
        // flags are passed through so nested parcelables honour the caller's write flags.
        ParcelWriter.writeParcelable(parcel, 3, this.adError, flags);
        ParcelWriter.writeBundle(parcel, 4, this.extras);
        ParcelWriter.writeString(parcel, 5, this.adUnitId);
        ParcelWriter.writeString(parcel, 6, this.requestId);
        ParcelWriter.writeString(parcel, 7, this.adSourceName);
        ParcelWriter.writeString(parcel, 8, this.adSourceId);
        ParcelWriter.finishObject(parcel, start);
    }

    public AdapterResponseInfo(String adapterName, long latencyMillis, AdErrorParcel adError, Bundle extras, String adUnitId, String requestId, String adSourceName, String adSourceId) {
        this.adapterName = adapterName;
        this.latencyMillis = latencyMillis;
        this.adError = adError;
        this.extras = extras;
        this.adUnitId = adUnitId;
        this.requestId = requestId;
        this.adSourceName = adSourceName;
        this.adSourceId = adSourceId;
    }
}
