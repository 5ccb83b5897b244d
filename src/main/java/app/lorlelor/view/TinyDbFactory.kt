/*
 * Lazy initializer that builds the view's TinyDB from its Context.
 */
package app.lorlelor.view

import android.content.Context
import app.storage.TinyDB

class TinyDbFactory(private val context: Context) : () -> TinyDB {
    override fun invoke(): TinyDB {
        return TinyDB(context)
    }
}
