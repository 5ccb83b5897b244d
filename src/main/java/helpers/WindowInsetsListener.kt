package helpers

import android.view.View
import android.view.WindowInsets

/**
 * Lets the full-screen splash draw under the system bars: their insets are consumed.
 */
class WindowInsetsListener : View.OnApplyWindowInsetsListener {
    /**
     * The view applies the insets first; the result then has the system window insets consumed, so
     * they are not passed on.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets =
        view.onApplyWindowInsets(insets).consumeSystemWindowInsets()
}
