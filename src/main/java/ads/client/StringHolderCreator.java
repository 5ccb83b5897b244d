/*
 * Reads a StringHolder from a safe parcel, keeping only field 15 as its string.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringHolderCreator implements Parcelable.Creator 
{
    @Override
    public final Object createFromParcel(Parcel parcel) 
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String value = null;
        while (parcel.dataPosition() < end) 
        {
            int header = parcel.readInt();
            // Other field ids are skipped. If field 15 is absent the holder gets null, and if it
            // appears twice the last value wins.
            if ((char) header != 15) 
            {
                SafeParcelReader.skipUnknownField(parcel, header);
            } 
            else 
            {
                value = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringHolder(value);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringHolder[i];
    }
}
