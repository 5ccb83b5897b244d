package app.flow

import android.app.Activity
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Asks the consent SDK for the user's consent state when the splash starts; once ads may be
 * requested, [onReady] runs.
 */
class ConsentController(activity: Activity, onReady: () -> Unit) {
    init {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {
            if (consentInformation.canRequestAds()) onReady()
        }, {})
    }
}
