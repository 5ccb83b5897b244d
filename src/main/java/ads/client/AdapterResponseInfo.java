/*
 * Immutable parcelable record of one adapter's response: its name, latency, error, extras and
 * several identifying strings. writeToParcel serializes it in SafeParcel format with numbered
 * fields, and AdapterResponseInfoCreator rebuilds it from the same field numbers.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AdapterResponseInfo extends AbstractSafeParcelable {
    /**
     * Readers such as ResponseInfoProxy use this creator to rebuild instances from a reply parcel.
     */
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
        // The header start position is kept so finishObjectHeader can patch in the total length
        // once all fields are written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field numbers 1 to 8 must stay in step with the cases in AdapterResponseInfoCreator; the
        // false flags mean a null value is left out rather than written as null.
        SafeParcelWriter.writeString(parcel, 1, this.adapterName, false);
        SafeParcelWriter.writeLong(parcel, 2, this.latencyMillis);
        SafeParcelWriter.writeParcelable(parcel, 3, this.adError, flags, false);
        SafeParcelWriter.writeBundle(parcel, 4, this.extras, false);
        SafeParcelWriter.writeString(parcel, 5, this.adUnitId, false);
        SafeParcelWriter.writeString(parcel, 6, this.requestId, false);
        SafeParcelWriter.writeString(parcel, 7, this.adSourceName, false);
        SafeParcelWriter.writeString(parcel, 8, this.adSourceId, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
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
