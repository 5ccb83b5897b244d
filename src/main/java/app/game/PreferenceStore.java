/*
 * Wraps the default SharedPreferences for a context and writes single boolean or string values,
 * each through its own editor finished with apply().
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// 🔧 SharedPreferences holder
public final class PreferenceStore {
    // constants:
    public final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        this.prefs = prefs;
    }

    // 🧠 Utility Save Methods

    public final void putBoolean3(String key, boolean value) {
        // apply() changes the in-memory value at once and writes to disk in the background,
        // without reporting a failed write.
        prefs.edit().putBoolean(key, value).apply();
    }

    public final void putString3(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    // The form the 2248 board calls.
    public final void putBoolean(String key, boolean value) {
        // Delegates to putBoolean3, just as putString delegates to putString3, so both names store
        // the same way.
        putBoolean3(key, value);
    }

    public final void putString(String key, String value) {
        putString3(key, value);
    }
}
