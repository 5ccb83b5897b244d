/*
 * Shows a dialog offering ad removal for purchase. onCreate obtains the billing manager.
 * onCreateView inflates the layout, checks that each required view exists, wraps the root and
 * three of the views in a TopJewelBinding, and starts a clockwise rotation on one image.
 * onViewCreated then logs that the dialog was shown and attaches click listeners that receive this
 * fragment, so they can call back through showStatusMessage to report a result either as a toast
 * or through the leaderboard screen. bindingRoot can only be used once onCreateView has run.
 */
package app.rating

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.billing.AdManagerProvider
import app.billing.AdRemoveViewModel
import app.billing.BillingManager
import app.clicks2.ClickDispatcher
import app.core.AppPreferences
import app.game.ui.ActionClickListener
import app.layout.TopJewelBinding
import app.promo.logAnalyticsEvent
import app.promo.openLeaderboardWithStatus
import base.BaseDialogFragment
import bls.merge.numbers.puzzle.games.R
import com.ralvefen.textarc.GraphicsView
import com.airbnb.lottie.LottieAnimationView

class AdRemoveDialogueFragment : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * onViewCreated depends on onCreateView having run first.
     */
    lateinit var bindingRoot: TopJewelBinding

    lateinit var billingManager: BillingManager

    /**
     * Built on first access with requireContext, so it must not be touched before the fragment is
     * attached.
     */
    val adHelper: AppPreferences by lazy {
        AppPreferences(requireContext())
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)



        ViewModelProvider(this).get(AdRemoveViewModel::class.java).getBillingManager()


       // Set in onCreate, so the manager is in place before any view or click listener exists.
       billingManager = AdManagerProvider.getInstance()

    }


    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Inflated with no parent and attachToRoot false; the returned view becomes the dialog's
        // content.
        val view = inflater.inflate(R.layout.fragment_ad_removed_dialogue, null, false)

        val idOne = R.id.closeButton

        // Each lookup below throws NullPointerException naming the missing id's resource, so a
        // layout without the view fails here rather than later. Only the close button, the price
        // text and the rotating image are kept; the other lookups only check that the view is
        // present.
        val closeButton = view.findViewById<ImageView>(idOne) ?: run {
            val resourceName = view.resources.getResourceName(idOne)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idTwo = R.id.dialogue_background

        view.findViewById<View>(idTwo) ?: run {
            val resourceName = view.resources.getResourceName(idTwo)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idThree = R.id.large_jewelText

        view.findViewById<TextView>(idThree) ?: run {
            val resourceName = view.resources.getResourceName(idThree)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idFour = R.id.lottieAnimationView


        view.findViewById<LottieAnimationView>(idFour) ?: run {
            val resourceName = view.resources.getResourceName(idFour)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idFive = R.id.purchase_ad_free_img

        view.findViewById<ImageView>(idFive) ?: run {
            val resourceName = view.resources.getResourceName(idFive)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idSix = R.id.purchase_ad_free_price_text

        val priceText = view.findViewById<TextView>(idSix) ?: run {
            val resourceName = view.resources.getResourceName(idSix)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idSeven = R.id.storebackImageRotate

        val rotateImage = view.findViewById<ImageView>(idSeven) ?: run {
            val resourceName = view.resources.getResourceName(idSeven)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idEight = R.id.tNdTitle

        view.findViewById<ImageView>(idEight) ?: run {
            val resourceName = view.resources.getResourceName(idEight)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idNine = R.id.titleText

        view.findViewById<GraphicsView>(idNine) ?: run {
            val resourceName = view.resources.getResourceName(idNine)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idTen = R.id.titleView


        view.findViewById<ConstraintLayout>(idTen) ?: run {
            val resourceName = view.resources.getResourceName(idTen)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // The cast throws ClassCastException unless the layout's top element is a
        // ConstraintLayout.
        bindingRoot = TopJewelBinding(view as ConstraintLayout, closeButton, priceText, rotateImage)

        // Both ratios are set to 1f here, whereas NoMorePossibilitiesFragment sets the same fields
        // to 0.6f and 0.9f.
        widthRatio = 1f
        heightRatio = 1f
        // Reading clockWiseAnimation here loads it on first use, which works because the fragment
        // is attached by the time onCreateView runs.
        rotateImage.startAnimation(clockWiseAnimation)
        return bindingRoot.layout
    }

    /**
     * Lazy, so the animation resource is loaded once and only after a context exists; reading it
     * before attachment makes requireContext throw IllegalStateException.
     */
    private val clockWiseAnimation: Animation by lazy { AnimationUtils.loadAnimation(requireContext(), R.anim.clock_wise) }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val bundle = Bundle()
        // The bundle names this dialog and is reused by the listener below, so its clicks carry
        // the same fragment name as the logged event.
        bundle.putString(requireContext().getString(R.string.EVENT_fragment_name), "AdRemoveDialogue")
        // The cast throws if the fragment has no activity; one is present while the view is being
        // set up.
        logAnalyticsEvent(activity as Activity, bundle, "dialogueAdRemoved", "purchaseDialogueShown", requireContext().getString(R.string.EVENT_click_CompleteGame))




        val actionListener = ActionClickListener(this,  bundle,  1)
        bindingRoot.jewelCount.setOnClickListener(actionListener)

        // Unlike the listener above, this one gets no bundle, only the number 4 and the fragment.
        val clickLister = ClickDispatcher(4, this)



        bindingRoot.imageView2.setOnClickListener(clickLister)
    }

    /**
     * Reports a status either as a short toast (the default) or, when toast is false, through
     * openLeaderboardWithStatus, titled with the shop string and carrying the exception flag.
     */
    fun showStatusMessage(statusMessage : String = "", toast: Boolean = true, exception: Boolean = false) {
        if(toast){

            Toast.makeText(context?.applicationContext, statusMessage, Toast.LENGTH_SHORT).show()

        }
        else openLeaderboardWithStatus(context, requireContext().getString(R.string.shop), statusMessage, exception)

    }





}
