/*
 * Handles the store's restore-purchase button. It logs a RestorePurchase event, then passes the
 * current value of the billing manager's removeAdsFlow to StoreFragment.handlePurchaseResult. The
 * call is marked as a restore, with a reward of 0 and no remove-ad click.
 */
package app.games.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.promo.logAnalyticsEvent
import bls.merge.numbers.puzzle.games.R

class RestorePurchaseListener(
    private val owner: StoreFragment,
    private val params: Bundle
) : View.OnClickListener {

    override fun onClick(v: View?) {
        logAnalyticsEvent(
            owner.activity as Activity,
            params,
            owner.requireContext().getString(R.string.EVENT_button_name),
            "RestorePurchase",
            owner.requireContext().getString(R.string.EVENT_click_store)
        )
        // A null billingManager raises UninitializedPropertyAccessException, and no purchase
        // handling runs. The analytics event has already been logged by then.
        val bm = owner.billingManager
            ?: throw UninitializedPropertyAccessException("lateinit property billingManager has not been initialized")
        owner.handlePurchaseResult(
            bm.removeAdsFlow.value, rewardNumber = 0L,
            isRestorePurchaseButtonClicked = true,
            isRemoveAdButtonClicked = false
        )
    }
}
