/*
 * Exposes one SharedPreferences key as LiveData, reading the stored value when the first observer
 * becomes active and listening for changes only while observed. The listener is held in a field
 * because SharedPreferences keeps only a weak reference to registered listeners.
 */
package app.game

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

class PreferenceLiveData<T>(
    val sharedPreferences: SharedPreferences,
    val key: String?,
    val defaultValue: T,
) : LiveData<T>() {
    val listener = PreferenceChangeListener(this)

    override fun onActive() {
        // Loaded before registering so observers get the current value before any change notice.
        value = loadValue()
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /** Sets the value read after a change of the key. */
    fun update(newValue: T?) {
        value = newValue
    }

    fun loadValue(): T? {
        // The type of defaultValue chooses the getter; any other type, such as a Set, makes
        // loadValue return null.
        when (defaultValue) {
            is String -> return sharedPreferences.getString(key, defaultValue) as T?
            is Boolean -> return sharedPreferences.getBoolean(key, defaultValue) as T?
            is Int -> return sharedPreferences.getInt(key, defaultValue) as T?
            is Float -> return sharedPreferences.getFloat(key, defaultValue) as T?
            is Long -> return sharedPreferences.getLong(key, defaultValue) as T?
        }
        return null
    }
}
