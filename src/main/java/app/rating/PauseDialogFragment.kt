/*
 * Shows the pause menu as a dialog. It inflates the layout, checks that every required child view
 * exists, and only then builds a PauseDialogBinding and styles the three sub-buttons. Sound and
 * vibration flags come from shared preferences, and updateSound and updateVibration apply them to
 * the player, the vibrator and the toggle icons. Callers must set the view model and the new-game
 * flag before the view is created, because onCreateView reads isNewGame and onViewCreated
 * dismisses the dialog when no view model is set.
 */
package app.rating

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.promo.vibrate
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.R.id as ViewIds
import com.ralvefen.textarc.GraphicsView
import base.BaseDialogFragment
import viewmodel.GameViewModel
import app.clicks.ActionClickListener
import app.clicks.ButtonClickListener
import app.clicks.GameDialogClickListener
import app.clicks.MenuClickListener
import app.clicks.ModeClickListener
import app.clicks.ToggleClickListener
import app.layout.PauseDialogBinding
import app.layout.SubButtonBinding
import app.core.AppPreferences
import app.di.AnalyticsClickListener
import app.game.SoundPlayer

class PauseDialogFragment : BaseDialogFragment() {

    /**
     * Assigned only in onCreateView, and only after every required view lookup succeeds; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bindingRoot: PauseDialogBinding
    /**
     * Created on first use, which is the flag reads in onCreateView; the cast throws if the
     * fragment has no context at that point.
     */
    val preferencesHolder by lazy { AppPreferences(context as Context) }
    /**
     * Both must be assigned before the first updateSound or updateVibration call, because those
     * methods use them directly.
     */
    lateinit var selectSound: SoundPlayer
    lateinit var mVibrator: Vibrator

    /**
     * Null means no game was supplied; onViewCreated then dismisses the dialog.
     */
    var adController: GameViewModel? = null
    /**
     * Read once in onCreateView, so it must be set before the view is created; when true the
     * refresh button shows the new-game label.
     */
    var isNewGame = false

    // The names the callers set and read these by (AppUtilsKt.showPauseDialogue, the click
    // listeners).
    var jewelViewModel: GameViewModel?
        get() = adController
        set(value) { adController = value }
    /**
     * Read-only aliases; these, and jewelViewModel, all read the single adController field.
     */
    val viewModel: GameViewModel? get() = adController
    val gameViewModel: GameViewModel? get() = adController
    var calledFromIntention: Boolean
        get() = isNewGame
        set(value) { isNewGame = value }
    /**
     * Both start as true, matching the preference defaults, and are replaced by the stored flags
     * in onCreateView.
     */
    var soundEnabled = true
    var vibrationEnabled = true

    companion object {
        const val DEFAULT_STATE = 0
    }

    /** Inflates the fragment layout and initializes UI bindings */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with no parent; the root is cast to ConstraintLayout below.
        val view = inflater.inflate(R.layout.fragment_paused_dialogue, null, false)

        // Id of the view that is checked last; reported when a required view is absent
        var missingId = ViewIds.dialogue_background
        // Each lookup first records its id in missingId and leaves the block on null, so falling
        // out of run means a view was missing and missingId names it. For example, if pause_home
        // is absent, the block stops after binding the continue button and the exception names
        // pause_home.
        run {
            if (ViewBindings.findChildViewById<View>(view, ViewIds.dialogue_background) == null) return@run
            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            missingId = ViewIds.pause_ad
            val adView = ViewBindings.findChildViewById<AppCompatImageButton>(view, ViewIds.pause_ad) ?: return@run
            missingId = ViewIds.pause_continue
            val continueView = ViewBindings.findChildViewById<View>(view, ViewIds.pause_continue) ?: return@run
            val cont = SubButtonBinding.bind(continueView)
            missingId = ViewIds.pause_home
            val homeView = ViewBindings.findChildViewById<View>(view, ViewIds.pause_home) ?: return@run
            val home = SubButtonBinding.bind(homeView)
            missingId = ViewIds.pause_refresh
            val refreshView = ViewBindings.findChildViewById<View>(view, ViewIds.pause_refresh) ?: return@run
            val refresh = SubButtonBinding.bind(refreshView)
            missingId = ViewIds.pause_sound
            val sound = ViewBindings.findChildViewById<AppCompatImageButton>(view, ViewIds.pause_sound) ?: return@run
            missingId = ViewIds.pause_title
            // These views only have to exist; they are not stored in the binding.
            if (ViewBindings.findChildViewById<GraphicsView>(view, ViewIds.pause_title) == null) return@run
            missingId = ViewIds.pause_vibration
            val vibration = ViewBindings.findChildViewById<AppCompatImageButton>(view, ViewIds.pause_vibration) ?: return@run
            missingId = ViewIds.tNdTitle
            if (ViewBindings.findChildViewById<ImageView>(view, ViewIds.tNdTitle) == null) return@run
            missingId = ViewIds.titleView
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.titleView) == null) return@run
            missingId = ViewIds.unlockCloseButton
            val close = ViewBindings.findChildViewById<ImageView>(view, ViewIds.unlockCloseButton) ?: return@run

            bindingRoot = PauseDialogBinding(
                root,
                adView,
                cont,
                home,
                refresh,
                sound,
                vibration,
                close
            )

            widthRatio = 0.95f
            heightRatio = 1.3f

            // A missing key counts as enabled.
            soundEnabled = preferencesHolder.sharedPreferences.getBoolean(getString(R.string.Sound_FLAG), true)
            vibrationEnabled = preferencesHolder.sharedPreferences.getBoolean(getString(R.string.Vibration_FLAG), true)

            val scaleX = ObjectAnimator.ofFloat(bindingRoot.root, "scaleX", 0f, 1f)
            val scaleY = ObjectAnimator.ofFloat(bindingRoot.root, "scaleY", 0f, 1f)

            mVibrator = (context as Context).getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            selectSound = SoundPlayer(context as Context)

            scaleX.duration = 1000
            scaleY.duration = 1000
            scaleX.interpolator = AccelerateInterpolator()
            scaleY.interpolator = AccelerateInterpolator()

            // Init mode: the icons follow the stored flags and the vibrator is not triggered.
            updateSound(soundEnabled,true)
            updateVibration(vibrationEnabled,true)

            // Each sub-button gets a label, text size, gradient background and left icon; the
            // casts throw unless second is an AppCompatButton and items a ConstraintLayout.
            with(bindingRoot.refresh.second as AppCompatButton){
                setText(getString(R.string.reset))
                textSize = 20f
            }
            (bindingRoot.refresh.items as ConstraintLayout).setBackgroundResource(R.drawable.reset_btn_gradient)
            (bindingRoot.refresh.second as AppCompatButton).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context as Context,R.drawable.refresh_dialogue_ic),null,null,null)

            with(bindingRoot.home.second as AppCompatButton){
                setText(getString(R.string.home))
                textSize = 20f
            }
            (bindingRoot.home.items as ConstraintLayout).setBackgroundResource(R.drawable.home_btn_gradient)
            (bindingRoot.home.second as AppCompatButton).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context as Context,R.drawable.h_home_ic),null,null,null)

            with(bindingRoot.cont.second as AppCompatButton){
                setText(getString(R.string.continue_text))
                textSize = 24f
            }
            (bindingRoot.cont.items as ConstraintLayout).setBackgroundResource(R.drawable.button_green_gradient)
            (bindingRoot.cont.second as AppCompatButton).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context as Context,R.drawable.resume_btn_ic),null,null,null)


            // Must run after the reset label above, which it overwrites.
            if(isNewGame){
                (bindingRoot.refresh.second as AppCompatButton).setText(getString(R.string.new_game))
            }

            return bindingRoot.root
        }
        // Reached only when a lookup inside run returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /** Initializes click listeners and actions */
    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Back press and touches outside the dialog do not cancel it.
        isCancelable = false
        // dismiss() does not return from this method, so the listeners below are still attached.
        if (adController == null) {
            dismiss()
        }


        // Carries the fragment name and is passed only to the refresh listener.
        val bundle = Bundle().apply {
            putString(getString(R.string.EVENT_fragment_name), "Game Fragment")
        }

        (bindingRoot.home.items as ConstraintLayout).setOnClickListener(
            ToggleClickListener(2, this)
        )

        (bindingRoot.cont.items as ConstraintLayout).setOnClickListener(
            ButtonClickListener(4, this)
        )

        (bindingRoot.refresh.items as ConstraintLayout).setOnClickListener(
            AnalyticsClickListener(this, 1, bundle)
        )

        bindingRoot.sound.setOnClickListener(
            GameDialogClickListener(4, this)
        )

        bindingRoot.vibration.setOnClickListener(
            ModeClickListener(6, this)
        )

        bindingRoot.adView.setOnClickListener(
            ActionClickListener(6, this)
        )

        bindingRoot.close.setOnClickListener(
            MenuClickListener(6, this)
        )
    }

    /**
     * With init false the player's enabled flag follows soundEnabled; with init true it is
     * cleared. In both cases playWithFallback(DEFAULT_STATE) runs next, and the icon shows
     * sound_on_pause_ic for true and mute_ic for false.
     */
    fun updateSound(soundEnabled:Boolean, init:Boolean){
        if(!init)selectSound.enabled = soundEnabled
        else selectSound.enabled = false
        selectSound.playWithFallback(DEFAULT_STATE)

        bindingRoot.sound.setImageResource(
            when(soundEnabled){
                true->R.drawable.sound_on_pause_ic
                else-> R.drawable.mute_ic
            }
        )
    }

    fun updateVibration(vibrationEnabled:Boolean, init:Boolean){
        // Calls the vibrate extension only on non-init calls; the icon follows the flag either
        // way.
        if(!init)mVibrator.vibrate(vibrationEnabled)
        bindingRoot.vibration.setImageResource(
            when(vibrationEnabled){
                true->R.drawable.vibration_on_pause_ic
                else-> R.drawable.vibration_off_ic
            }
        )
    }
}
