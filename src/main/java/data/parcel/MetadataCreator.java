package data.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import g8.b_2;

public final class MetadataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // m is the position the loop reads up to, and each pass reads one field header.
        int m = b_2.m(parcel);

        String firstString = null;
        String secondString = null;
        Uri uri1 = null;
        Uri uri2 = null;
        Uri uri3 = null;

        long longValue = 0L;

        while (parcel.dataPosition() < m) {
            int readInt = parcel.readInt();
            // (char) keeps the header's low 16 bits as the field id; unknown ids take the default
            // branch, and a repeated id overwrites the earlier value.
            switch ((char) readInt) {
                case 1:
                    firstString = b_2.c(parcel, readInt);
                    break;
                case 2:
                    secondString = b_2.c(parcel, readInt);
                    break;
                case 3:
                    longValue = b_2.j(parcel, readInt);
                    break;
                case 4:
                    uri1 = b_2.b(parcel, readInt, Uri.CREATOR);
                    break;
                case 5:
                    uri2 = b_2.b(parcel, readInt, Uri.CREATOR);
                    break;
                case 6:
                    uri3 = b_2.b(parcel, readInt, Uri.CREATOR);
                    break;
                default:
                    b_2.l(parcel, readInt);
                    break;
            }
        }

        b_2.f(parcel, m);
        // Fields absent from the parcel stay null, or 0 for the long.
        return new MetadataEntity(firstString, secondString, longValue, uri1, uri2, uri3);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array has the given length, with every slot null.
        return new MetadataEntity[i];
    }

}
