package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/**
 * Rebuilds PrimitiveData from a field-tagged parcel; fields may arrive in any order and unknown
 * ids are skipped, so newer writers stay readable.
 */
public final class PrimitiveDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int firstValue = 0;
        int secondValue = 0;
        long longValue = 0;
        String stringValue = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header int carry the field id; the high bits carry the size,
            // which the readers use.
            switch ((char) readInt) {
                case 1:
                    firstValue = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    secondValue = ParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    stringValue = ParcelReader.readString(parcel, readInt);
                    break;
                case 4:
                    longValue = ParcelReader.readLong(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading overran the declared end, so a short or corrupt parcel is rejected
        // rather than half-read.
        ParcelReader.ensureAtEnd(parcel, end);
        return new PrimitiveData(firstValue, secondValue, longValue, stringValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PrimitiveData[size];
    }
}
