package app.billing

import android.content.Context

/** The one BillingManager of the app, made at start by BillingInitializer. */
object AdManagerProvider {
    @Volatile
    private var instance: BillingManager? = null

    /**
     * Each call makes a new manager and replaces the previous one.
     */
    @JvmStatic
    fun init(context: Context): BillingManager = BillingManager(context.applicationContext).also { instance = it }

    /**
     * Throws IllegalStateException until init has run.
     */
    @JvmStatic
    fun getInstance(): BillingManager = checkNotNull(instance) { "BillingInitializer has not run" }
}
