package app.flow

import android.app.Activity
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Asks the consent SDK for the user's consent state when the splash starts; once ads may be
 * requested, [onReady] runs. A consent form that loads is held in [stateFlow] as [Loaded].
 */
class ConsentController(activity: Activity, onReady: () -> Unit) {
    /**
     * Null until a consent form has loaded.
     */
    val stateFlow = MutableStateFlow<Any?>(null)

    init {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        // If the update fails, the form does not load and onReady does not run.
        consentInformation.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {
            if (consentInformation.isConsentFormAvailable) {
                UserMessagingPlatform.loadConsentForm(activity, { stateFlow.value = Loaded(it) }, {})
            }
            // onReady does not wait for the form; both start in the same callback.
            if (consentInformation.canRequestAds()) onReady()
        }, {})
    }
}
