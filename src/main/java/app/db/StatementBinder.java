/*
 * Wraps a compiled SQLite program so arguments can be bound and the program closed through
 * Closeable, as in try-with-resources. Indexes start at 1. The blob, double and long binders take
 * the value first, while bindString takes the index first.
 */
package app.db;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

public class StatementBinder implements Closeable {
    public final SQLiteProgram program;

    public StatementBinder(SQLiteProgram program) {
        this.program = program;
    }

    public final void bindBlob(byte[] bArr, int i) {
        this.program.bindBlob(i, bArr);
    }

    public final void bindDouble(double d, int i) {
        this.program.bindDouble(i, d);
    }

    public final void bindLong(long j, int i) {
        this.program.bindLong(i, j);
    }

    @Override
    public final void close() {
        this.program.close();
    }

    public final void bindNull(int i) {
        this.program.bindNull(i);
    }

    public final void bindString(int i, String str) {
        this.program.bindString(i, str);
    }
}
