package app.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** The app's default preferences, as the cross-math view reads and writes them. */
class TinyDB(context: Context) {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun putInt(key: String, value: Int) {
        // apply() writes to disk in the background; the new value can be read back at once.
        preferences.edit().putInt(key, value).apply()
    }
}
