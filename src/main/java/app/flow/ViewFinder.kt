package app.flow

import android.util.Log
import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Helpers that the app's bindings and views share. The view lookups are androidx's
 * ViewBindings.findChildViewById under the names the callers use.
 */
object ViewFinder {
    /**
     * All four lookups behave the same and return null when no view with the id lies under
     * rootView.
     */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChild(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findChildView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun log(message: String) {
        // Logged at debug level under the fixed tag ViewFinder.
        Log.d("ViewFinder", message)
    }

    // kotlin.random's message for an empty range, under the name the random copy calls.
    @JvmStatic
    fun emptyRangeMessage(from: Any, until: Any): String = "Random range is empty: [$from, $until)."
}
