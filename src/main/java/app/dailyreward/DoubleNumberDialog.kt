/*
 * Shows a dialog that offers to double a number. It builds its view binding by hand from the
 * inflated layout and keeps the controls hidden. Once the view exists, it reveals them one by one
 * through ClickTask runnables posted with growing delays. onCreateView must run first, since it
 * sets bindingRoot and tinyDB, which onViewCreated, onResume and visibility all read.
 * onViewCreated fills the boxes, loads the flip animator that ClickTask needs for the second box,
 * and gives the buttons listeners that receive this dialog, while onResume brings the view model's
 * jewel count in line with the stored count.
 */
package app.dailyreward

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bls.merge.numbers.puzzle.games.R
import com.facebook.shimmer.ShimmerFrameLayout
import app.clicks.ActionClickListener
import app.clicks.GameDialogClickListener
import app.clicks.ModeClickListener
import app.core.AppPreferences
import app.game.NumberUtils
import app.game.ZoomAnimation
import app.layout.DialogBinding
import app.layout.UnlockButtonBinding
import base.BaseDialogFragment
import java.math.BigInteger
import viewmodel.GameViewModel

class DoubleNumberDialog : BaseDialogFragment() {
    /**
     * Starts at 2 until the caller sets it through number; onViewCreated shows this value in the
     * first box and colours the second box for twice its value.
     */
    var ns: BigInteger = BigInteger("2")
    lateinit var tinyDB: AppPreferences
    var stepA = 1
    var stepB = 1
    /**
     * Set by the caller; onResume syncs the jewel count only when this is non-null, and
     * onViewCreated calls dismiss while it is still null.
     */
    var viewModel: GameViewModel? = null
    var numberHelper: ZoomAnimation? = null
    /**
     * Shown unchanged in both jewel text views by onViewCreated; nothing in this class modifies
     * it.
     */
    var jewelCount: Long = 0

    // The names AppUtilsKt.showDoubleNumberDialogue sets these by: the number to double and the
    // cell (column, row) it stands in.
    var number: BigInteger
        get() = ns
        set(value) { ns = value }
    var smallId: Int
        get() = stepA
        set(value) { stepA = value }
    var numerical: Int
        get() = stepB
        set(value) { stepB = value }
    lateinit var bindingRoot: DialogBinding
    lateinit var animFlip: AnimatorSet
    /**
     * Looks up each required view in a fixed order, with one nested null check per view. i always
     * holds the id of the lookup just made, so the first missing view makes control fall through
     * to the throw at the end, which names that id. Several views are only checked for presence
     * and are not kept in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v: View = inflater.inflate(R.layout.fragment_double_number_dialogue, null, false)
        var i: Int
        i = R.id.arrowImageView
        val rootView: android.widget.ImageView?
        rootView = v.findViewById(i)
        if (rootView != null) {
            i = R.id.box1CardView
            val layoutBinding: View?
            layoutBinding = v.findViewById(i)
            if (layoutBinding != null) {
                val layoutBinding2: UnlockButtonBinding
                layoutBinding2 = UnlockButtonBinding.bind(layoutBinding)
                i = R.id.box2CardView
                val layoutBinding3: View?
                layoutBinding3 = v.findViewById(i)
                if (layoutBinding3 != null) {
                    val layoutBinding4: UnlockButtonBinding
                    layoutBinding4 = UnlockButtonBinding.bind(layoutBinding3)
                    i = R.id.constraintLayout
                    val layout: androidx.constraintlayout.widget.ConstraintLayout?
                    layout = v.findViewById(i)
                    if (layout != null) {
                        i = R.id.dialogue_background
                        val imageView: View?
                        imageView = v.findViewById(i)
                        if (imageView != null) {
                            val constraintLayout = v as androidx.constraintlayout.widget.ConstraintLayout
                            i = R.id.jewel_anim_layout
                            val linearLayout: android.widget.LinearLayout?
                            linearLayout = v.findViewById(i)
                            if (linearLayout != null) {
                                i = R.id.jewelClaimView
                                val materialCardView: com.google.android.material.card.MaterialCardView?
                                materialCardView = v.findViewById(i)
                                if (materialCardView != null) {
                                    i = R.id.jewel_img
                                    val imageView2: android.widget.ImageView?
                                    imageView2 = v.findViewById(i)
                                    if (imageView2 != null) {
                                        i = R.id.jewel_text
                                        val textView: android.widget.TextView?
                                        textView = v.findViewById(i)
                                        if (textView != null) {
                                            i = R.id.jewelUseValueText
                                            val textView2: android.widget.TextView?
                                            textView2 = v.findViewById(i)
                                            if (textView2 != null) {
                                                i = R.id.jewels_layout
                                                val constraintLayout2: androidx.constraintlayout.widget.ConstraintLayout?
                                                constraintLayout2 = v.findViewById(i)
                                                if (constraintLayout2 != null) {
                                                    i = R.id.noThanksButton
                                                    val appCompatButton: androidx.appcompat.widget.AppCompatButton?
                                                    appCompatButton = v.findViewById(i)
                                                    if (appCompatButton != null) {
                                                        i = R.id.shimmerEffectarrowImg
                                                        val shimmerFrameLayout: ShimmerFrameLayout?
                                                        shimmerFrameLayout = v.findViewById(i)
                                                        if (shimmerFrameLayout != null) {
                                                            i = R.id.tNdTitle
                                                            val imageView3: android.widget.ImageView?
                                                            imageView3 = v.findViewById(i)
                                                            if (imageView3 != null) {
                                                                i = R.id.titleText
                                                                val graphicsView: com.ralvefen.textarc.GraphicsView?
                                                                graphicsView = v.findViewById(i)
                                                                if (graphicsView != null) {
                                                                    i = R.id.titleView
                                                                    val constraintLayout3: androidx.constraintlayout.widget.ConstraintLayout?
                                                                    constraintLayout3 = v.findViewById(i)
                                                                    if (constraintLayout3 != null) {
                                                                        i = R.id.unlockCloseButton
                                                                        val imageView4: android.widget.ImageView?
                                                                        imageView4 = v.findViewById(i)
                                                                        if (imageView4 != null) {
                                                                            // Reached only when every lookup above succeeded;
                                                                            // the inflated root ConstraintLayout becomes the
                                                                            // binding root returned below.
                                                                            bindingRoot = DialogBinding(constraintLayout, rootView, layoutBinding2, layoutBinding4, linearLayout, materialCardView, textView, textView2, appCompatButton, shimmerFrameLayout, imageView4)
                                                                            widthRatio = 0.55f
                                                                            heightRatio = 0.9f
                                                                            context as Context
                                                                            // 4 is View.INVISIBLE, so the controls start hidden
                                                                            // and the window background transparent until
                                                                            // onViewCreated starts the reveal; this call must
                                                                            // come after bindingRoot is assigned because
                                                                            // visibility reads it.
                                                                            visibility(4)
                                                                            // Created here so that it exists before onResume
                                                                            // reads from it.
                                                                            tinyDB = AppPreferences(context as Context)
                                                                            return bindingRoot.root
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If, for example, jewelClaimView is absent, i still holds R.id.jewelClaimView, and the
        // message gives that resource's name.
        throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(i)}")
    }
    override fun onResume() {
        super.onResume()
        // Reads the stored jewel count, or 0 when there is none. When the view model holds a
        // different non-null count, the difference is passed on so the model matches storage: 50
        // stored against 30 held gives 20, and 30 stored against 50 gives -20.
        val t = tinyDB.getLong(getString(R.string.JEWELS_COUNT), 0)
        viewModel?.jewels?.let {
            if (it.value != null && t != it.value) {
                viewModel?.applyJewelDelta(t - it.value!!)
            }
        }
    }
    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and taps outside do not cancel the dialog, so it closes only through its
        // own buttons.
        isCancelable = false
        if (viewModel == null) {
            dismiss()
        }
        numberHelper = ZoomAnimation()
        // Only posts the reveal tasks, which run from the message queue after this method returns.
        // That is why animFlip, assigned further down, is already set when the task for the second
        // box starts it.
        visibility(View.VISIBLE)
        val arrow = bindingRoot.box2CardView.icon
        // Mirrors the icon's tilt for right-to-left layouts: 40 degrees in left-to-right and -40
        // in right-to-left.
        arrow.rotation = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) -40f else 40f
        // For ns = 8, the first box shows the formatted 8 in 8's colour, then n becomes 16 so the
        // second box is tinted with 16's colour.
        var n: BigInteger = ns
        val color1 = NumberUtils.getNumberColor(context as Context, n)
        bindingRoot.box1CardView.label.text = NumberUtils.formatNumber(n)
        n = n.multiply(BigInteger.valueOf(2))
        val color2 = NumberUtils.getNumberColor(context as Context, n)
        bindingRoot.box1CardView.label.setBackgroundTintList(ColorStateList.valueOf(color1))
        bindingRoot.box2CardView.label.setBackgroundTintList(ColorStateList.valueOf(color2))
        bindingRoot.jewelText.setText(jewelCount.toString())
        bindingRoot.jewelUseValueText.setText(jewelCount.toString())
        // Labels whose formatted text is in this set get black text instead of the default colour.
        if (NumberUtils.blackTextLabels.contains(bindingRoot.box1CardView.label.text.toString())) {
            bindingRoot.box1CardView.label.setTextColor(Color.BLACK)
        }
        if (NumberUtils.blackTextLabels.contains(bindingRoot.box2CardView.label.text.toString())) {
            bindingRoot.box2CardView.label.setTextColor(Color.BLACK)
        }
        // Used by ClickTask when the second box is revealed; that task sets the target, starts the
        // animator and adds a FlipListener.
        animFlip = (AnimatorInflater.loadAnimator(context as Context, R.anim.flip_360) as AnimatorSet)
        // Each listener receives this dialog; the no-thanks and close buttons pass the same code 8
        // to different listener classes.
        bindingRoot.jewelClaimView.setOnClickListener(GameDialogClickListener(7, this))
        bindingRoot.noThanksButton.setOnClickListener(ModeClickListener(8, this))
        bindingRoot.unlockCloseButton.setOnClickListener(ActionClickListener(8, this))
    }
    /**
     * Any value other than View.VISIBLE is applied directly to each control at once. VISIBLE
     * instead hands each control to a ClickTask that makes it visible later and adds its own
     * effect.
     */
    fun visibility(i: Int) {
        if (i != View.VISIBLE) {
            // Only the hiding path makes the decor background transparent and clears the second
            // box's label; the reveal path leaves both as they were.
            dialog?.window?.decorView?.background = (context as Context).getDrawable(android.R.color.transparent)
            bindingRoot.box2CardView.label.text = ""
            bindingRoot.shimmerEffectarrowImg.visibility = i
            bindingRoot.unlockCloseButton.visibility = i
            bindingRoot.box1CardView.root.visibility = i
            bindingRoot.box2CardView.root.visibility = i
            bindingRoot.arrowImageView.visibility = i
            bindingRoot.jewelClaimView.visibility = i
            bindingRoot.noThanksButton.visibility = i
        } else {
            // reveal the views one after another, 100 ms apart
            val list: List<View> = listOf(
                bindingRoot.box1CardView.root,
                bindingRoot.arrowImageView, bindingRoot.shimmerEffectarrowImg,
                bindingRoot.box2CardView.root,
                bindingRoot.jewelClaimView,
                bindingRoot.unlockCloseButton,
                bindingRoot.noThanksButton)
            // Both shimmers start while their views are still hidden, so they are already running
            // when each view appears.
            bindingRoot.box2CardView.shimmer.startShimmer()
            bindingRoot.shimmerEffectarrowImg.startShimmer()
            // Delays follow list order: box1 at 0, the arrow at 100, its shimmer at 200, box2 at
            // 300, the jewel claim card at 400, the close button at 500 and the no-thanks button
            // at 600.
            var i2 = 0
            for (view in list) {
                // In ClickTask, the arrow restarts its shimmer, box1's label becomes 24 sp, and
                // box2 flips; every other view fades in.
                view.postDelayed(ClickTask(view, 0, this), i2.toLong())
                i2 += 100
            }
        }
    }
}
