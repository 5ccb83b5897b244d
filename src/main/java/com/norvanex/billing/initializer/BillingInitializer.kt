package com.norvanex.billing.initializer

import android.content.Context
import androidx.startup.Initializer
import app.billing.AdManagerProvider
import app.billing.BillingManager

/** Connects billing once at app start (GameApp). */
class BillingInitializer : Initializer<BillingManager> {
    override fun create(context: Context): BillingManager = AdManagerProvider.init(context)

    /**
     * Empty, so it waits on no other initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
