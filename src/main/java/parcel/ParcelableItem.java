/*
 * Parcelable with no state: writeToParcel writes nothing and the creator ignores the parcel, so
 * unparcelling yields a fresh instance. describeContents returns 0, meaning no file descriptors.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public final class ParcelableItem implements Parcelable {
    public static final Parcelable.Creator<ParcelableItem> CREATOR;

    static {
        CREATOR = new ParcelCreator();
    }

    @Override  // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override  // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
    }
}
