// Stands in for the Mobile Ads creator (not served) of AdStringPair: reads the strings that
// AdStringPair writes under ids 1 and 2.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdStringPairCreator implements Parcelable.Creator<AdStringPair> {
    @Override
    public AdStringPair createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String key = null;
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: key = SafeParcelReader.createString(parcel, header); break;
                case 2: value = SafeParcelReader.createString(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AdStringPair(key, value);
    }

    @Override
    public AdStringPair[] newArray(int size) {
        return new AdStringPair[size];
    }
}
