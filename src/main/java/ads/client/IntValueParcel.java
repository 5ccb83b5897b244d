package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import serialization.ParcelWriter;

/**
 * Parcelable for a single int, written under field id 2; its creator must read the same id.
 */
public final class IntValueParcel extends ParcelableBase {
    public static final Parcelable.Creator<IntValueParcel> CREATOR = new IntParcelCreator();
    public final int value;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Begins the object header; finishObject fills in the length afterwards.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 2, this.value);
        ParcelWriter.finishObject(parcel, start);
    }

    public IntValueParcel(int value) {
        this.value = value;
    }
}
