package splash

import android.content.Intent
import bls.merge.numbers.puzzle.games.splash.SplashScreen
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/**
 * Called when the splash screen's consent form closes (or could not be shown): the screen goes on
 * to [intent] as it does when there is no form.
 */
class ConsentDismissListener(private val screen: SplashScreen, private val intent: Intent) :
    ConsentForm.OnConsentFormDismissedListener {

    /**
     * A form error is ignored: the screen moves on the same way whether or not the form showed.
     */
    override fun onConsentFormDismissed(formError: FormError?) = onDismissed()

    fun onDismissed() {
        // A second call finds the screen finishing and does nothing, so the next screen starts
        // once.
        if (!screen.isFinishing && screen.resumed) {
            // Brings a running instance of the target forward rather than stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            screen.startActivity(intent)
            // Stops the splash timer so it does not also move on.
            screen.finishTimer.cancel()
            screen.finish()
        }
    }
}
