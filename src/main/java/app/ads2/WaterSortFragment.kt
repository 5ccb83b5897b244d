package app.ads2

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.clicks.ClickActionListener
import app.di.AnalyticsClickListener
import app.game.ui.RewardClickListener
import app.games.ui.GameStartListener
import app.games.ui.HomeButtonListener
import app.game.ui.ActionClickListener as HintActionListener
import app.game.PreferencesViewModel
import app.game.PreferencesViewModelFactory
import app.layout.AdBinding
import bls.merge.numbers.puzzle.games.application.GameApp
import app.layout.WaterEffectsPopupBinding
import app.model.LiquidTubeView
import app.promo.finishWithTransition
import app.promo.loadWaterPuzzleInterstitial
import app.ui.NoMorePossibilityFragment
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.watersortgame.views.MovingBottlesView
import bls.merge.numbers.puzzle.watersortgame.views.WaterPuzzleSvgTubeView
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The water-sort game screen: the board (WaterTubeView), its buttons, the effects popup and the
 * pour animation of the lifted tube. The board is saved to Paper when the screen stops.
 */
class WaterSortFragment : Fragment() {

    @JvmField
    var binding: AdBinding? = null
    /**
     * Throws before onCreateView and after onDestroyView; read it only while the view exists.
     */
    val bindingRoot: AdBinding
        get() = binding ?: throw UninitializedPropertyAccessException("bindingRoot")

    /**
     * Scoped to the activity, so other screens of the same activity share these values; first use
     * needs the fragment attached.
     */
    val viewModel: PreferencesViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            PreferencesViewModelFactory(PreferenceManager.getDefaultSharedPreferences(requireContext())),
        )[PreferencesViewModel::class.java]
    }
    val popupBinding: WaterEffectsPopupBinding by lazy { WaterEffectsPopupBinding.inflate(layoutInflater) }

    /**
     * Kept as a Lazy so onDestroyView can tell whether a popup was ever made.
     */
    @JvmField
    val effectsPopup: Lazy<PopupWindow> = lazy {
        PopupWindow(popupBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    }
    val bottleView: WaterTubeView by lazy { WaterTubeView(requireContext()) }

    // Tube-top bitmap toggle and vibration toggle, as stored.
    @JvmField
    var firstToggle = true
    @JvmField
    var secondToggle = true
    @JvmField
    var hintCount = 0
    @JvmField
    var initialCoins = 0L
    @JvmField
    var currentLevel = 1L

    /** The app object, which keeps the bottom native ad between screens. */
    val gameApp: GameApp?
        get() = activity?.application as? GameApp

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_water_sort, null, false)
        binding = AdBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Level 1 when none is stored; the text is the level string, a space and the number.
        currentLevel = prefs.getLong(getString(R.string.water_sort_level_key), 1L)
        bindingRoot.levelText.text = getString(R.string.level).plus(" ").plus(currentLevel)
        // Shape 0 when none is stored.
        bottleView.shapeIndex = prefs.getInt(getString(R.string.bottle_index_key), 0)
        bindingRoot.gameContainer.addView(bottleView)

        // Bound to the view's lifecycle, so these updates stop when the view is destroyed.
        viewModel.onTopFlagLive.observe(viewLifecycleOwner) { TopBitmapToggler(this).invoke(it) }
        viewModel.vibrationLive.observe(viewLifecycleOwner) { FlagUpdater(this).invoke(it) }
        viewModel.hintLive.observe(viewLifecycleOwner) { HintStateUpdater(this).invoke(it) }
        viewModel.waterSortLevelLive.observe(viewLifecycleOwner) { MoveCountUpdater(this).invoke(it) }
        viewModel.jewelsCountLive.observe(viewLifecycleOwner) { SecondsUpdater(this).invoke(it) }

        bindingRoot.effectsOption.setOnClickListener(ToggleClickListener(this, 1))
        popupBinding.toggleIcon.setOnClickListener(ToggleClickListener(this, 0))
        popupBinding.toggleIcon.setImageDrawable(getToggleDrawable(requireContext(), firstToggle))
        popupBinding.toggleImage.setImageDrawable(getToggleDrawable(requireContext(), secondToggle))

        // The game's buttons, each on the water-sort branch of its shared listener.
        bindingRoot.undoButton.setOnClickListener(HomeButtonListener(this, Bundle(), 1))
        bindingRoot.restoreButton.setOnClickListener(GameStartListener(this, Bundle(), 2))
        bindingRoot.hintButton.setOnClickListener(HintActionListener(this, Bundle(), 3))
        bindingRoot.themeButton.setOnClickListener(RewardClickListener(this, Bundle(), 6))
        bindingRoot.storeButton.setOnClickListener(AnalyticsClickListener(this, 6, Bundle()))
        popupBinding.toggleImage.setOnClickListener(ClickActionListener(7, this))
        bindingRoot.backButton.setOnClickListener(ButtonClickListener(this, 1))

        // The interstitial this screen was opened for (ClaimFragment: every N finished levels) and
        // the bottom native ad (NativeAdLoadHandler fills nativeAdContainer).
        if (arguments?.getBoolean("intersatialGameAd", false) == true) activity?.loadWaterPuzzleInterstitial()
        gameApp?.loadNativeAd("waterSort") { NativeAdLoadHandler(this).invoke(it) }
    }

    override fun onResume() {
        super.onResume()
        // The stored count arrives before resume, when HintStateUpdater leaves the button alone.
        HintStateUpdater(this).invoke(hintCount)
    }

    override fun onStop() {
        super.onStop()
        // The board is kept for the next visit unless it was finished.
        if (!bottleView.isCompleteGame()) bottleView.savedOnStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Checked first so a popup is never built only to be dismissed.
        if (effectsPopup.isInitialized()) effectsPopup.value.dismiss()
        // A pour still animating when the view goes (a win replaces this screen at once) must not
        // reach the destroyed views.
        bottleView.run { listOf(rotationAnimator, pourAnimator, reverseAnimator) }.forEach { it?.removeAllListeners(); it?.cancel() }
        // From here bindingRoot throws until the next onCreateView.
        binding = null
    }

    /**
     * The board of this screen. A pour lifts the source tube into the pouring layout, moves it over
     * the target, tilts it, pours and brings it back (TubeAnimationListener, PourAnimatorListener,
     * WaterSortAnimationListener).
     */
    inner class WaterTubeView(context: Context) : WaterPuzzleSvgTubeView(context) {
        /**
         * Held so onDestroyView can stop a pour in progress.
         */
        var rotationAnimator: ObjectAnimator? = null
        var pourAnimator: ObjectAnimator? = null
        var reverseAnimator: ObjectAnimator? = null
        var movingtube: MovingTube = MovingTube(context)
        /**
         * Each pour's finish resets both durations to the defaults, so doubleSpeed lasts only
         * until the next finish.
         */
        var pourDuration = POUR_DURATION
        var reverseDuration = REVERSE_DURATION

        override fun rotation(upTube: LiquidTubeView, downiewTube: LiquidTubeView, move: (CopyOnWriteArrayList<Pair<Int, Int>>) -> Unit) {
            val tubes = bottlesArray
            val upIndex = tubes.indexOf(upTube)
            val downIndex = tubes.indexOf(downiewTube)
            val moves = CopyOnWriteArrayList<Pair<Int, Int>>()
            // The tube tilts toward its target: left when the target lies left of it.
            val angle = if (upTube.originX > downiewTube.originX) -ROTATION_ANGLE else ROTATION_ANGLE
            val homeX = upTube.originX
            val homeY = upTube.originY
            // The lifted tube stops beside the target with its mouth above the target's opening.
            val pourX = if (angle < 0) downiewTube.originX + downiewTube.tubeWidth * 0.5f else downiewTube.originX - downiewTube.tubeWidth * 0.5f
            // Example: a target at y 500 and a lifted tube 200 high give 380.
            val pourY = downiewTube.originY - upTube.tubeHeight * 0.6f

            // A new tube for every pour, holding the source's colours as they are before any layer
            // moves.
            movingtube = MovingTube(context).apply {
                shapeIndex = this@WaterTubeView.shapeIndex
                colorList.addAll(upTube.colorArray)
            }
            val pouring = bindingRoot.pouringLayout as LinearLayoutCompat
            // Only the current pour's tube may show in the pouring layout.
            pouring.removeAllViews()
            // 4 px larger than the source tube: 100 by 200 becomes 104 by 204.
            pouring.addView(movingtube, LinearLayout.LayoutParams(upTube.tubeWidth.toInt() + 4, upTube.tubeHeight.toInt() + 4))
            pouring.x = homeX
            pouring.y = homeY
            // The rotation is reset because the layout is reused from the previous pour.
            pouring.rotation = 0f
            pouring.visibility = View.VISIBLE

            // Starts the fill of the target and the draining of the lifted tube.
            val startFill: () -> Unit = {
                downiewTube.strokeColor = upTube.getTopColor() ?: 0
                downiewTube.animating = true
                movingtube.bottle?.animating = true
            }
            // Moves each matching top layer into the target while it has room, one pair per layer.
            val transfer: () -> Unit = {
                TubeTaskRunnable(this, downiewTube, upTube, 0).run()
                while (upTube.colorFilled > 0 && downiewTube.colorFilled < downiewTube.rowCount &&
                    (downiewTube.colorFilled <= 0 || upTube.getTopColor() == downiewTube.getTopColor())
                ) {
                    // The loop stops when the source is empty, the target is full or the top
                    // colours differ; an empty target takes any colour. The source's top layer is
                    // read from index colorFilled - 1.
                    downiewTube.colorArray.add(upTube.colorArray.removeAt(upTube.colorFilled - 1))
                    // One (source, target) index pair for each layer moved.
                    moves.add(Pair(upIndex, downIndex))
                }
            }
            // A pour that moved nothing adds no undo step, but move still receives the empty list.
            val finish: () -> Unit = {
                pourDuration = POUR_DURATION
                reverseDuration = REVERSE_DURATION
                if (moves.isNotEmpty()) undoList.add(moves)
                move(moves)
                invalidate()
            }
            // The move carries no listener; the tilt's listener runs the rest of the pour.
            pouring.animate().setListener(null).setDuration(pourDuration).x(pourX).y(pourY).start()
            // Tilts to three quarters of the angle, 52.5 degrees, over the same time as the move,
            // so both end together.
            rotationAnimator = ObjectAnimator.ofFloat(pouring, View.ROTATION, 0f, angle * 0.75f).apply {
                duration = pourDuration
                addListener(TubeAnimationListener(this@WaterSortFragment, this@WaterTubeView, angle, downiewTube, startFill, transfer, pourX, pourY, homeX, homeY, finish))
                start()
            }
        }

        // A hint shown takes one stored hint; its pulse calls hintVisibility on every frame.
        var hintSpent = false

        override fun hintVisibility(visibility: Boolean, upTubes: LiquidTubeView, downiewTube: LiquidTubeView) {
            // Only the first call after hintVisibilityGone spends a hint: 3 stored becomes 2.
            if (!hintSpent) viewModel.saveHint(hintCount - 1)
            hintSpent = true
        }

        override fun hintVisibilityGone() {
            hintSpent = false
        }

        override fun vibration() {
            if (!secondToggle) return
            // Without a vibrator service nothing happens.
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            vibrator?.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE))
        }

        override fun noMorePossibility() {
            // A callback that arrives after the screen is detached is dropped, since
            // parentFragmentManager would throw.
            if (!isAdded) return
            // Its screens go in this fragment's own container, whichever activity hosts it.
            parentFragmentManager.beginTransaction()
                .replace(this@WaterSortFragment.id, NoMorePossibilityFragment().apply {
                    // Try again: a fresh board of the level (the screen deleted the save); Home: leave.
                    onNextClick = { parentFragmentManager.beginTransaction().replace(id, WaterSortFragment()).commit() }
                    // Leaves the activity instead of returning to a board.
                    onCloseClick = { activity?.finishWithTransition() }
                })
                .commit()
        }

        override fun doubleSpeed() {
            // Halved until the next finish restores them: 400 becomes 200 ms and 600 becomes 300
            // ms.
            pourDuration = POUR_DURATION / 2
            reverseDuration = REVERSE_DURATION / 2
        }

        override fun completeGame() {
            // Also skipped while the screen is being removed, so a win after leaving commits
            // nothing.
            if (!isAdded || isRemoving) return
            // The next visit opens the next level.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(getString(R.string.water_sort_level_key), currentLevel + 1).apply()
            parentFragmentManager.beginTransaction()
                .replace(this@WaterSortFragment.id, CompleteGameDialogFragment())
                .commit()
        }
    }

    inner class MovingTube(context: Context) : MovingBottlesView(context)

    companion object {
        @JvmField
        val BASE_INDEX = 0
        const val ROTATION_ANGLE = 70f
        const val POUR_DURATION = 400L
        const val REVERSE_DURATION = 600L

        /**
         * One icon pair serves both toggles.
         */
        @JvmStatic
        fun getToggleDrawable(context: Context, enabled: Boolean): Drawable? =
            ContextCompat.getDrawable(context, if (enabled) R.drawable.vibration_on_pause_ic else R.drawable.vibration_off_ic)
    }
}
