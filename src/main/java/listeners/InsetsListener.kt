package listeners

import android.app.Activity
import android.view.View
import android.view.WindowInsets

/**
 * Window-insets listener of a full-screen activity; insets are passed on to the view unchanged.
 */
class InsetsListener(private val activity: Activity) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets =
        v.onApplyWindowInsets(insets)
}
