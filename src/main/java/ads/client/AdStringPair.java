package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelableBase;
import writers.ParcelWriter;

/**
 * Key-value pair of strings written in tagged-field form with ids 1 and 2.
 */
public final class AdStringPair extends ParcelableBase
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
        // The header placeholder is later patched by endHeader with the written length, so both
        // calls must bracket all fields.
        int j = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, key);
        ParcelWriter.writeString(parcel, 2, value);
        ParcelWriter.endHeader(parcel, j);
    }
}
