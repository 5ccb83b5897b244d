/*
 * Reads and writes a Parcel as length-prefixed records, each made of an int byte size, an int key,
 * then the value. beginField reserves the size slot after first closing the previous field, whose
 * size endField patches in; skipToField hops from header to header using those sizes. copy opens a
 * nested state over the same parcel from its current position, sharing the reflection caches.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public final class ParcelStateImpl extends ParcelState
{
	// constants:

	public final Parcel parcel;
	// range:
	public final int dataEnd;
	public final int dataStart;
	public final String prefix;

	// state:

	public final SparseIntArray positions = new SparseIntArray();

	/**
	 * markedKey is the open field's key, -1 when none, in which case endField does nothing;
	 * fieldKey is the last header key read, -1 before any; readOffset is where the next header
	 * starts.
	 */
	public int markedKey = -1;
	public int fieldKey = -1;
	public int readOffset;

	@Override public final ParcelStateImpl copy()
	{
		// The child ends at readOffset, which after skipToField is the end of the current record,
		// so nested reads stay inside that field; before any read, it spans to the parent's end.
		ParcelStateImpl copy = new ParcelStateImpl(
			parcel,
			parcel.dataPosition(),
			readOffset == dataStart? dataEnd: readOffset,
			prefix + "  ",
			readMethodCache,
			writeMethodCache,
			classCache);
		return copy;
	}

	public ParcelStateImpl(Parcel data)
	{
		this(
			data,
			data.dataPosition(),
			data.dataSize(),
			"",
			new q.b_2<String, Method>(),
			new q.b_2<String, Method>(),
			new q.b_2<String, Class>());
	}

	public ParcelStateImpl(Parcel data, int dataStart, int dataEnd, String prefix, q.b_2<String, Method> readMethodCache, q.b_2<String, Method> writeMethodCache, q.b_2<String, Class> classCache)
	{
		super(readMethodCache, writeMethodCache, classCache);
		this.parcel = data;
		this.dataStart = dataStart;
		this.dataEnd = dataEnd;
		readOffset = dataStart;
		this.prefix = prefix;
	}

	@Override public final boolean readBoolean()
	{
		return parcel.readInt() != 0;
	}

	@Override public final byte[] readByteArray()
	{
		var parcel = this.parcel;
		int length = parcel.readInt();
		if(length >= 0)
		{
			byte[] bytes = new byte[length];
			parcel.readByteArray(bytes);
			return bytes;
		}
		return null;
	}

	@Override public final CharSequence readCharSequence()
	{
		CharSequence s = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
		return s;
	}

	@Override public final boolean skipToField(int key)
	{
		while(readOffset < dataEnd)
		{
			if(fieldKey == key) return true;

			// Stops early because records are expected in ascending order of their keys as decimal
			// strings: seeking 10 after reading 9 returns false, since "9" sorts after "10".
			if(String.valueOf(fieldKey).compareTo(String.valueOf(key)) > 0) return false;

			var offset = readOffset;
			var parcel = this.parcel;
			parcel.setDataPosition(offset);
			int length = parcel.readInt();
			fieldKey = parcel.readInt();
			// The length was measured from the record's start, so this lands on the next header;
			// the parcel is left just past the key, ready to read the value.
			readOffset += length;
		}

		// end of data reached: only the last read key can still match
		if(fieldKey != key) return false;

		return true;
	}

	@Override public final int readInt()
	{
		return parcel.readInt();
	}

	@Override public final <T extends Parcelable> T readParcelable()
	{
		return parcel.readParcelable(ParcelStateImpl.class.getClassLoader());
	}

	@Override public final String readString()
	{
		return parcel.readString();
	}

	@Override public final void beginField(int key)
	{
		endField();
		markedKey = key;
		// Saves where the size slot goes; the 0 written next is a placeholder that endField
		// overwrites.
		positions.put(key, parcel.dataPosition());
		writeInt(0);
		writeInt(key);
	}

	@Override public final void writeBoolean(boolean value)
	{
		parcel.writeInt(value? 1: 0);
	}

	@Override public final void writeByteArray(byte[] s)
	{
		var parcel = this.parcel;
		if(s != null)
		{
			parcel.writeInt(s.length);
			parcel.writeByteArray(s);
			return;
		}
		parcel.writeInt(-1);
	}

	@Override public final void writeCharSequence(CharSequence s)
	{
		TextUtils.writeToParcel(s, parcel, 0);
	}

	@Override public final void writeInt(int value)
	{
		parcel.writeInt(value);
	}

	@Override public final void writeParcelable(Parcelable p)
	{
		parcel.writeParcelable(p, 0);
	}

	@Override public final void writeString(String s)
	{
		parcel.writeString(s);
	}

	public final void endField()
	{
		int key = markedKey;
		if(key >= 0)
		{
			var positions = this.positions;
			int position = positions.get(key);

			var parcel = this.parcel;
			// The size counts from the size slot itself, so a field holding one int spans 4 + 4 +
			// 4 = 12 bytes.
			var offset = parcel.dataPosition();
			parcel.setDataPosition(position);
			parcel.writeInt(offset - position); // write size of field from there on
			parcel.setDataPosition(offset); // restore offset
		}
	}
}
