package app.billing

import androidx.lifecycle.ViewModel
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Store prices as text: the formatted price of each product, or "null" while its details are
 * missing (the store then shows its loading text).
 */
class AdRemoveViewModel : ViewModel() {
    private lateinit var billingManager: BillingManager

    fun getBillingManager(): BillingManager = AdManagerProvider.getInstance()

    /**
     * Must run before any price flow is first read; until then reading billingManager throws.
     */
    fun initialize() {
        billingManager = getBillingManager()
    }

    private fun price(flow: Flow<ProductDetails?>): Flow<String> =
        flow.map { it?.oneTimePurchaseOfferDetails?.formattedPrice.toString() }

    /**
     * Each flow is built once, on first read, from the manager set at that time.
     */
    val titleFlow by lazy { price(billingManager.removeAdsFlow) }
    val jewelId2Flow by lazy { price(billingManager.jewels1000Flow) }
    val jewelId3Flow by lazy { price(billingManager.jewels3000Flow) }
    val jewelId4Flow by lazy { price(billingManager.jewels5000Flow) }
    val jewelId5Flow by lazy { price(billingManager.jewels11000Flow) }
    val jewelId6Flow by lazy { price(billingManager.jewels25000Flow) }
    val jewelId7Flow by lazy { price(billingManager.jewels50000Flow) }
    val jewelId8Flow by lazy { price(billingManager.jewels100000Flow) }
}
