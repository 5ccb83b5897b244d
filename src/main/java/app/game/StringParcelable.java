/*
 * Wraps one string as a Parcelable; writeToParcel writes the string and CREATOR reads it back in
 * the same order to rebuild the wrapper.
 */
package app.game;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcelable implements Parcelable
{
	public final String s;

	@Override public final int describeContents()
	{
		return 0;
	}

	@Override public final void writeToParcel(Parcel parcel, int flags)
	{
		var s = this.s;
		parcel.writeString(s);
	}

	public StringParcelable(String s)
	{
		this.s = s;
	}

	public static final StringCreator CREATOR = new StringCreator();

	public static final class StringCreator implements Parcelable.Creator<StringParcelable>
	{
		@Override public final StringParcelable createFromParcel(Parcel parcel)
		{
			// A null string that was written reads back as null, so the wrapper may hold null.
			var s = parcel.readString();
			return new StringParcelable(s);
		}

		@Override public final StringParcelable[] newArray(int size)
		{
			var v = new StringParcelable[size];
			return v;
		}
	}
}
