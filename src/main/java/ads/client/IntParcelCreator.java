/*
 * Rebuilds an IntValueParcel from a safe-parcel by scanning field headers up to the object's end
 * and keeping only field 2.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntParcelCreator
    implements Parcelable.Creator
{

    public IntParcelCreator()
    {
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new IntValueParcel[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int j = 0;
        while(parcel.dataPosition() < i) 
        {
            int k = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; unknown ids are
            // skipped, so a parcel holding only field 5 yields IntValueParcel(0).
            switch((char)k)
            {
            default:
                SafeParcelReader.skipUnknownField(parcel, k);
                break;

            case 2: // '\002'
                j = SafeParcelReader.readInt(parcel, k);
                break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new IntValueParcel(j);
    }
}
