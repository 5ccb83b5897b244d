/*
 * Builds the in-game store page: it fills the item cards with images and titles, shows each jewel
 * pack's price as it arrives, and wires every card to a click listener. onCreateView inflates the
 * layout, takes the shared BillingManager and starts one collector per price flow of the view
 * model. onViewCreated must then attach listeners, all of which receive this fragment and a bundle
 * naming it. Those listeners call back into handlePurchaseResult, which either queries past
 * purchases to restore ad removal or launches a billing flow and installs the callbacks that react
 * to its outcome. The ad-removal flag kept in AppPreferences decides whether the ad card is shown.
 */
package app.games.ui

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.clicks.ButtonClickListener
import app.billing.AdManagerProvider
import app.billing.AdRemoveViewModel
import app.billing.BillingManager
import app.core.AppPreferences
import app.di.AnalyticsClickListener
import app.game.JewelSelection
import app.layout.AdBinding
import app.layout.PopUpStoreAdRemoveInfoBinding
import app.layout.StoreItemBinding
import app.layout.StoreItemCardBinding
import logging.AdLog
import app.promo.getRemoteConfigString
import app.promo.isNetworkAvailable
import app.promo.openLeaderboard
import app.promo.openLeaderboardWithStatus
import bls.merge.numbers.puzzle.games.R
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.math.BigInteger

class StoreFragment : Fragment() {

    private lateinit var viewModel: AdRemoveViewModel
    lateinit var bindingRoot: AdBinding
    lateinit var billingManager: BillingManager
    private lateinit var storeItemView: ArrayList<View>
    /**
     * Created on first use from requireContext(), so it may only be read while the fragment is
     * attached.
     */
    private val prefsHolder by lazy { AppPreferences(requireContext()) }

    /**
     * Built on first access; the cast of a null context throws, so this must be read while
     * attached. Outside-touchable plus focusable lets a tap outside the window dismiss it, and
     * WRAP_CONTENT sizes it to the inflated info layout.
     */
    val adRemoveInfoPopup: PopupWindow by lazy {
        val popupWindow = PopupWindow(context as Context)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = PopUpStoreAdRemoveInfoBinding.inflate(inflater, null, false).root
        popupWindow.setBackgroundDrawable(null)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.contentView = contentView
        popupWindow
    }

    var popupX: Int = INITIAL_STATE
    /**
     * Top card group in screen order: hint, ad free, then the 1000 to 11000 jewel packs; the
     * positions here pick the click listener and title source used for each card.
     */
    private lateinit var views1: ArrayList<StoreItemCardBinding>
    /**
     * The three large packs; their images and strings come from the shared lists offset by
     * views1's size.
     */
    private lateinit var views2: ArrayList<StoreItemBinding>
    // Read at each tap: the product details can arrive after the page is built.
    val productDetails: ArrayList<ProductDetails?>
        get() = arrayListOf(
            billingManager.jewels1000Flow.value,
            billingManager.jewels3000Flow.value,
            billingManager.jewels5000Flow.value,
            billingManager.jewels11000Flow.value,
            billingManager.jewels25000Flow.value,
            billingManager.jewels50000Flow.value,
            billingManager.jewels100000Flow.value
        )

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the scroll view returned at the end is what the fragment
        // shows.
        bindingRoot = AdBinding.inflate(inflater, null, false)
        // Scoped to this fragment, so the same view model survives a configuration change while
        // initialize() still runs on each view creation.
        viewModel = ViewModelProvider(this)[AdRemoveViewModel::class.java]
        viewModel.initialize()

        // Must be set before productDetails or handlePurchaseResult is used, since both read it.
        billingManager = AdManagerProvider.getInstance()

        storeItemView = ArrayList()
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.clock_wise)
        bindingRoot.rotatingBackground.startAnimation(anim)
        storeItemView.add(bindingRoot.adLayout)
        views1 = arrayListOf(
            bindingRoot.jewelIdHintAd,                //hint
            bindingRoot.jewelId1,                     //ad free
            bindingRoot.jewelId2,                     //1000
            bindingRoot.jewelId3,                     //3000
            bindingRoot.jewelId4,                     //5000
            bindingRoot.jewelId5,                     //11000
        )

        views2 = arrayListOf(
            bindingRoot.jewelId6,                         //25000
            bindingRoot.jewelId7,                         //50000
            bindingRoot.jewelId8                         //100000
        )

        // Holds nine entries, views1's six followed by views2's three, and stringList follows the
        // same order; both must change together with the card lists.
        val imageList1 = arrayListOf(
            R.drawable.hint_ic,
            R.drawable._130gems,
            R.drawable._1000gems,
            R.drawable._3000gems,
            R.drawable._5000gems,
            R.drawable._10000gems,
            R.drawable._150000gems,
            R.drawable._25000gems,
            R.drawable._100000gems
        )
        val stringList = arrayListOf(
            R.string.hintfree,
            R.string.adfree,
            R.string.PREM_JEWELS_NUM_1000,
            R.string.PREM_JEWELS_NUM_3000,
            R.string.PREM_JEWELS_NUM_5000,
            R.string.PREM_JEWELS_NUM_11000,
            R.string.PREM_JEWELS_NUM_25000,
            R.string.PREM_JEWELS_NUM_50000,
            R.string.PREM_JEWELS_NUM_100000
        )

        (0 until getViews1().size).forEach { index ->
            getViews1()[index].itemImage.setImageResource(imageList1[index])
            // Index 0 is the hint card, index 1 the ad-free card, and every later index a jewel
            // pack.
            when (index) {

                0 -> {
                    // The resource text is passed as the first argument and "1" as the third.
                    getViews1()[index].titleText.text = getRemoteConfigString(
                        requireActivity(),
                        requireContext().getString(stringList[index]),
                        "1"
                    )
                    // Padding values are in pixels, not dp.
                    getViews1()[index].itemImage.setPadding(15, 15, 15, 15)
                }

                1 -> {
                    // The third argument is computed from the BEST_MERGE preference, which falls
                    // back to "2" when absent. The stored text must be a decimal integer, because
                    // BigInteger parsing turns it into the number handed to computeAdditionReward.
                    getViews1()[index].titleText.text = getRemoteConfigString(
                        requireActivity(),
                        requireContext().getString(stringList[index]),
                        JewelSelection(requireContext())
                            .computeAdditionReward(
                                BigInteger(
                                    PreferenceManager
                                        .getDefaultSharedPreferences(requireContext())
                                        .getString(
                                            requireContext().getString(R.string.BEST_MERGE),
                                            "2"
                                        ) ?: "2"
                                )
                            )
                            .toString()
                    )
                }

                else -> {
                    // The third argument is whatever follows "_num_" in the resource text. For a
                    // text such as "x_num_1000" it is "1000", and a text without "_num_" is passed
                    // whole, since substringAfter returns the full string when the delimiter is
                    // missing.
                    getViews1()[index].titleText.text = getRemoteConfigString(
                        requireActivity(),
                        requireContext().getString(stringList[index]),
                        requireContext().getString(stringList[index]).substringAfter("_num_")
                    )
                }
            }
        }

        (0 until getViews2().size).forEach { index ->
            if (index % 2 == 0) {
                // Only even positions get the tag, so the 25000 and 100000 packs (indices 0 and 2)
                // carry it and the 50000 pack does not.
                getViews2()[index].tagImage.setImageResource(R.drawable.purchase_top_left_hot_ic)
            }
            // Offset by views1's size (6): views2 index 0 reads entry 6, the 25000 pack, and index
            // 2 reads entry 8, the 100000 pack.
            getViews2()[index].itemImage.setImageResource(imageList1[getViews1().size + index])
            getViews2()[index].titleText.text = getRemoteConfigString(
                requireActivity(),
                requireContext().getString(stringList[getViews1().size + index]),
                requireContext().getString(stringList[getViews1().size + index]).substringAfter("_num_")
            )
        }

        // Shown in place of any price that has not arrived yet.
        val loadingText = requireContext().getString(R.string.loading)

        // Neither of these two cards has a price collector below; this only makes their price
        // fields visible.
        bindingRoot.jewelId1.priceText.visibility = View.VISIBLE

        bindingRoot.jewelIdHintAd.priceText.visibility = View.VISIBLE

        // Each collector below runs in the fragment's lifecycleScope and is cancelled when the
        // fragment is destroyed. collectLatest drops the handling of an older value once a newer
        // one arrives. An empty price, or one containing "null" (for example text built from a
        // missing price), shows the loading text instead.
        lifecycleScope.launch {
            viewModel.titleFlow.collectLatest { newPrice ->
                if (newPrice.isEmpty() || newPrice.contains("null")) {
                    bindingRoot.titleText.text = loadingText
                } else {
                    bindingRoot.titleText.text = newPrice
                }
            }
        }
        lifecycleScope.launch {
            viewModel.jewelId2Flow.collectLatest { newPrice ->
                if (newPrice.isEmpty() || newPrice.contains("null")) {
                    bindingRoot.jewelId2.priceText.text = loadingText
                } else {
                    bindingRoot.jewelId2.priceText.text = newPrice
                }
            }
        }
        lifecycleScope.launch {
            viewModel.jewelId3Flow.collectLatest { newPrice ->
                if (newPrice.isEmpty() || newPrice.contains("null")) {
                    bindingRoot.jewelId3.priceText.text = loadingText
                } else {
                    bindingRoot.jewelId3.priceText.text = newPrice
                }
            }
        }
        lifecycleScope.launch {
            viewModel.jewelId4Flow.collectLatest { newPrice ->
                if (newPrice.isEmpty() || newPrice.contains("null")) {
                    bindingRoot.jewelId4.priceText.text = loadingText
                } else {
                    bindingRoot.jewelId4.priceText.text = newPrice
                }
            }
        }
        lifecycleScope.launch {
            viewModel.jewelId5Flow.collectLatest { newPrice ->
                if (newPrice.isEmpty() || newPrice.contains("null")) {
                    bindingRoot.jewelId5.priceText.text = loadingText
                } else {
                    bindingRoot.jewelId5.priceText.text = newPrice
                }
            }
        }
        lifecycleScope.launch {
            viewModel.jewelId6Flow.collectLatest { newPrice ->
                if (newPrice.isEmpty() || newPrice.contains("null")) {
                    bindingRoot.jewelId6.priceText.text = loadingText
                } else {
                    bindingRoot.jewelId6.priceText.text = newPrice
                }
            }
        }
        lifecycleScope.launch {
            viewModel.jewelId7Flow.collectLatest { newPrice ->
                if (newPrice.isEmpty() || newPrice.contains("null")) {
                    bindingRoot.jewelId7.priceText.text = loadingText
                } else {
                    bindingRoot.jewelId7.priceText.text = newPrice
                }
            }
        }
        lifecycleScope.launch {
            viewModel.jewelId8Flow.collectLatest { newPrice ->
                if (newPrice.isEmpty() || newPrice.contains("null")) {
                    bindingRoot.jewelId8.priceText.text = loadingText
                } else {
                    bindingRoot.jewelId8.priceText.text = newPrice
                }
            }
        }

        // The scroll view is returned rather than the binding's root, so it is what becomes this
        // fragment's view.
        return bindingRoot.rootScroll
    }

    /**
     * Runs on each return to the page, so a purchase that set the flag while the page was hidden
     * also hides the ad card. This only hides the card and never shows it again.
     */
    override fun onResume() {
        super.onResume()
        val isPaid = getPrefs().getBoolean(requireContext().getString(R.string.is_subscribe_ad), false)
        if (isPaid) {
            bindingRoot.adLayout.visibility = View.GONE
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same bundle is passed to every listener below, and its one entry names this
        // fragment.
        val bundle = Bundle()
        bundle.putString(
            requireContext().getString(R.string.EVENT_fragment_name), "Store Fragment"
        )

        // Reads the same preference key as onResume, here through the underlying
        // SharedPreferences.
        val isAdSubscribed =
            getPrefs().sharedPreferences.getBoolean(requireContext().getString(R.string.is_subscribe_ad), false)
        // The ad card's listeners are attached only when ad removal is not yet recorded, so a
        // subscribed user's hidden card has no handlers.
        if (isAdSubscribed) {
            bindingRoot.adLayout.visibility = View.GONE
        } else {
            bindingRoot.adLayout.visibility = View.VISIBLE

            bindingRoot.adLayout.setOnClickListener(
                AnalyticsClickListener(
                    this,
                    2, bundle
                )
            )
            bindingRoot.adRemoveButton.setOnClickListener(ButtonClickListener(7, this))
        }

        bindingRoot.restorePurchaseButton.setOnClickListener(RestorePurchaseListener(this, bundle))

        (0 until getViews1().size).forEach { index ->
            getViews1()[index].container.setOnClickListener(
                when (index) {
                    // Indices mirror views1: 0 is the hint card, 1 the ad-free card, and 2 to 5
                    // the 1000 to 11000 packs.
                    0 -> ClaimRewardClickListener(this, bundle, index)

                    1 -> StoreItemPriceClickListener(this, bundle, index)
                    else -> PurchaseClickListener(this, bundle, index)
                }
            )
        }

        (0 until getViews2().size).forEach { index ->
            getViews2()[index].container.setOnClickListener(
                PurchaseItemClickListener(
                    this,
                    bundle,
                    index
                )
            )
        }
    }

    /**
     * Called by the store's click listeners. A null productDetailsIn aborts every path, the
     * restore path included. The two flags pick restore, ad removal or a plain jewel purchase, and
     * restore wins if both are set. Each path replaces the billing manager's callbacks, so the
     * most recent call decides how later results are handled.
     */
    fun handlePurchaseResult(
        productDetailsIn: ProductDetails?,
        rewardNumber: Long,
        isRestorePurchaseButtonClicked: Boolean,
        isRemoveAdButtonClicked: Boolean
    ) {
        try {
            val prodDetails: ProductDetails?

            if (productDetailsIn == null) {
                requireContext().getString(R.string.something_facing_an_issue).let { message ->
                    showMessage(message, true, false)
                }
                return
            } else {
                prodDetails = productDetailsIn
            }
            // The offline notice does not stop the flow; the billing step below still runs.
            if (!isNetworkAvailable(requireActivity())) {
                requireContext().getString(R.string.please_check_internet_connectivity)
                    .let { message -> showMessage(message, true, false) }
            }

            when {
                isRestorePurchaseButtonClicked || isRemoveAdButtonClicked ->

                    when {
                        isRestorePurchaseButtonClicked -> {

                            // queryPending keeps a second pair of queries from starting while one
                            // is still in flight, and purchases is cleared so the answer is
                            // collected anew.
                            if (!billingManager.queryPending) {
                                billingManager.purchases = null
                                billingManager.queryPending = true
                                AdLog.tag("BillingManager")
                                AdLog.log("queryProductPurchases")
                                // The in-app answer, which holds the ad removal, comes first:
                                // only the first answer reaches onPurchasesCallback.
                                billingManager.queryPurchases("inapp")
                                billingManager.queryPurchases("subs")
                            }

                            // Assigned even when a query is already pending, so an earlier tap's
                            // handler is replaced and only this one sees the result.
                            billingManager.onPurchasesCallback = { purchases ->

                                var purchaseToken = ""
                                var statusMessage =
                                    requireContext().getString(R.string.please_come_back_later_or_check_internet_connectivity)
                                var statusFound = false
                                for (purchase in purchases) {

                                    // product ids of one purchase joined together
                                    var msg = ""
                                    // For a purchase holding products "a" and "b" this gives "ab",
                                    // so only a purchase whose sole product is the ad-removal id
                                    // matches below.
                                    purchase.products.forEach { product ->
                                        msg += product
                                    }

                                    if (msg == requireContext().getString(R.string.REMOVE_AD_INAPP_ID)) {
                                        purchaseToken = purchase.purchaseToken
                                        statusMessage =
                                            requireContext().getString(R.string.restored_life_time_removal_of_ad)
                                        statusFound = true
                                        // Stops at the first match, so its token is the one saved.
                                        break
                                    }
                                }

                                val isPaid =
                                    getPrefs().getBoolean(
                                        requireContext().getString(R.string.is_subscribe_ad),
                                        false
                                    )
                                if (isPaid) {
                                    // A flag already stored counts as restored even when no
                                    // matching purchase came back.
                                    statusMessage =
                                        requireContext().getString(R.string.restored_life_time_removal_of_ad)
                                    statusFound = true
                                }

                                if (statusFound) {
                                    // Both the flag and the token are written only when a restore
                                    // was found; otherwise only the status message is shown.
                                    getPrefs().putBoolean2(requireContext().getString(R.string.is_subscribe_ad), true)
                                    getPrefs().putString2("purchase_key", purchaseToken)
                                }
                                showMessage(statusMessage, false, true)
                            }

                            // An empty handler replaces whatever a previous tap set, so errors on
                            // this path show nothing.
                            billingManager.onErrorCallback = {

                            }
                        }

                        isRemoveAdButtonClicked -> {
                            // isSubscribedOrAd marks this as the ad-removal product, as opposed to
                            // the jewel packs launched below.
                            billingManager.launchBillingFlow(
                                requireActivity(),
                                productDetails = prodDetails,
                                isSubscribedOrAd = true
                            )

                            // On success the ad-removal flag is stored and the confirmation goes
                            // through the non-toast branch of showMessage.
                            billingManager.onLaunchCallback = {

                                getPrefs().putBoolean2(
                                    requireContext().getString(R.string.is_subscribe_ad), true
                                )

                                showMessage(
                                    requireContext().getString(R.string.ads_removed_successfully)
                                        .plus("\n")
                                        .plus(requireContext().getString(R.string.enjoy_an_ad_free_experience)),
                                    false,
                                    true
                                )
                            }

                            billingManager.onErrorCallback = {

                            }
                        }

                        else -> {
                            requireContext().getString(R.string.something_got)
                                .let { message ->
                                    requireContext().getString(R.string.invalid_request)
                                        .let { message1 ->
                                            showMessage(
                                                message + "\n" + message1,
                                                true, false
                                            )
                                        }
                                }
                            return
                        }
                    }

                else -> {
                    billingManager.launchBillingFlow(
                        requireActivity(),
                        productDetails = prodDetails,
                        isSubscribedOrAd = false
                    )

                    // The granted amount is the card's reward times the billing manager's
                    // multiplier; for example 1000 with a multiplier of 2 gives 2000. Long
                    // multiplication wraps silently if the product exceeds Long's range.
                    billingManager.onLaunchCallback = {
                        val reward = rewardNumber * billingManager.rewardMultiplier
                        requireContext().openLeaderboard(
                            4,
                            requireContext().getString(R.string.reward_collect),
                            reward,
                            false
                        )
                    }

                    billingManager.onErrorCallback = {
                        runCatching {
                            // The callback can fire after the fragment is detached. isAdded guards
                            // the message, the null-safe context with a literal fallback avoids
                            // requireContext, and runCatching swallows anything thrown anyway.
                            if (isAdded) {
                                showMessage(
                                    context?.applicationContext?.getString(R.string.something_facing_an_issue)
                                        ?: "Something Facing an issue",
                                    true, false
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Error) {
            // Only Error subclasses are caught here; exceptions such as the IllegalStateException
            // from requireContext on a detached fragment still propagate.
            AdLog.log("Facing Error in purchase $e")
        }
    }

    fun getPrefs() = prefsHolder
    fun getViews1(): ArrayList<StoreItemCardBinding> = views1
    fun getViews2(): ArrayList<StoreItemBinding> = views2

    /**
     * statusMessage1 picks a short toast on the application context; otherwise the text goes to
     * openLeaderboardWithStatus under the shop title, with statusMessage2 passed through
     * unchanged.
     */
    fun showMessage(statusMessage: String, statusMessage1: Boolean, statusMessage2: Boolean) {
        if (statusMessage1) {
            Toast.makeText(context?.applicationContext, statusMessage, Toast.LENGTH_SHORT).show()
        } else {
            openLeaderboardWithStatus(
                context,
                requireContext().getString(R.string.shop),
                statusMessage,
                statusMessage2
            )
        }
    }
}
