/*
 * Parcelable holding a name, an enabled switch, an index and a label, written as a SafeParcel
 * object with field ids 1 to 4. ParcelableAdInfoCreator reads those ids back and passes the values
 * to the constructor.
 */
package ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AdInfoParcelable extends AbstractSafeParcelable {
  public static final Parcelable.Creator<AdInfoParcelable> CREATOR =
      new ParcelableAdInfoCreator();

  public final String label;
  public final boolean enabled;
  public final int index;
  public final String name;

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 1, this.name, false);
    SafeParcelWriter.writeBoolean(dest, 2, this.enabled);
    SafeParcelWriter.writeInt(dest, 3, this.index);
    SafeParcelWriter.writeString(dest, 4, this.label, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }

  /**
   * The argument order differs from the field ids: str becomes name (field 1) and str2 becomes
   * label (field 4), which matches the creator's call order.
   */
  public AdInfoParcelable(int i, String str, String str2, boolean z) {
    this.name = str;
    this.enabled = z;
    this.index = i;
    this.label = str2;
  }
}
