package ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableAdInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int position = SafeParcelReader.validateObjectHeader(in);
        String title = null;
        String action = null;
        int i = 0;
        boolean isLocked = false;
        while (in.dataPosition() < position) {
            int fragmentCode = in.readInt();
            switch ((char) fragmentCode) {
                case '\u0001':
                    title = SafeParcelReader.createString(in, fragmentCode);
                    break;
                case '\u0002':
                    isLocked = SafeParcelReader.readBoolean(in, fragmentCode);
                    break;
                case '\u0003':
                    i = SafeParcelReader.readInt(in, fragmentCode);
                    break;
                case '\u0004':
                    action = SafeParcelReader.createString(in, fragmentCode);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, fragmentCode);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, position);
        return new AdInfoParcelable(i, title, action, isLocked);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdInfoParcelable[size];
    }
}
