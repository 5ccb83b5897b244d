/*
 * Rebuilds an AdapterResponseInfo from a SafeParcel-format parcel by reading tagged fields up to
 * the object's end, then passes them to the constructor.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdapterResponseInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end position of this object, which bounds the read
        // loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: null for objects and 0 for latency.
        String adapterName = null;
        AdErrorParcel adError = null;
        Bundle extras = null;
        String adUnitId = null;
        String requestId = null;
        String adSourceName = null;
        String adSourceId = null;
        long latencyMillis = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Each field header carries its field id in the low 16 bits, which the char cast
            // extracts; the full header is still passed on so the reader can find the field's
            // size.
            switch ((char) readInt) {
                case 1:
                    adapterName = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    latencyMillis = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 3:
                    adError = SafeParcelReader.createParcelable(parcel, readInt, AdErrorParcel.CREATOR);
                    break;
                case 4:
                    extras = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 5:
                    adUnitId = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    requestId = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    adSourceName = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    adSourceId = SafeParcelReader.createString(parcel, readInt);
                    break;
                // Unknown ids are skipped, so a parcel with extra fields still parses; for example
                // fields 2 and 9 give latency set, field 9 skipped, and every string null.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if the loop overran the end position taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AdapterResponseInfo(adapterName, latencyMillis, adError, extras, adUnitId, requestId, adSourceName, adSourceId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdapterResponseInfo[size];
    }
}
