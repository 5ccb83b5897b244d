/*
 * Rebuilds a ParentalControls from a SafeParcelable-format parcel that holds up to ten boolean
 * fields with ids 1 to 10. It reads tagged fields until the end position m, then passes the ten
 * values to the constructor.
 */
package data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParentalControlsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.validateObjectHeader(parcel);
	    // Slot i holds field id i+1; any id absent from the parcel leaves its slot false.
	    boolean[] values = new boolean[10];

        while (parcel.dataPosition() < m) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; for example, a
            // header whose low half is 7 fills values[6].
            switch ((char) readInt) {
                // A repeated id overwrites the earlier value.
                case  1: values[0] = SafeParcelReader.readBoolean(parcel, readInt); break;
                case  2: values[1] = SafeParcelReader.readBoolean(parcel, readInt); break;
                case  3: values[2] = SafeParcelReader.readBoolean(parcel, readInt); break;
                case  4: values[3] = SafeParcelReader.readBoolean(parcel, readInt); break;
                case  5: values[4] = SafeParcelReader.readBoolean(parcel, readInt); break;
                case  6: values[5] = SafeParcelReader.readBoolean(parcel, readInt); break;
                case  7: values[6] = SafeParcelReader.readBoolean(parcel, readInt); break;
                case  8: values[7] = SafeParcelReader.readBoolean(parcel, readInt); break;
                case  9: values[8] = SafeParcelReader.readBoolean(parcel, readInt); break;
                case 10: values[9] = SafeParcelReader.readBoolean(parcel, readInt); break;
                default:
                    // Any other id is skipped by its encoded size instead of failing.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }

	    // Throws if the read position did not land exactly on m.
	    SafeParcelReader.ensureAtEnd(parcel, m);
        // The booleans are passed in id order, values[0] first.
        return new ParentalControls(
		    values[0],
		    values[1],
		    values[2],
		    values[3],
		    values[4],
		    values[5],
		    values[6],
		    values[7],
		    values[8],
		    values[9]
	    );
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed array of the requested size whose entries start as null.
        return new ParentalControls[i];
    }

}
