package app.buffer;

import androidx.emoji2.text.flatbuffer.Utf8;
import androidx.emoji2.text.flatbuffer.Utf8Safe;

import java.nio.ByteBuffer;

public class ByteTable {
    public int tableOffset;
    public ByteBuffer buffer;
    public int vtableStart;
    public int vtableLength;

    /**
     * Creating any table also sets up the shared Utf8 if it is not there yet.
     */
    public ByteTable() {
        // Make sure the shared instance exists
        if (Utf8.getDefault() == null) {
            Utf8.setDefault(new Utf8Safe());
        }
    }

    /**
     * Offsets past the vtable length read as 0 rather than going outside the table.
     */
    public final int readShort(int offset) {
        return offset < vtableLength ? buffer.getShort(vtableStart + offset) : 0;
    }
}
