/*
 * Formats big integers with US digit grouping. Also reads a Long from Firebase Remote Config, but
 * only when the active network is validated, and otherwise returns the caller's default.
 */
package app.netutil

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.math.BigInteger
import java.text.NumberFormat
import java.util.Locale

object NetworkUtils {
fun formatNumber(number: BigInteger): String {
    // Locale.US fixes the grouping whatever the device locale, e.g. 1234567 becomes "1,234,567".
    val formatter: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
    return formatter.format(number)
}
fun getValueIfConnected(activity: Activity, key: String, defaultValue: Long): Long {
    val isConnected = try {
        val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network or null capabilities gives false, and any exception is also
        // treated as offline.
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    return if (isConnected) {
        val configValue = FirebaseRemoteConfig.getInstance().getLong(key)
        // Remote Config returning 0 is treated as unset, so a configured zero can never override
        // defaultValue.
        if (configValue == 0L) defaultValue else configValue
    } else {
        defaultValue
    }
}
}
