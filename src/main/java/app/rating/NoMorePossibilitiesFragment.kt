/*
 * Shows a non-cancelable dialog with a jewel counter, break and swap entries with their jewel
 * costs, a reset button and a decline button. jewelViewModel, jewelCount and jewelsAnimation are
 * set from outside before the dialog runs. onCreateView checks every required view and builds a
 * MainLayoutBinding that holds a TopJewelBinding for the top jewel bar. onViewCreated fills in the
 * jewel total and the two costs, keeps the total in step with the view model, and hands this
 * fragment to four click listeners. Those listeners can call back into updateJewelCount to charge
 * jewels and into confirmResetScore to ask before resetting.
 */
package app.rating

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.clicks.ModeClickListener
import app.clicks.ActionClickListener
import app.clicks.MenuClickListener
import app.clicks2.ClickDispatcher
import viewmodel.GameViewModel
import app.game.ZoomAnimation
import app.layout.MainLayoutBinding
import app.layout.TopJewelBinding
import app.promo.showPauseDialogueWithParams
import base.BaseDialogFragment
import bls.merge.numbers.puzzle.games.R
import com.ralvefen.textarc.GraphicsView

class NoMorePossibilitiesFragment : BaseDialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Must be set before the view is created; while it is null, onViewCreated finishes the
     * activity and both public methods return without doing anything.
     */
    var jewelViewModel : GameViewModel? = null

    /**
     * Shown in the top bar at first; the observer on the view model's count replaces it once that
     * LiveData delivers a value to the started view lifecycle.
     */
    var jewelCount: Long?= null
    var score: Long? = null

    /**
     * lateinit, so updateJewelCount throws UninitializedPropertyAccessException if it runs before
     * this is assigned through jewelsAnimation.
     */
    lateinit var jewelsAnumation: ZoomAnimation

    // The name AppUtilsKt.showNoMorePossibilitiesDialogue sets it by.
    var jewelsAnimation: ZoomAnimation
        get() = jewelsAnumation
        set(value) { jewelsAnumation = value }

    /**
     * Assigned in onCreateView; onViewCreated and updateJewelCount both read it, so they need the
     * view to exist.
     */
    lateinit var bindingRoot: MainLayoutBinding


    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_no_more_possibilities, null, false)

        val idOne = R.id.breakButton


        // Every lookup below throws NullPointerException naming the missing id's resource, so a
        // layout lacking a required view fails at creation. Three of them (the dialogue
        // background, the swap jewel button and the title text) are only checked and not kept.
        val layoutOne = view.findViewById<ConstraintLayout>(idOne) ?: run {
            val resourceName = view.resources.getResourceName(idOne)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idTwo = R.id.break_img


        val break_img = view.findViewById<AppCompatImageView>(idTwo) ?: run {
            val resourceName = view.resources.getResourceName(idTwo)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idThree = R.id.dialogue_background


        view.findViewById<View>(idThree) ?: run {
            val resourceName = view.resources.getResourceName(idThree)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idFour = R.id.include2


        val include = view.findViewById<View>(idFour) ?: run {
            val resourceName = view.resources.getResourceName(idFour)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // The included top bar gets its own TopJewelBinding, which onViewCreated reaches by
        // casting bindingRoot.frame back to that type.
        val layoutTwo = TopJewelBinding.bind(include)
        val idFive = R.id.no_more_break_jewel_text


        val no_more_break_jewel_text = view.findViewById<TextView>(idFive) ?: run {
            val resourceName = view.resources.getResourceName(idFive)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idSix = R.id.noMoreCloseButton


        val noMoreCloseButton = view.findViewById<ImageView>(idSix) ?: run {
            val resourceName = view.resources.getResourceName(idSix)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idSeven = R.id.noMoreDescription


        val noMoreDescription = view.findViewById<TextView>(idSeven) ?: run {
            val resourceName = view.resources.getResourceName(idSeven)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idEight = R.id.no_more_swap_jewel_text


        val no_more_swap_jewel_text = view.findViewById<TextView>(idEight) ?: run {
            val resourceName = view.resources.getResourceName(idEight)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idNine = R.id.noThanksButton


        val noThanksButton = view.findViewById<AppCompatButton>(idNine) ?: run {
            val resourceName = view.resources.getResourceName(idNine)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idTen = R.id.nomore_break_jewel_button


        val nomore_break_jewel_button = view.findViewById<ImageView>(idTen) ?: run {
            val resourceName = view.resources.getResourceName(idTen)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idEleven = R.id.nomore_swap_jewel_button


        view.findViewById<ImageView>(idEleven) ?: run {
            val resourceName = view.resources.getResourceName(idEleven)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idTwelve = R.id.swap_btn
        val layoutThree = view.findViewById<ConstraintLayout>(idTwelve) ?: run {
            val resourceName = view.resources.getResourceName(idTwelve)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idThirteen = R.id.swap_button


        val swap_button = view.findViewById<AppCompatImageView>(idThirteen) ?: run {
            val resourceName = view.resources.getResourceName(idThirteen)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idFourteen = R.id.tNdTitle
        val tNdTitle = view.findViewById<ImageView>(idFourteen) ?: run {
            val resourceName = view.resources.getResourceName(idFourteen)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idFifteen = R.id.titleText
        view.findViewById<GraphicsView>(idFifteen) ?: run {
            val resourceName = view.resources.getResourceName(idFifteen)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idSixteen = R.id.titleView


        val titleView = view.findViewById<ConstraintLayout>(idSixteen) ?: run {
            val resourceName = view.resources.getResourceName(idSixteen)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val idSeventeen = R.id.topJewelsLayout


        val topJewelsLayout = view.findViewById<LinearLayout>(idSeventeen) ?: run {
            val resourceName = view.resources.getResourceName(idSeventeen)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }


        // Arguments are positional, so their order decides which view each binding field refers
        // to; the cast throws ClassCastException unless the layout's root is a ConstraintLayout.
        bindingRoot = MainLayoutBinding(
            view as ConstraintLayout,
            layoutOne,
            break_img,
            layoutTwo,
            no_more_break_jewel_text,
            noMoreCloseButton,
            noMoreDescription,
            no_more_swap_jewel_text,
            noThanksButton,
            nomore_break_jewel_button,
            layoutThree,
            swap_button,
            tNdTitle,
            titleView,
            topJewelsLayout
        )

        // Narrower and shorter than AdRemoveDialogueFragment, which uses 1f for both.
        widthRatio = 0.6f
        heightRatio = 0.9f


        val appContext = context as Context
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)



        return bindingRoot.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // With isCancelable false, back presses and outside touches don't dismiss the dialog, so
        // leaving it depends on its click listeners.
        this.isCancelable = false

        (bindingRoot.frame as TopJewelBinding).imageView2.visibility = View.GONE
        // When there is no view model the activity is finished, but the method goes on. The ?.
        // calls below then skip their view model work, while the rest of the setup still runs.
        if(jewelViewModel==null) activity?.finish()
        // Keeps the jewel counter in the top bar in step with the view model
        jewelViewModel?.jewelCount?.observe(viewLifecycleOwner, Observer<Long?> {
            (bindingRoot.frame as TopJewelBinding).jewelCount.text = it.toString()
        })

        (bindingRoot.frame as TopJewelBinding).jewelCount.text = jewelCount.toString()
        // What a swap and a break cost, as the game shows them (0 while a free use is left); the
        // jewel action reads them back.
        jewelViewModel?.rewardCounts?.value?.let {
            (bindingRoot.thirdEntry as TextView).text = it[0].toString()
            // rewardCounts must hold at least two entries, or indexing throws
            // IndexOutOfBoundsException; a null LiveData value leaves both texts as the layout has
            // them.
            bindingRoot.firstText.text = it[1].toString()
        }

        // The number 5 passed to each listener is shared by all four, and the fragment is handed
        // over so the listeners can call back into it.
        // ModeClickListener kind 5 is the use-jewels dialog's (a tap here threw ClassCastException);
        // this dialog's own jewel action is ActionClickListener kind 5.
        val jewelClick = ActionClickListener(5, this)

        bindingRoot.container.setOnClickListener(jewelClick)

        // The swap entry pays for a swap as break does; the reset button asks to confirm the reset.
        (bindingRoot.fourthEntry as ConstraintLayout).apply {

            // this@NoMorePossibilitiesFragment is needed inside apply, where plain this would be
            // the ConstraintLayout rather than the fragment.
            setOnClickListener(ActionClickListener(5, this@NoMorePossibilitiesFragment))

        }

        bindingRoot.button.apply {

            // Likewise, plain this inside this apply block would be the button, not the fragment.
            setOnClickListener(MenuClickListener(5, this@NoMorePossibilitiesFragment))


        }

        val clickListener = ClickDispatcher( 5,  this)


        bindingRoot.image.setOnClickListener(clickListener)





    }


    /**
     * Charges jewels by negating the amount before addJewels, so spending 3 passes -3. The new
     * total is then written both to this dialog's top bar and to the home_jewelCount text under
     * jewelsAnumation.targetView; that second write is skipped when the target view or the text is
     * absent.
     */
    fun updateJewelCount(numberOfJewelsSpent : Long) {
        if(jewelViewModel==null) return
        jewelViewModel!!.addJewels(-1 * numberOfJewelsSpent)
        // Read right after addJewels, so the shown text matches the new total only if addJewels
        // updates the LiveData value synchronously.
        val counter = jewelViewModel!!.jewelCount.value.toString()

        (bindingRoot.frame as TopJewelBinding).jewelCount.text = counter
        jewelsAnumation.targetView?.findViewById<TextView>(R.id.home_jewelCount)?.text = counter


    }

    /**
     * Opens a confirmation through showPauseDialogueWithParams, passing three prompt strings, the
     * view model and this fragment; with no view model it does nothing.
     */
    fun confirmResetScore() {


        if(jewelViewModel==null) return
        // The cast throws if the fragment is no longer attached to a context.
        val appContext = context as Context
        showPauseDialogueWithParams(appContext, getString(R.string.are_you_sure), getString(R.string.this_will_reset_your_score), getString(R.string.and_score_to_zero), jewelViewModel!!, this)

    }
}
