package app.games.ui

import android.os.Bundle
import android.view.View
import app.promo.logAnalyticsEvent
import bls.merge.numbers.puzzle.games.R

/**
 * The three large packs (views2): item i buys productDetails[4 + i], after the four packs of
 * views1, for the amount in its title.
 */
class PurchaseItemClickListener(
    private val owner: StoreFragment,
    private val params: Bundle,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The click is logged before the purchase starts, whatever the purchase then does.
        val title = owner.getViews2()[position].titleText.text.toString()
        logAnalyticsEvent(
            owner.requireActivity(),
            params,
            owner.getString(R.string.EVENT_button_name),
            title,
            owner.getString(R.string.EVENT_click_store)
        )
        // With six views1 entries, position 0 buys productDetails[4] and position 2 buys
        // productDetails[6]. A title that is not a whole number throws NumberFormatException here.
        owner.handlePurchaseResult(owner.productDetails[owner.getViews1().size - 2 + position], title.toLong(), false, false)
    }
}
