/*
 * Carries three boolean options across a binder as a safe parcel, written with field ids 2, 3 and
 * 4 that FlagsParcelCreator reads back.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import ads.FlagOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class FlagsParcel extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<FlagsParcel> CREATOR = new FlagsParcelCreator();
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;

    /**
     * Copies the three values out of FlagOptions at construction, so later changes to options are
     * not seen.
     */
    public FlagsParcel(FlagOptions options) 
    {
        this(options.flagOne, options.flagTwo, options.flagThree);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) 
    {
        // The header reserves room for the object's length, which finishObjectHeader fills in, so
        // a reader can find the object's end or skip it.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 2, flagOne);
        SafeParcelWriter.writeBoolean(parcel, 3, flagTwo);
        SafeParcelWriter.writeBoolean(parcel, 4, flagThree);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public FlagsParcel(boolean f1, boolean f2, boolean f3) 
    {
        flagOne = f1;
        flagTwo = f2;
        flagThree = f3;
    }
}
