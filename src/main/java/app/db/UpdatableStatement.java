/*
 * Adds update and delete execution to the binder, using the same statement that receives the bound
 * arguments.
 */
package app.db;

import android.database.sqlite.SQLiteStatement;

public final class UpdatableStatement extends StatementBinder {
    public final SQLiteStatement statement;

    public UpdatableStatement(SQLiteStatement sQLiteStatement) {
        super(sQLiteStatement);
        this.statement = sQLiteStatement;
    }

    /**
     * Returns the number of rows the statement changed.
     */
    public final int executeUpdate() {
        return this.statement.executeUpdateDelete();
    }
}
