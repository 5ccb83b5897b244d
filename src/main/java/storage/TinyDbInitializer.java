package storage;

import android.content.Context;

import deps.Dependency;

/** Sets up the TinyDB preferences store from a context, an object mapper and the store itself. */
public final class TinyDbInitializer {
    public final Context context;
    public final Dependency objectMapper;
    public final Dependency tinyDB;

    /**
     * Only keeps the three references; no setup runs here and nulls are not checked.
     */
    public TinyDbInitializer(Context context, Dependency objectMapper, Dependency tinyDB) {
        this.context = context;
        this.objectMapper = objectMapper;
        this.tinyDB = tinyDB;
    }
}
