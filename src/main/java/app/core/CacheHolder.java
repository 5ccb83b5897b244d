package app.core;

import android.content.Context;

/**
 * Holds the context whose cache directory BitmapCacheWriter writes into.
 */
public final class CacheHolder {
    /**
     * The context stays referenced for as long as this holder does.
     */
    public final Context context;

    public CacheHolder(Context context) {
        this.context = context;
    }
}
