/*
 * Pairs a duration unit with a period count; empty sets both to zero.
 */
package com.norvanex.billing.model

import androidx.annotation.Keep

@Keep
data class BillingPeriod(
    val durationUnit: Int,
    val durationPeriod: Int
){

    companion object {
        @JvmField
        val empty = BillingPeriod(0,0)
    }
}
