package app.storage

import android.content.Context
import androidx.preference.PreferenceManager

/** Purchase state kept with the app's other settings, where the ad checks read it. */
class PurchasePreferences(context: Context) {
    /**
     * The same default file that TinyDB uses, so keys from both share one namespace.
     */
    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
}
