/*
 * Builds the main game screen and wires it to GameViewModel through LiveData observers. On first
 * run, shown by the Isfirsttime preference, it shows a BoardView handed to a changeViewHelperClass
 * and hides all controls; otherwise it shows the JewelAnimator board. The observers switch swap
 * and break modes, charge jewels or free uses, store sound and vibration flags, unlock numbers and
 * start new games. The jewel count lives in three places kept in step: the header text, the
 * JEWELS_COUNT preference and gameViewModel.jewelsLive. Lifecycle callbacks start, stop and save
 * the active board, and clicks lead to swap, break, leaderboard, pause, store or reward ad.
 */
package app.games.ui

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.databinding.FragmentGameBinding
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Ref
import app.game.ZoomAnimation as JewelsAnumation
import bls.merge.numbers.puzzle.gamemodule.mode.extra.changeViewHelperClass
import java.math.BigInteger
import ads.internal.DefaultModeValues
import app.anim.MergeBoardView
import animation.BoardView
import app.controller.BaseGameController
import obrinor.JewelAnimator
import app.promo.isNetworkAvailable
import app.promo.showPauseDialogue
import app.promo.showGameDialogue
import app.promo.logAnalyticsEvent
import app.promo.openStore
import app.ads.RemoteConfigKt.isRemoteFlagEnabled
import app.core.AppPreferences
import app.game.NumberUtils
import app.game.PreferencesViewModel
import app.game.PreferencesViewModelFactory
import viewmodel.GameViewModel

/**
 * Main game screen. Owns the board, the header with the jewel count and the swap/break actions.
 */
class GameFragment : Fragment(), View.OnClickListener {
    /**
     * Set in onCreateView, where every lateinit view field below is also taken from it, so none of
     * them may be read before onCreateView runs.
     */
    lateinit var bindingRoot: FragmentGameBinding

    /**
     * Created on every onCreateView, even on first run when it is only handed to the helper;
     * observers, onViewCreated and saveGameData use it either way.
     */
    lateinit var gameView: JewelAnimator

    /**
     * Only assigned on the first-run path and null otherwise, which is why the lifecycle methods
     * call it with ?.
     */
    var gameController: BoardView? = null

    lateinit var gameViewModel: GameViewModel

    lateinit var changeViewHelperClass: changeViewHelperClass

    lateinit var swap_button: AppCompatImageButton

    lateinit var swap_jewel_img: ImageView

    lateinit var swap_jewel_text: TextView

    lateinit var break_button: AppCompatImageButton

    lateinit var break_jewel_img: ImageView

    lateinit var break_jewel_text: TextView

    lateinit var rank_button: AppCompatImageButton

    lateinit var pause_button: AppCompatImageButton

    lateinit var store_btn: AppCompatImageButton

    lateinit var ad_btn: AppCompatImageButton

    lateinit var free_img: ImageView

    lateinit var sale_img: ImageView

    var bottomBoxLayout: ConstraintLayout? = null

    var swapBreakView: ConstraintLayout? = null

    /**
     * Set by CountUpdater to the change between the previous and new jewel count, e.g. 40 then 25
     * stores -15.
     */
    @JvmField var cachedValue: Long? = null

    var obriNorLayout: LinearLayout? = null

    @JvmField var jewelCountText: TextView? = null

    @JvmField var jewelTextView: TextView? = null

    /**
     * The same instance is passed into gameView's constructor.
     */
    @JvmField var jewelsAnimation: JewelsAnumation? = null

    /**
     * Set when the user leaves for the store or a reward ad; while it is true, onResume reloads
     * the jewel count from preferences.
     */
    var rtrn = false

    lateinit var eventParams: Bundle

    /**
     * Chooses which free-use counter the jewelCountLive observer checks and spends: true for swap,
     * false for break.
     */
    var isswap = true

    lateinit var myViewModel: PreferencesViewModel

    /** Board mode and size, overridable through the fragment arguments. */
    var mode: Int = DefaultModeValues.DEFAULT_MODE[0]
    /**
     * Indices 1 and 2 of DEFAULT_MODE are the board's x and y size; arguments MODE_X and MODE_Y
     * override them.
     */
    var modeX: Int = DefaultModeValues.DEFAULT_MODE[1]
    var modeY: Int = DefaultModeValues.DEFAULT_MODE[2]

    /**
     * Lazy because the context exists only once the fragment is attached; `context as Context`
     * throws if it is read while detached.
     */
    val tinyDB by lazy { AppPreferences(context as Context) }

    // The name the fragment's helpers (CountUpdater, JewelsCountAnimatorListener) read it by.
    val prefsHelper: AppPreferences get() = tinyDB

    /**
     * The default shared preferences back PreferencesViewModel, whose jewelsCountLive feeds
     * jewelsLive at the end of onCreateView.
     */
    val sharedPreferences by lazy { androidx.preference.PreferenceManager.getDefaultSharedPreferences(context as Context) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingRoot = FragmentGameBinding.inflate(inflater)
        myViewModel = ViewModelProvider(this, PreferencesViewModelFactory(sharedPreferences)).get(PreferencesViewModel::class.java)
        eventParams = Bundle()
        eventParams.putString(getString(R.string.EVENT_fragment_name), "Game Fragment")
        // Each missing argument keeps its default value.
        arguments?.let {
            mode = it.getInt("MODE", DefaultModeValues.DEFAULT_MODE[0])
            modeX = it.getInt("MODE_X", DefaultModeValues.DEFAULT_MODE[1])
            modeY = it.getInt("MODE_Y", DefaultModeValues.DEFAULT_MODE[2])
        }
        swap_button = bindingRoot.swapButton
        break_button = bindingRoot.breakButton
        rank_button = bindingRoot.gameRankButton
        pause_button = bindingRoot.gamePauseButton
        store_btn = bindingRoot.storeButton
        ad_btn = bindingRoot.rewardAdBtn
        free_img = bindingRoot.freeImg
        sale_img = bindingRoot.saleImg
        swap_jewel_img = bindingRoot.gameSwapJewelButton
        swap_jewel_text = bindingRoot.gameSwapJewelText
        break_jewel_img = bindingRoot.gameBreakJewelButton
        break_jewel_text = bindingRoot.gameBreakJewelText
        bottomBoxLayout = bindingRoot.include3.layout
        // This stored count seeds the header text, the view model and the LongRef that
        // CountUpdater compares against.
        var jewelCount = tinyDB.getLong(context?.getString(R.string.JEWELS_COUNT) as String, 0L)
        obriNorLayout = bindingRoot.obriNorLayout
        jewelCountText = bindingRoot.jewelText
        jewelTextView = bindingRoot.include3.jewelCount
        jewelTextView?.text = jewelCount.toString()
        jewelsAnimation = JewelsAnumation()
        jewelsAnimation?.targetView = obriNorLayout
        val location = Rect()
        bottomBoxLayout?.getGlobalVisibleRect(location)
        // The cast throws if startAnimation returns null; the listener is given this fragment.
        val animatorSet = jewelsAnimation?.startAnimation(bindingRoot.root, location) as AnimatorSet
        animatorSet.addListener(JewelsCountAnimatorListener(this))

        swapBreakView = bindingRoot.swapBreakIncludeLayout.root

        gameViewModel = ViewModelProvider(this).get(GameViewModel::class.java)
        // Seeds the view model with the stored count before any observer is attached.
        gameViewModel.changeJewels(jewelCount)
        gameView = JewelAnimator(context, mode, modeX, modeY, gameViewModel, jewelsAnimation as JewelsAnumation)
        gameView.buttonView = swap_button

        val controller: BaseGameController?
        if (tinyDB.sharedPreferences.getBoolean(context?.getString(R.string.Isfirsttime) as String, true)) {
            // First-run path: the Isfirsttime key defaults to true, so a fresh install lands here.
            // The helper gets the layout and both boards, and every action button, the bottom box
            // and the header are hidden.
            changeViewHelperClass = bls.merge.numbers.puzzle.gamemodule.mode.extra.changeViewHelperClass()
            changeViewHelperClass.setLayout(bindingRoot.layoutGame)
            changeViewHelperClass.setView2(gameView)
            gameController = BoardView(requireContext(), modeX, modeY, changeViewHelperClass, gameViewModel)
            gameController?.viewGroup = bindingRoot.fragmentGameMain
            changeViewHelperClass.setView1(gameController)
            swap_button.visibility = View.GONE
            break_button.visibility = View.GONE
            pause_button.visibility = View.GONE
            store_btn.visibility = View.GONE
            ad_btn.visibility = View.GONE
            free_img.visibility = View.GONE
            sale_img.visibility = View.GONE
            bottomBoxLayout?.visibility = View.GONE
            swap_jewel_img.visibility = View.GONE
            swap_jewel_text.visibility = View.GONE
            break_jewel_img.visibility = View.GONE
            break_jewel_text.visibility = View.GONE
            bindingRoot.headerView.visibility = View.GONE
            controller = gameController
        } else {
            // Regular path: layoutGame is cleared so gameView is its only child.
            bindingRoot.layoutGame.removeAllViews()
            controller = gameView
        }

        // Both boards are assigned to a BaseGameController, so either can be added here.
        bindingRoot.layoutGame.addView(controller)

        break_button.setOnClickListener(this)
        swap_button.setOnClickListener(this)
        rank_button.setOnClickListener(this)
        pause_button.setOnClickListener(this)
        // The bottom box's id is include3, so onClick sends taps on it to the store.
        bottomBoxLayout?.setOnClickListener(this)
        store_btn.setOnClickListener(this)
        ad_btn.setOnClickListener(this)

        // Fires after a swap or break: it restores the normal controls and, when the value is true
        // and the board is not in its first-time animation, charges for the action.
        gameViewModel.jewelCountLive.observe(viewLifecycleOwner, Observer<Boolean> {
            setButtonsVisibility(View.VISIBLE)
            swapBreakView?.visibility = View.GONE
            bottomBoxLayout?.visibility = View.VISIBLE
            bindingRoot.headerView.visibility = View.VISIBLE
            if (it && !gameView.firsttimeAnim) {
                // Index 0 of the computed rewards is the action's jewel price.
                val minscore = gameView.jewelSelectionClass.computeSwapBreakRewards(gameView.getMergeBest())[0]
                // Free uses left are spent first, otherwise the jewels are charged.
                if ((tinyDB.getLong(getString(R.string.reward_break_count), 0L) == 0L && !isswap)
                    || (tinyDB.getLong(getString(R.string.reward_swap_count), 0L) == 0L && isswap)
                ) {
                    // Example: with isswap true, reward_swap_count 0 and a price of 50, this calls
                    // changeJewels(-50); with a swap count of 2, decrementCount leaves 1 and no
                    // jewels are taken.
                    gameViewModel.changeJewels(-1 * minscore)
                } else {
                    if (isswap) {
                        decrementCount(swap_jewel_text, R.string.reward_swap_count)
                    } else {
                        decrementCount(break_jewel_text, R.string.reward_break_count)
                    }
                }
            }
        })
        gameViewModel.finishLive.observe(viewLifecycleOwner, Observer<Boolean> {
            if (it) {
                saveGameData()
                // The cast throws if the host is not an Activity; the game data is saved before
                // the activity finishes.
                val context = context as Activity
                context.finish()
            }
        })
        gameViewModel.soundFlagLive.observe(viewLifecycleOwner, Observer<Boolean?> {
            if (it != null) {
                // The flag is stored first and then passed to the board; null values are ignored.
                tinyDB.putBoolean2(context?.getString(R.string.Sound_FLAG) as String, it)
                gameView.setSoundFlag(it)
            }
        })
        gameViewModel.vibrationFlagLive.observe(viewLifecycleOwner, Observer<Boolean?> {
            if (it != null) {
                tinyDB.putBoolean2(context?.getString(R.string.Vibration_FLAG) as String, it)
                gameView.setVibrationFlag(it)
            }
        })
        gameViewModel.refreshLive.observe(viewLifecycleOwner, Observer<Boolean> {
            // Redraws the board on the UI thread.
            if (it) activity?.runOnUiThread {
                gameView.invalidate()
            }
        })
        gameViewModel.numberLive.observe(viewLifecycleOwner, Observer<BigInteger> { })
        // Shows the count and stores it, so the swap and break checks read the count as spent.
        gameViewModel.jewelsLive.observe(viewLifecycleOwner, FunctionObserver(CountUpdater(Ref.LongRef().apply { element = jewelCount }, this)))
        gameViewModel.swapModeLive.observe(viewLifecycleOwner, Observer<Boolean> {
            if (it) startSwapMode()
        })
        gameViewModel.breakModeLive.observe(viewLifecycleOwner, Observer<Boolean> {
            if (it) startBreakMode()
        })
        gameViewModel.gameEventLive.observe(viewLifecycleOwner, Observer<Int?> {
            // Event 0: if any cell holds a number below the unlock minimum, the game pauses and
            // the unlock dialog (type 2, with the maximum) is shown; otherwise the rate dialog may
            // follow.
            if (it == 0) {
                val view = gameView
                val min = view.unlockValue.unlockMinNumber
                // dots must not be null here, or the !! throws.
                for (row in view.dots!!) {
                    for (cell in row) {
                        if (cell.number < min) {
                            view.pauseGame()
                            view.onNumberUnlocked(view.context.getString(R.string.deligant) + view.context.getString(R.string.messagedeligent) + view.context.getString(R.string.new_block_added), 2, view.unlockValue.unlockMaxNumber)
                            return@Observer
                        }
                    }
                }
                // A stored rating count of -1 skips the dialog, and it also needs an unlock
                // maximum of at least 128.
                if (view.tinyDB.prefs.getInt(view.context.getString(R.string.rating_dialogue_show_count), 0) != -1
                    && view.unlockValue.unlockMaxNumber >= BigInteger("128")
                ) {
                    view.showRateUsDialogue()
                }
            } else if (it == 1) {
                val view = gameView
                // Event 1 passes half the minimum with integer division, e.g. 16 gives 8 and 3
                // gives 1.
                view.onNumberUnlocked(view.context.getString(R.string.deligant) + view.context.getString(R.string.messagedeligent) + view.context.getString(R.string.block_eliminated), 3, view.unlockValue.unlockMinNumber.divide(BigInteger("2")))
            } else if (it == 2) {
                // After the "block eliminated" dialog the tiles below the minimum shrink away.
                gameView.dotAnimationDataClass.isUnlockShrinking = true
            }
        })
        // Yes in the confirm dialog (GameOverFragment) after pause's new game or the
        // no-more-possibilities reset: a fresh board.
        gameViewModel.exitGame.observe(viewLifecycleOwner, Observer<Boolean?> {
            if (it == true) {
                // Cleared at once, so observing again (a recreated view) does not start another.
                gameViewModel.exitGame.value = false
                gameView.newGame()
            }
        })
        gameViewModel.unlockLive.observe(viewLifecycleOwner, Observer<ArrayList<BigInteger>> {
            // The list needs at least three entries: the first two as ints, the third kept as a
            // BigInteger.
            gameView.unlock(it[0].toInt(), it[1].toInt(), it[2])
        })
        gameViewModel.animationToggleLive.observe(viewLifecycleOwner, Observer<Boolean?> {
            if (it != null) {
                // Any exception from starting or stopping the board is ignored.
                try {
                    if (it) gameView.start()
                    else gameView.stop()
                } catch (e: Exception) {
                }
            }
        })
        // Index 0 is swap and index 1 is break; a count of 0 shows the free label and any other
        // count shows its number.
        gameViewModel.freeCountLive.observe(viewLifecycleOwner, Observer<Array<Long>?> {
            if (it != null) {
                try {
                    val free = getString(R.string.free)
                    if (it[0] != 0L) swap_jewel_text.text = it[0].toString()
                    else swap_jewel_text.text = free
                    if (it[1] != 0L) break_jewel_text.text = it[1].toString()
                    else break_jewel_text.text = free
                } catch (e: Exception) {
                }
            }
        })
        // While loading, the top box shows and the plain score text is hidden; otherwise the
        // reverse.
        gameViewModel.loadingLive.observe(viewLifecycleOwner, Observer<Boolean> {
            if (it) {
                bindingRoot.topBoxView.visibility = View.VISIBLE
                bindingRoot.topTextValue.visibility = View.INVISIBLE
            } else {
                bindingRoot.topBoxView.visibility = View.INVISIBLE
                bindingRoot.topTextValue.visibility = View.VISIBLE
            }
        })
        gameViewModel.scoreTextLive.observe(viewLifecycleOwner, Observer<String> {
            // While loading, the score string is parsed as a BigInteger for its formatted text and
            // tint, so it must be numeric.
            if (gameViewModel.loadingLive.value == true) {
                bindingRoot.topBoxText.text = NumberUtils.formatNumber(BigInteger(it))
                bindingRoot.topBoxBg.background.setTint(NumberUtils.colorFor(context as Context, BigInteger(it)))
            } else {
                bindingRoot.topTextValue.text = it
            }
        })
        myViewModel.jewelsCountLive.observe(viewLifecycleOwner, Observer<Long?> {
            if (it != null) {
                // Only a count that differs from jewelsLive is pushed through.
                if (gameViewModel.jewelsLive.value != it) {
                    // Setting null first makes observers see a change; CountUpdater returns at
                    // once on null.
                    gameViewModel.jewelsLive.value = null
                    gameViewModel.jewelsLive.value = it
                }
            }
        })

        return bindingRoot.root
    }

    /**
     * Stops whichever board is active, chosen by the same Isfirsttime flag (missing counts as
     * true).
     */
    override fun onPause() {
        super.onPause()
        if (!tinyDB.getBoolean(context?.getString(R.string.Isfirsttime) as String, true)) {
            gameView.stop()
        } else {
            gameController?.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        if (rtrn) {
            // jewelsLive is cleared before the stored count is applied, after the user may have
            // bought or earned jewels elsewhere.
            gameViewModel.jewelsLive.value = null
            gameViewModel.changeJewels(tinyDB.getLong(context?.getString(R.string.JEWELS_COUNT) as String, 0L))
        }
        if (!tinyDB.getBoolean(context?.getString(R.string.Isfirsttime) as String, true)) {
            // The regular board restarts and redraws on the UI thread.
            gameView.start()
            (context as Activity).runOnUiThread {
                gameView.invalidate()
            }
            // `!= false` also passes when activity is null; the reward button and free image show
            // only if the network check passes and the remote flag is on, and are hidden
            // otherwise.
            if (activity?.isNetworkAvailable() != false && isRemoteFlagEnabled("show_reward")) {
                if (ad_btn.visibility == View.GONE || free_img.visibility == View.GONE) {
                    ad_btn.visibility = View.VISIBLE
                    free_img.visibility = View.VISIBLE
                }
            } else {
                ad_btn.visibility = View.GONE
                free_img.visibility = View.GONE
            }
        } else {
            gameController?.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (!tinyDB.sharedPreferences.getBoolean(context?.getString(R.string.Isfirsttime) as String, true)) {
            // The board thread is stopped first, an unfinished shrink of locked dots is completed,
            // and then the board state and fragment data are saved.
            gameView.stopThread()
            if (gameView.dotAnimationDataClass.isUnlockShrinking) {
                gameView.shrinkLockedDots(true)
            }
            gameView.saveGameState()
            saveGameData()
        } else {
            gameController?.stopThread()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The bottom layout is placed below the board once the board has a size.
        adjustLayoutParams(gameView, bindingRoot.layoutBottomConstraintLayout)
    }

    /**
     * Once the board has a nonzero height and cell size, the layout's top margin is set to that
     * height; until then it re-posts itself every 100 ms. The params must be MarginLayoutParams or
     * the cast throws.
     */
    fun adjustLayoutParams(boardView: MergeBoardView, layout: ConstraintLayout) {
        val params = layout.layoutParams as ViewGroup.LayoutParams
        if (boardView.getmViewHeight() != 0 && boardView.lineDataObj.cellSize.toInt() != 0) {
            activity?.runOnUiThread {
                (params as ViewGroup.MarginLayoutParams).topMargin = boardView.getmViewHeight()
                layout.layoutParams = params
            }
            layout.layoutParams = params
            return
        }
        // The board has not been measured yet, try again shortly.
        Handler(Looper.getMainLooper()).postDelayed({
            // Retries with no limit until the board is measured.
            adjustLayoutParams(boardView, layout)
        }, 100L)
        layout.layoutParams = params
    }

    /**
     * Enters swap selection: it shows the swap panel, sets swapFlag, clears every dot's selection,
     * turns break mode off and hides the bottom box.
     */
    fun startSwapMode() {
        // Also armed from the no-more-possibilities dialog: the charge at its end checks the
        // swap's free uses.
        isswap = true
        showSelectionHint(true)
        gameViewModel.swapFlag.value = true
        val view = gameView
        MergeBoardView.clearSelectionFlags(view.dots)
        view.dotAnimationDataClass.breakMode = false
        bottomBoxLayout?.visibility = View.GONE
        // Swap mode resets the selection with -1, -1, while startBreakMode passes nulls.
        gameView.setSelectedValue(-1, -1)
    }

    /**
     * The ad button and free image change only when the network is available and the show_reward
     * flag is on; otherwise they keep their visibility.
     */
    fun setButtonsVisibility(visibility: Int) {
        break_button.visibility = visibility
        swap_button.visibility = visibility
        rank_button.visibility = visibility
        pause_button.visibility = visibility
        swap_jewel_img.visibility = visibility
        swap_jewel_text.visibility = visibility
        break_jewel_img.visibility = visibility
        break_jewel_text.visibility = visibility
        store_btn.visibility = visibility
        if (activity?.isNetworkAvailable() == true && isRemoteFlagEnabled("show_reward")) {
            ad_btn.visibility = visibility
            free_img.visibility = visibility
        }
        sale_img.visibility = visibility
    }

    @SuppressLint("SetTextI18n")
    fun showSelectionHint(value: Boolean) {
        // INVISIBLE keeps the buttons' layout space while the swap or break panel is shown over
        // them.
        setButtonsVisibility(View.INVISIBLE)
        swapBreakView?.visibility = View.VISIBLE
        val imageEffect = swapBreakView?.findViewById<ImageView>(R.id.swap_break_img_effect)
        val imageIcon = swapBreakView?.findViewById<ImageView>(R.id.swap_break_img_icon)
        val title = swapBreakView?.findViewById<TextView>(R.id.swap_break_title)
        val description = swapBreakView?.findViewById<TextView>(R.id.swap_break_description)
        val animation = AnimationUtils.loadAnimation(context, R.anim.clock_wise)
        imageEffect?.startAnimation(animation)
        val stringRes: Int
        if (value) {
            imageIcon?.setImageDrawable(context?.getDrawable(R.drawable.swap_icon))
            stringRes = R.string.swap
            title?.text = getString(R.string.swap)
        } else {
            imageIcon?.setImageDrawable(context?.getDrawable(R.drawable.hammer_ic))
            stringRes = R.string.Break
            title?.text = getString(R.string.Break)
        }
        // Built as the select_block_to string, a space, then the swap or Break string.
        description?.text = getString(R.string.select_block_to) + " " + getString(stringRes)
    }

    fun startBreakMode() {
        isswap = false
        showSelectionHint(false)
        gameView.setSelectedValue(null, null)
        bottomBoxLayout?.visibility = View.GONE
        gameView.dotAnimationDataClass.breakMode = true
    }

    /**
     * Saves only when Isfirsttime reads false; here a missing key counts as false, unlike the
     * checks above. It stores the board numbers joined by "//", the unlock bounds, the jewel count
     * and the three scores.
     */
    fun saveGameData() {
        if (!tinyDB.sharedPreferences.getBoolean(context?.getString(R.string.Isfirsttime) as String, false)) {
            val mNumbers = gameView.number
            if (mNumbers != null) {
                tinyDB.putString2(context?.getString(R.string._saved_data_n) as String, mNumbers.joinToString("//"))
                tinyDB.putString2(getString(R.string.MINIMUM_UNLOCK), gameView.unlockValue.unlockMinNumber.toString())
                tinyDB.putString2(getString(R.string.MAXIMUM_UNLOCK), gameView.unlockValue.unlockMaxNumber.toString())
                // The count is parsed from the header text, so it must hold digits; it is the
                // value CountUpdater last showed.
                val jewels = bindingRoot.include3.jewelCount.text.toString().toLong()
                tinyDB.putLong2(getString(R.string.JEWELS_COUNT), jewels)
                val g = gameView
                val context = context as Context
                val bestMergeFlag = context.resources.getString(R.string.BEST_MERGE)
                val bestScoreFlag = context.resources.getString(R.string.BEST_SCORE)
                val currentScoreFlag = context.resources.getString(R.string.Current_SCORE)
                // Scores are written through the board's own preferences object.
                g.tinyDB.putString(bestMergeFlag, g.mBestScore.toString())
                g.tinyDB.putString(bestScoreFlag, g.bestScore.toString())
                g.tinyDB.putString(currentScoreFlag, g.currentScore.toString())
            }
        }
    }

    /**
     * Allowed when free uses remain or the stored jewels cover the price shown on the button, e.g.
     * 0 free uses, 120 jewels and a label of "100" gives true; the label must parse as a number.
     */
    fun hasEnoughForAction(swap: Boolean): Boolean {
        return if (swap)
            tinyDB.getLong(getString(R.string.reward_swap_count), 0L) != 0L ||
                    tinyDB.getLong(getString(R.string.JEWELS_COUNT), 0L) >=
                    swap_jewel_text.text.toString().toLong()
        else
            tinyDB.getLong(getString(R.string.reward_break_count), 0L) != 0L ||
                    tinyDB.getLong(getString(R.string.JEWELS_COUNT), 0L) >=
                    break_jewel_text.text.toString().toLong()
    }

    /**
     * Spends one stored free use; once the count reaches 0 or below, the label switches from the
     * free text to the jewel price, e.g. 1 becomes 0 and the label shows the price.
     */
    fun decrementCount(text: TextView, resId: Int) {
        val count = tinyDB.getLong(getString(resId), 0L) - 1
        tinyDB.putLong2(getString(resId), count)
        if (count <= 0) {
            text.text = gameView.jewelSelectionClass.computeSwapBreakRewards(gameView.getMergeBest())[0].toString()
        }
    }

    /**
     * Clicks are ignored while any dot is selected.
     */
    override fun onClick(view: View?) {
        if (!gameView.mSelectedDotList.isEmpty())
            return
        val id = view?.id
        // A swap or break without enough funds does not return, so it reaches openStore at the
        // end.
        if (id == R.id.swap_button) {
            logAnalyticsEvent(activity as Activity, eventParams, getString(R.string.EVENT_button_name), "Swap button", getString(R.string.EVENT_click_Game))
            isswap = true
            if (hasEnoughForAction(true)) {
                startSwapMode()
                return
            }
        } else if (id == R.id.breakButton) {
            logAnalyticsEvent(activity as Activity, eventParams, getString(R.string.EVENT_button_name), "Break button", getString(R.string.EVENT_click_Game))
            isswap = false
            if (hasEnoughForAction(false)) {
                startBreakMode()
                return
            }
        } else if (id == R.id.game_rank_button) {
            showGameDialogue(context as Context, 1, getString(R.string.leaderboard))
            return
        } else if (id == R.id.game_pause_button) {
            saveGameData()
            (context as Context).showPauseDialogue(gameViewModel, false)
            return
        } else if (id == R.id.include3 || id == R.id.storeButton) {
            // The store and bottom box set rtrn so onResume reloads jewels, then open the store.
            rtrn = true
        } else if (id == R.id.reward_adBtn) {
            // The reward dialog (type 4) offers the addition reward for the best merge; rtrn makes
            // onResume reload jewels afterwards.
            rtrn = true
            showGameDialogue(
                context as Context, 4, getString(R.string.reward_collect),
                gameView.jewelSelectionClass.computeAdditionReward(gameView.getMergeBest()), isReward = true
            )
            return
        } else {
            // Clicks from any other view do nothing.
            return
        }
        (context as Context).openStore()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Observer body for jewelsLive. Null returns early and a non-Long value throws. Example: ref
     * 100 and new value 80 sets cachedValue to -20 and the ref to 80, shows "80" and stores 80. An
     * equal value leaves cachedValue alone but still rewrites the text and preference.
     */
    class CountUpdater(
        val jewelCount: Ref.LongRef,
        val fragment: GameFragment,
    ) : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            val res = (p1 as Long?) ?: return
            if (res != jewelCount.element) {
                fragment.cachedValue = res - jewelCount.element
                jewelCount.element = res
            }
            fragment.jewelTextView?.text = jewelCount.element.toString()
            fragment.prefsHelper.putLong2(
                fragment.getString(R.string.JEWELS_COUNT),
                fragment.jewelTextView?.text.toString().toLong()
            )

        }

    }

    /**
     * Wraps a function as an Observer; two wrappers of the same function are equal and share a
     * hash code.
     */
    class FunctionObserver(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            val same = if (other is Observer<*> && other is FunctionAdapter) {
                function == other.getFunctionDelegate()
            } else {
                false
            }
            return same
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
