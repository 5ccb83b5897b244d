package app.flow

import android.util.Log
import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Static helpers the bindings and views call: the view lookup is androidx ViewBindings'; findChild
 * and findView are the same lookup under the other names the code uses.
 */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChild(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findView(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun log(message: String) {
        Log.d("ViewFinder", message)
    }
}
