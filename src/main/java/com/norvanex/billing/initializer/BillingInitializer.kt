package com.norvanex.billing.initializer

/**
 * Created once by GameApp at start-up; it holds nothing of its own.
 */
class BillingInitializer
