/*
 * Rebuilds a FlagsParcel from a safe parcel by reading fields until the object's recorded end
 * offset.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagsParcelCreator implements Parcelable.Creator 
{
	@Override
	public final Object createFromParcel(Parcel parcel) 
    {
		int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean f1 = false;
        boolean f2 = false;
        boolean f3 = false;
		while (parcel.dataPosition() < end) 
        {
			int header = parcel.readInt();
			// The low 16 bits of the header hold the field id. Unknown ids are skipped, and any
			// flag whose field is absent stays false.
			switch ((char) header) 
            {
				case 2:
					f1 = SafeParcelReader.readBoolean(parcel, header);
					break;
				case 3:
					f2 = SafeParcelReader.readBoolean(parcel, header);
					break;
				case 4:
					f3 = SafeParcelReader.readBoolean(parcel, header);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
					break;
			}
		}
		// Fails if reading did not stop exactly at the recorded end.
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new FlagsParcel(f1, f2, f3);
	}

	@Override
	public final Object[] newArray(int i) 
    {
		return new FlagsParcel[i];
	}
}
