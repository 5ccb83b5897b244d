package app.game.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.clicks.MenuClickListener
import app.clicks.ModeClickListener
import app.clicks2.ClickDispatcher
import app.core.AppPreferences
import app.game.PreferencesViewModel
import app.game.PreferencesViewModelFactory
import app.layout.LorleLorBinding
import app.layout.ToggleSettingsBinding
import app.lorlelor.view.LorleLorGamePlayView
import app.promo.loadLorleLorInterstitial
import app.promo.showRateUsDialogue2
import app.promo.sumPlusOne
import bls.merge.numbers.puzzle.crossmathgame.views.LorleLorTutorialView
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.application.GameApp
import kotlin.jvm.internal.Ref
import ui.hint.HintDialogueFragment
import viewmodel.GameViewModel

/**
 * The cross-math game screen: the board view, its buttons, timer, hint and settings popup. Its
 * arguments are newGamePlay, lorleLorMode and crossPlayStreak (openGamePlay, GameStatsSheet,
 * CompleteGameFragment).
 */
class LorleLorGameFragment : Fragment() {
    @JvmField
    var binding: LorleLorBinding? = null
    /**
     * Throws before onCreateView and after onDestroyView, while binding is null. Use binding where
     * a view may not exist.
     */
    val bindingRoot: LorleLorBinding get() = binding!!
    lateinit var gameView2: DefaultLorleLorView
    val gameView: DefaultLorleLorView get() = gameView2
    lateinit var persistenceViewModel: PreferencesViewModel
    lateinit var gameViewModel2: GameViewModel
    val gameViewDialogueModel: GameViewModel get() = gameViewModel2
    /**
     * Resolved on first read, in onCreateView. Reading it while detached fails on the context
     * cast.
     */
    val sharedPreferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context as Context) }
    lateinit var popupWindow: PopupWindow
    /** The game's arguments, read back when the complete screen is opened. */
    val savedInstanceState: Bundle? get() = arguments
    /** Only the first-time overlay and the tutorial share a screen with the board. */
    val lorleLorTutorialView: LorleLorTutorialView? = null

    @JvmField
    var devSignEnabled = false
    @JvmField
    var largeFontEnabled = false
    @JvmField
    var elapsedTimeMillis = 0L
    @JvmField
    var hintDismissed = false
    @JvmField
    var level = 0L
    var pendingFlag = false
    var pendingCount = 0
    var wasRestored = false
    /**
     * A shared ref rather than a plain field, so the completion action and onPause read the mode
     * as it stands when they run.
     */
    private val modeRef = Ref.DoubleRef()

    companion object {
        const val INITIAL_STATE = 0

        /** Shows the operator-symbol setting on the popup's toggle. */
        @JvmStatic
        fun setToggleStates(popUpBinding: ToggleSettingsBinding, enabled: Boolean) {
            popUpBinding.hintToggle.isChecked = enabled
        }
    }

    /** The board of this screen: a full right board opens the complete screen. */
    inner class DefaultLorleLorView(context: FragmentActivity) : LorleLorGamePlayView(context) {
        override fun onGameComplete() {
            // The ref itself is passed, so a mode changed after creation still reaches the
            // complete screen.
            CompleteGameScreenshotAction(this@LorleLorGameFragment, modeRef).invoke(true)
        }
    }

    /**
     * Null while the fragment is detached.
     */
    fun getGameApp(): GameApp? = activity?.application as GameApp?

    fun getAdHelper(): AppPreferences? = context?.let { AppPreferences(it) }

    fun symbolCollectToggle(popUpBinding: ToggleSettingsBinding, enabled: Boolean) = setToggleStates(popUpBinding, enabled)

    fun showRatingDialog() {
        context?.showRateUsDialogue2()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LorleLorBinding.inflate(inflater, container)
        // Both ViewModels are scoped to the activity, so their values outlive this view and are
        // shared with the activity's other fragments.
        persistenceViewModel = ViewModelProvider(requireActivity(), PreferencesViewModelFactory(sharedPreferences))[PreferencesViewModel::class.java]
        gameViewModel2 = ViewModelProvider(requireActivity())[GameViewModel::class.java]
        return bindingRoot.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments
        // No arguments, or no flag, count as a new game.
        val newGame = args?.getBoolean(getString(R.string.newGamePlay), true) ?: true
        // A missing mode defaults to 1.0.
        modeRef.element = args?.getDouble(getString(R.string.lorleLorMode), 1.0) ?: 1.0
        gameView2 = DefaultLorleLorView(requireActivity())
        // Continue (newGamePlay false) restores the saved board and its mode.
        gameView2.mode = if (newGame) modeRef.element else 0.0
        // Runs after the board got its mode, so on continue the view keeps 0.0 while modeRef takes
        // the saved mode (1.0 if none).
        if (!newGame) modeRef.element = io.paperdb.Paper.book().read("lorleLorSavedMode", 1.0) ?: 1.0
        bindingRoot.boardView.addView(gameView2, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        popupWindow = PopupWindow(requireContext())
        popupWindow.setOnDismissListener(PopupDismissListener(this))

        // Several controls share a listener class, and the number passed with each tells them
        // apart.
        bindingRoot.undoButton.setOnClickListener(GameClickListener(this, 1))
        bindingRoot.crossMathpopUpEditText.setOnClickListener(GameClickListener(this, 0))
        bindingRoot.hintButton.setOnClickListener(ClickDispatcher(2, this))
        bindingRoot.menuButton.setOnClickListener(LorleLorClickListener(this, 0))
        bindingRoot.restartButton.setOnClickListener(MenuClickListener(4, this))
        bindingRoot.footerView.setOnClickListener(ModeClickListener(3, this))
        bindingRoot.levelTextView.setOnClickListener(LorleLorClickListener(this, 2))
        // The jewel count opens the store; a tap on the pause cover resumes; the overlay swallows taps.
        bindingRoot.counterLayout.counterContainer.setOnClickListener(GameHintClickListener(this, 0))
        bindingRoot.hintView.setOnClickListener(GameHintClickListener(this, 1))
        bindingRoot.overlay.setOnClickListener(NoOpClickListener())

        // These hold the latest four completed counts, shared by the level text updaters and the
        // level sum below.
        val easy = Ref.LongRef()
        val medium = Ref.LongRef()
        val hard = Ref.LongRef()
        val expert = Ref.LongRef()
        persistenceViewModel.completedEasyLive.observe(viewLifecycleOwner, Observer<Long?> { LevelTextUpdater(easy, this, medium, hard, expert).invoke(it) })
        persistenceViewModel.completedMediumLive.observe(viewLifecycleOwner, Observer(LevelTextUpdate(medium, this, easy, hard, expert)))
        persistenceViewModel.completedHardLive.observe(viewLifecycleOwner, Observer(LevelTextRotatedUpdate(hard, this, easy, medium, expert)))
        persistenceViewModel.completedExpertLive.observe(viewLifecycleOwner, Observer(LevelTextPermutedUpdate(expert, this, easy, medium, hard)))
        // The level is the four completed counts plus one (as the level text shows); the bottom
        // native ad is shown from level 7 on (NativeAdLoader).
        for (live in listOf(persistenceViewModel.completedEasyLive, persistenceViewModel.completedMediumLive, persistenceViewModel.completedHardLive, persistenceViewModel.completedExpertLive)) {
            // Added after the updaters on the same LiveData, which calls observers in the order
            // added, so the sum reads the counts as they left them. Counts 2, 0, 1 and 3 give
            // level 7.
            live.observe(viewLifecycleOwner) { level = sumPlusOne(easy.element, medium.element, hard.element, expert.element) }
        }
        persistenceViewModel.jewelsCountLive.observe(viewLifecycleOwner) { AdCounterTextUpdate(this).invoke(it) }
        // A null hint count is shown as 0.
        persistenceViewModel.hintLive.observe(viewLifecycleOwner) { HintCountObserver(this).invoke(it ?: 0) }
        persistenceViewModel.symbolCheckLive.observe(viewLifecycleOwner, Observer(ChangeSymbolToggle(this)))
        persistenceViewModel.largeTextLive.observe(viewLifecycleOwner, Observer(LargeTextToggle(this)))
        persistenceViewModel.soundLive.observe(viewLifecycleOwner) { SoundSettingListener(this).invoke(it) }
        persistenceViewModel.vibrationLive.observe(viewLifecycleOwner) { VibrationSettingListener(this).invoke(it) }
        gameViewModel2.timerRunning.observe(viewLifecycleOwner, Observer<Boolean?> { TimerToggleHandler(this).invoke(it) })
        // The restart confirmation hides the board and controls while it is open (gameResumed false);
        // its X (gameResumed) and its Yes or No (closeGameOver) show them again and play goes on.
        for (live in listOf(gameViewModel2.gameResumed, gameViewModel2.closeGameOver)) {
            // Null values are skipped, and either LiveData drives both handlers with the same
            // value.
            live.observe(viewLifecycleOwner, Observer<Boolean?> { if (it != null) { ContentVisibilityToggle(this).invoke(it); OnFlagRestartHandler(this).invoke(it) } })
        }
        // Yes (or the pause dialog's new game): a fresh board, its timer from zero. Cleared at once,
        // so a recreated view does not reset again.
        gameViewModel2.exitGame.observe(viewLifecycleOwner, Observer<Boolean?> {
            if (it == true) {
                gameViewModel2.exitGame.value = false
                BoardResetHandler(this).invoke(true)
                TimerResetHandler(this).invoke(true)
            }
        })
        // The pause dialog's Home: leave to the main screen (the game is saved in onPause).
        gameViewModel2.finishLive.observe(viewLifecycleOwner, Observer<Boolean?> { if (it != null) ResultAdTrigger(this).invoke(it) })

        // Each new view starts the chronometer from zero. Time from an earlier view is not carried
        // over here.
        bindingRoot.timer.base = SystemClock.elapsedRealtime()
        bindingRoot.timer.start()

        // The first game shows the how-to overlay until it is dismissed (LorleLorFirstTime).
        if (sharedPreferences.getBoolean(persistenceViewModel.firstTimeKey, true)) {
            // A recreated screen gets the overlay back with its restored fragments.
            if (savedInstanceState == null) childFragmentManager.beginTransaction().add(R.id.popup_container, HintDialogueFragment()).commit()
            // Shown on every create, restored or not, while the first-time flag is unset or true.
            bindingRoot.popupContainer.visibility = View.VISIBLE
        } else {
            // Set only when the overlay was dismissed in an earlier game.
            hintDismissed = true
        }
        if (args?.getBoolean("intersatialGameAd", false) == true) {
            // The completion callback is empty, so nothing follows the load here.
            activity?.loadLorleLorInterstitial { }
        }
        // Requested on every view creation under the lorleLor key.
        getGameApp()?.loadNativeAd("lorleLor") { NativeAdLoader(this).invoke(it) }
    }

    override fun onResume() {
        super.onResume()
        // Skipped until a view and board exist. The board check is needed because gameView2 is
        // lateinit.
        if (binding != null && this::gameView2.isInitialized) gameViewModel2.timerRunning.value = true
    }

    override fun onPause() {
        super.onPause()
        if (binding != null && this::gameView2.isInitialized) {
            // The timer is stopped before the board is saved.
            gameViewModel2.timerRunning.value = false
            // Saved on every pause with the current modeRef value, so a later continue can restore
            // it.
            gameView2.saveGame(modeRef.element)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so a shown popup does not stay over a destroyed view.
        if (this::popupWindow.isInitialized && popupWindow.isShowing) popupWindow.dismiss()
        // gameView2 stays initialized after this, so onResume and onPause also check binding.
        binding = null
    }
}
