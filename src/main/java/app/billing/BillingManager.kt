/*
 * Wraps the Play Billing client: it connects when constructed, loads product details into state
 * flows, launches purchase flows and handles their results. A successful setup starts detail and
 * purchase queries for both subscription and in-app types, and their async answers arrive in
 * onProductDetailsResponse and onQueryPurchasesResponse. Completed purchases from
 * onPurchasesUpdated are consumed if they are jewel packs and acknowledged otherwise. They then
 * go, like query results, to processPurchases, which records the ad removal in preferences.
 * Screens observe the flows and set the callback properties to hear about launches, cancels,
 * errors and purchase lists.
 */
package app.billing

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.products.ProductIds
import app.state.BillingStates
import app.storage.PurchasePreferences
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.AdLog
import bls.merge.numbers.puzzle.games.R
import com.android.billingclient.api.ConsumeParams
import kotlinx.coroutines.withContext
import kotlin.math.pow

/**
 * One instance implements all four billing listeners, so every async billing answer comes back to
 * its own methods.
 */
@SuppressLint("BinaryOperationInTimber")
class BillingManager(
    private val applicationContext: Context,
) : PurchasesUpdatedListener, BillingClientStateListener, PurchasesResponseListener,
    ProductDetailsResponseListener {
    /**
     * Holds the preferences that processPurchases writes the ad-removal flags and token into.
     */
    private val purchaseStore = PurchasePreferences(applicationContext)
    /**
     * The SupervisorJob keeps a failure in one purchase-handling coroutine from cancelling the
     * scope for later ones. The scope is never cancelled in this class, so it lives as long as the
     * object.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    var state = 0
    /**
     * Last non-null list given to processPurchases. It is compared by equality to skip a repeated
     * list and is replaced by each new one, whether that came from a purchase or a query.
     */
    var purchases: List<Purchase>? = null

    /**
     * Starts as loading and is set to noProducts or productsLoaded by each product-details
     * response. With the two queries made at setup, whichever is answered last decides the value.
     */
    private val productsState = MutableStateFlow<Any>(BillingStates.loading)
    val productsFlow = productsState.asStateFlow()

    private val subscriptionProduct = MutableStateFlow<Any?>(null)
    val subscriptionProductFlow = subscriptionProduct.asStateFlow()

    /**
     * Filled by onProductDetailsResponse when the in-app product with ID removead is returned. It
     * stays null until then, and launchBillingFlow treats null as missing details.
     */
    private val removeAdsProduct = MutableStateFlow<ProductDetails?>(null)
    val removeAdsFlow = removeAdsProduct.asStateFlow()

    /**
     * Each jewel flow holds the details of the in-app product whose ID is jewels_num_ followed by
     * the same number, for example jewels_num_5000 for jewels5000Product.
     */
    private val jewels1000Product = MutableStateFlow<ProductDetails?>(null)
    val jewels1000Flow = jewels1000Product.asStateFlow()

    private val jewels3000Product = MutableStateFlow<ProductDetails?>(null)
    val jewels3000Flow = jewels3000Product.asStateFlow()

    private val jewels5000Product = MutableStateFlow<ProductDetails?>(null)
    val jewels5000Flow = jewels5000Product.asStateFlow()

    private val jewels11000Product = MutableStateFlow<ProductDetails?>(null)
    val jewels11000Flow = jewels11000Product.asStateFlow()

    private val jewels25000Product = MutableStateFlow<ProductDetails?>(null)
    val jewels25000Flow = jewels25000Product.asStateFlow()

    private val jewels50000Product = MutableStateFlow<ProductDetails?>(null)
    val jewels50000Flow = jewels50000Product.asStateFlow()

    private val jewels100000Product = MutableStateFlow<ProductDetails?>(null)
    val jewels100000Flow = jewels100000Product.asStateFlow()

    private val freeBasicPlanOffer = MutableStateFlow<Any?>(null)
    val freeBasicPlanOfferFlow = freeBasicPlanOffer.asStateFlow()

    private val freeTrialOffer = MutableStateFlow<Any?>(null)
    val freeTrialOfferFlow = freeTrialOffer.asStateFlow()

    // Jewels granted per jewel of a pack's title.
    val rewardMultiplier = 1L

    /**
     * Set by the UI; each is invoked only if non-null. onLaunchCallback runs on the main thread
     * after a completed purchase and onCancelCallback on a user cancel. onErrorCallback runs on
     * developer errors, already-owned items and unrequested query responses. onPurchasesCallback
     * receives a requested purchase list.
     */
    var onLaunchCallback: (() -> Unit)? = null
    var onErrorCallback: (() -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null
    var onPurchasesCallback: ((List<Purchase>) -> Unit)? = null

    /**
     * Results of launched flows arrive at onPurchasesUpdated because this object is the listener.
     * Pending purchases are allowed and reach it in the PENDING state.
     */
    private val billingClient = BillingClient.newBuilder(applicationContext)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * Runs after billingClient is built, since properties declared above it are initialized first.
     * Setup success or failure is reported to onBillingSetupFinished, and a later drop to
     * onBillingServiceDisconnected.
     */
    init {
        billingClient.startConnection(this)
    }

    /**
     * Buys a single product. The outcome is not returned here but arrives later in
     * onPurchasesUpdated; the BillingResult of the launch call is only logged.
     */
    fun launchBillingFlow(
        activity: FragmentActivity,
        productDetails: ProductDetails?,
        isSubscribedOrAd: Boolean
    ) {
        val product = productDetails
        // With no details, no flow starts and no callback fires, so a product whose flow is still
        // null cannot be bought.
        if (product == null) {
            AdLog.error("launchFlow, Could not find product details.")
            return
        }
        this.isPersonalized = isSubscribedOrAd

        val params =
            BillingFlowParams
                .newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams
                            .newBuilder()
                            .setProductDetails(product)
                            .setOfferToken("")
                            .build()
                    )
                )
                .build()

        // Not being ready is only logged; the launch below is still attempted.
        if (!billingClient.isReady) {
            AdLog.tag("BillingManager")
            AdLog.error("launchBillingFlow: BillingClient is not ready")
        }

        val billingResult = billingClient.launchBillingFlow(activity, params)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        AdLog.tag("BillingManager")
        AdLog.log("launchBillingFlow: BillingResponse $responseCode $debugMessage")
    }

    /**
     * Returns true on OK or item already owned (0 or 7). Returns false once the attempts run out
     * or a listed non-retryable code stops the loop. Retries suspend, so the calling coroutine
     * waits through them.
     */
    private suspend fun acknowledgePurchase(purchaseToken: String): Boolean {
        val params = AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        var countOfTry = 1
        // Up to three attempts; transient errors are retried with exponential backoff.
        while (countOfTry < 4) {
            // Starts at a value no branch matches and is overwritten by the listener with the
            // response code.
            var status = 500
            var billingResult2: BillingResult? = null
            billingClient.acknowledgePurchase(params) {
                billingResult2 = it
                status = it.responseCode
            }

            if (status == 0) {
                AdLog.tag("BillingManager")
                AdLog.info("Acknowledge success - token: $purchaseToken")
                return true
            } else if (status == 7) {
                AdLog.tag("BillingManager")
                AdLog.error("Token $purchaseToken is already owned.")
                return true
            } else if (status in listOf(6, -1)) {
                // Backoff doubles per attempt: 2^1 * 500 = 1000 ms after the first try, 2000 ms
                // after the second and 4000 ms after the third, before the loop ends.
                val delay = 2.0.pow(countOfTry).toLong() * 500L
                delay(delay)

                // No retry message after the third attempt, since the loop then ends and false is
                // returned.
                if (countOfTry < 3) {
                    AdLog.tag("BillingManager")
                    AdLog.debug("Retrying($countOfTry) to acknowledge for token $purchaseToken - code: ${billingResult2?.responseCode}, message: ${billingResult2?.debugMessage}")
                }
            } else if (status in listOf(2, 3, 5) || status in listOf(4, -2, 8, 1)) {
                AdLog.tag("BillingManager")
                AdLog.error("Failed to acknowledge for token $purchaseToken - code: ${billingResult2?.responseCode}, message: ${billingResult2?.debugMessage}")
                break
            }

            countOfTry++
        }

        return false
    }

    /**
     * Consumption is asynchronous and its result is only logged; a failed consume is not retried
     * here.
     */
    private fun consumePurchase(purchaseToken: String) {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        billingClient.consumeAsync(params) { billingResult, _ ->
            AdLog.tag("BillingManager")
            AdLog.log("Consume ${billingResult.responseCode} - token: $purchaseToken")
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        AdLog.tag("BillingManager")
        AdLog.log("onPurchasesUpdated: $responseCode $debugMessage")

        // Response codes without a branch here, such as 6, are only logged above.
        when (responseCode) {
            0 -> {
                purchases?.let {
                    if (it.isNotEmpty()) {
                        // Runs on the scope's Default dispatcher. acknowledgePurchase suspends
                        // inside forEach, so acknowledgements and their retries finish one by one
                        // before processPurchases and the callback run.
                        scope.launch {
                            // Pending purchases are left out of consuming and acknowledging but
                            // still reach processPurchases in the full list.
                            val bought = it.filter { purchase -> purchase.purchaseState == Purchase.PurchaseState.PURCHASED }
                            // Jewel packs are consumed so that the same pack can be bought again.
                            bought.forEach { purchase -> if (purchase.products.any { id -> id.startsWith("jewels_num_") }) consumePurchase(purchase.purchaseToken) else acknowledgePurchase(purchase.purchaseToken) }
                            processPurchases(it)
                            // The buyer's screen grants what was bought.
                            if (bought.isNotEmpty()) withContext(Dispatchers.Main) { onLaunchCallback?.invoke() }
                        }
                    } else {
                        // An OK result with an empty list stores nothing, since processPurchases
                        // ignores null.
                        processPurchases(null)
                    }
                } ?: run {
                    processPurchases(null)
                }
            }

            1 -> {
                /*
                 * Handle an error caused by a user canceling the purchase flow.
                 */
                onCancelCallback?.invoke()

                AdLog.tag("BillingManager")
                AdLog.info("onPurchasesUpdated: User canceled the purchase")
            }

            5 -> {
                /*
                 * Handle an error caused by a developer error
                 */
                onErrorCallback?.invoke()

                AdLog.tag("BillingManager")
                AdLog.error(
                    "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )
            }

            // Already owned is reported to onErrorCallback; the owned purchase itself is neither
            // acknowledged nor processed in this branch.
            7 -> {
                /*
                 * The user already owns this item
                 */
                onErrorCallback?.invoke()

                AdLog.tag("BillingManager")
                AdLog.info("onPurchasesUpdated: The user already owns this item")
            }
        }
    }

    /**
     * Only an OK setup starts the four queries. Any other result is just logged, and the flows
     * keep their earlier values.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        AdLog.tag("BillingManager")
        AdLog.log("onBillingSetupFinished: $responseCode, message:$debugMessage")

        when (responseCode) {
            0 -> {
                AdLog.tag("BillingManager")
                AdLog.log("queryProductDetails, isReady: ${billingClient.isReady}")

                // Both detail responses go to onProductDetailsResponse, which overwrites
                // productsState for each one.
                queryProductDetails(BillingClient.ProductType.SUBS, ProductIds.subscriptionIds)
                queryProductDetails(BillingClient.ProductType.INAPP, ProductIds.inAppIds)

                AdLog.tag("BillingManager")
                AdLog.log("queryProductPurchases")
                // These startup queries reach onQueryPurchasesResponse with queryPending as it
                // stands, so unless it was set they end in onErrorCallback.
                queryPurchases(BillingClient.ProductType.SUBS)
                queryPurchases(BillingClient.ProductType.INAPP)
            }
        }
    }

    private var isPersonalized: Boolean = false

    /**
     * Set to true before queryPurchases to have the next OK response delivered to
     * onPurchasesCallback. It is cleared on that delivery, so one setting serves one response.
     */
    var queryPending = false
    /**
     * An OK response always goes through processPurchases first, so an owned ad removal is written
     * to preferences even when the caller only wanted the list. Errors are only logged.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchasesList: MutableList<Purchase>
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        when (responseCode) {
            0 -> {
                processPurchases(purchasesList)

                if (queryPending) {
                    queryPending = false
                    onPurchasesCallback?.invoke(purchasesList)
                } else {
                    onErrorCallback?.invoke()
                }
            }

            else -> {
                AdLog.tag("BillingManager")
                AdLog.error("onQueryPurchasesResponse: $responseCode, $debugMessage")
            }
        }
    }

    /**
     * Called once for each queryProductDetails call, with the products Play found among the
     * requested IDs.
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        list: MutableList<ProductDetails>
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            0 -> {
                var productDetailsList: List<ProductDetails> = list
                if (list.isEmpty()) {
                    /*
                     * We received a response, but found no SKUs.
                     */
                    AdLog.tag("BillingManager")
                    AdLog.error(
                        "processProductDetails: Found null ProductDetails. " +
                                "Check to see if the products you requested are correctly " +
                                "published in the Google Play Console."
                    )
                    productsState.value = BillingStates.noProducts
                    productDetailsList = emptyList()
                } else {
                    productsState.value = BillingStates.productsLoaded
                }

                // Only in-app products are matched, by exact ID, to a flow; other IDs and all
                // subscriptions are only logged.
                productDetailsList.forEach { productDetails ->
                    if (productDetails.productType == BillingClient.ProductType.INAPP) {
                        val s = productDetails.productId
                        AdLog.log("Product details in APP $s")
                        when (s) {
                            "jewels_num_1000" -> {
                                AdLog.log("Product details in APP 1000")
                                jewels1000Product.value = productDetails
                            }
                            "jewels_num_3000" -> {
                                AdLog.log("Product details in APP 3000")
                                jewels3000Product.value = productDetails
                            }
                            "jewels_num_5000" -> {
                                AdLog.log("Product details in APP 5000")
                                jewels5000Product.value = productDetails
                            }
                            "jewels_num_11000" -> {
                                AdLog.log("Product details in APP 11000")
                                jewels11000Product.value = productDetails
                            }
                            "jewels_num_25000" -> {
                                AdLog.log("Product details in APP 25000")
                                jewels25000Product.value = productDetails
                            }
                            "jewels_num_50000" -> {
                                AdLog.log("Product details in APP 50000")
                                jewels50000Product.value = productDetails
                            }
                            "jewels_num_100000" -> {
                                AdLog.log("Product details in APP 100000")
                                jewels100000Product.value = productDetails
                            }
                            "removead" -> {
                                AdLog.log("Product details in APP lifeTime_adRemoved")
                                removeAdsProduct.value = productDetails
                            }
                        }
                    }
                    AdLog.tag("BillingManager")
                    AdLog.log("ProductDetails: $productDetails")
                    // Subscriptions list the tags of their offers; one-time products fall back to their price.
                    val offerTags = (productDetails.subscriptionOfferDetails
                        ?.map { offer ->
                            AdLog.tag("BillingManager")
                            AdLog.log("ProductDetails: offer tag ${offer.offerTags}")
                            offer.offerTags
                        }
                        ?: productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros).apply {
                            AdLog.tag("BillingManager")
                            AdLog.log("ProductOffer TAGS: $this")
                        }
                }
            }

            else -> {
                AdLog.tag("BillingManager")
                AdLog.error("onProductDetailsResponse: $responseCode, $debugMessage")
            }
        }
    }

    /**
     * Null input changes nothing. A list equal to the stored one returns early, which also keeps
     * the preference writes from repeating.
     */
    private fun processPurchases(purchases: List<Purchase>?) {
        AdLog.tag("BillingManager")
        AdLog.log("processPurchases: ${purchases?.size} purchase(s)")

        purchases?.let {
            if (this.purchases == it) {
                AdLog.tag("BillingManager")
                AdLog.log("processPurchases: Purchase list has not changed")
                return
            }

            // Stored before the search, so an identical later list is skipped even if this one
            // held no ad removal.
            this.purchases = it

            // Only the ad removal makes the app subscribed, under both keys the ad checks read
            // (isRated and RemoteConfigKt.isSubscribed); a list without it (a jewel pack) leaves
            // the flags as they are.
            it.firstOrNull { purchase ->
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                        purchase.purchaseToken.isNotEmpty() && purchase.products.contains("removead")
            }?.purchaseToken.let { key ->

                key?.let {
                    // Each apply commits in memory at once and writes to disk in the background.
                    // The ad-removal token is saved under purchase_key beside the two flags.
                    purchaseStore.preferences.edit().putBoolean(applicationContext.getString(R.string.is_subscribe_ad), true).apply()
                    purchaseStore.preferences.edit().putBoolean(applicationContext.getString(R.string.PREF_IS_SUBSCRIBED), true).apply()
                    purchaseStore.preferences.edit().putString("purchase_key", key).apply()
                }
            }
        }
    }

    /**
     * Builds one product entry per ID, all with the given type, so subscriptions and in-app
     * products need separate calls. The answer comes to onProductDetailsResponse.
     */
    fun queryProductDetails(
        productType: String,
        productIds: List<String>
    ) {
        val params = QueryProductDetailsParams
            .newBuilder()
            .setProductList(
                productIds.map { productId ->
                    QueryProductDetailsParams.Product
                        .newBuilder()
                        .setProductId(productId)
                        .setProductType(productType)
                        .build()
                }
            )
            .build()
        billingClient.queryProductDetailsAsync(params, this)
    }

    /**
     * Lists what the account owns for one product type; the answer comes to
     * onQueryPurchasesResponse.
     */
    fun queryPurchases(productType: String) {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams
                .newBuilder()
                .setProductType(productType)
                .build(),
            this
        )
    }

    /**
     * Only logs the drop; nothing in this class calls startConnection again.
     */
    override fun onBillingServiceDisconnected() {
        AdLog.tag("BillingManager")
        AdLog.error("onBillingServiceDisconnected")
    }

    companion object {
        @Volatile
        private var instance: BillingManager? = null
    }
}
