/*
 * Rebuilds a PrimitiveData from a SafeParcel-format parcel holding two ints, a string and a long
 * under field ids 1 to 4.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PrimitiveDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int firstValue = 0;
        int secondValue = 0;
        long longValue = 0;
        String stringValue = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the field id from the header's low 16 bits; ids outside 1 to 4
            // are skipped, and absent fields stay at 0 or null.
            switch ((char) readInt) {
                case 1:
                    firstValue = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    secondValue = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    stringValue = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    longValue = SafeParcelReader.readLong(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes the long before the string, the reverse of their field-id order 3
        // then 4.
        return new PrimitiveData(firstValue, secondValue, longValue, stringValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PrimitiveData[size];
    }
}
