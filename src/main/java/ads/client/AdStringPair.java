/*
 * Immutable key and value string pair that writes itself to a Parcel in the safe-parcel format;
 * CREATOR supplies the reading side.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AdStringPair extends AbstractSafeParcelable
{
    public final String key;
    public final String value;
    public static final Parcelable.Creator<AdStringPair> CREATOR = new AdStringPairCreator();

    public AdStringPair(String s, String s1)
    {
        key = s;
        value = s1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        // The returned start position goes back to finishObjectHeader, so both string fields sit
        // inside one object header.
        int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, key, false);
        SafeParcelWriter.writeString(parcel, 2, value, false);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }
}
