/*
 * Rebuilds a ParcelableItem without reading the parcel, matching writeToParcel, which writes
 * nothing. newArray returns a null-filled array of the requested size.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelableItem();
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new ParcelableItem[size];
    }
}
