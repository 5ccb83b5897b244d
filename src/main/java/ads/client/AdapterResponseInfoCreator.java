package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/**
 * Reads what AdapterResponseInfo writes; field ids match its writeToParcel and unknown ids are
 * skipped.
 */
public final class AdapterResponseInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String adapterName = null;
        AdErrorParcel adError = null;
        Bundle extras = null;
        String adUnitId = null;
        String requestId = null;
        String adSourceName = null;
        String adSourceId = null;
        // Any field absent from the parcel keeps its default here: null, or 0 for latency.
        long latencyMillis = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    adapterName = ParcelReader.readString(parcel, readInt);
                    break;
                case 2:
                    latencyMillis = ParcelReader.readLong(parcel, readInt);
                    break;
                case 3:
                    adError = ParcelReader.readParcelable(parcel, readInt, AdErrorParcel.CREATOR);
                    break;
                case 4:
                    extras = ParcelReader.readBundle(parcel, readInt);
                    break;
                case 5:
                    adUnitId = ParcelReader.readString(parcel, readInt);
                    break;
                case 6:
                    requestId = ParcelReader.readString(parcel, readInt);
                    break;
                case 7:
                    adSourceName = ParcelReader.readString(parcel, readInt);
                    break;
                case 8:
                    adSourceId = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        // Rejects the parcel if reading went past the object's declared end.
        ParcelReader.ensureAtEnd(parcel, end);
        return new AdapterResponseInfo(adapterName, latencyMillis, adError, extras, adUnitId, requestId, adSourceName, adSourceId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdapterResponseInfo[size];
    }
}
