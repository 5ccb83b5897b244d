/*
 * Rebuilds a MetadataEntity from a SafeParcelable-format parcel. It reads tagged fields until the
 * object's end position, then passes them to the constructor.
 */
package data.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MetadataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // m is the absolute end position of this object's data; the loop stops there.
        int m = SafeParcelReader.validateObjectHeader(parcel);

        String firstString = null;
        String secondString = null;
        Uri uri1 = null;
        Uri uri2 = null;
        Uri uri3 = null;

        // Fields missing from the parcel stay null, or 0 for the long.
        long longValue = 0L;

        while (parcel.dataPosition() < m) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; for example,
            // header 0x00080003 gives id 3.
            switch ((char) readInt) {
                // A repeated id overwrites the earlier value.
                case 1:
                    firstString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    secondString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    longValue = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 4:
                    uri1 = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 5:
                    uri2 = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 6:
                    uri3 = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so a parcel with extra fields
                    // still parses.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }

        // Throws if the read position did not land exactly on m.
        SafeParcelReader.ensureAtEnd(parcel, m);
        // The long read for id 3 is passed as the third argument, after both strings.
        return new MetadataEntity(firstString, secondString, longValue, uri1, uri2, uri3);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed array of the requested size whose entries start as null.
        return new MetadataEntity[i];
    }

}
