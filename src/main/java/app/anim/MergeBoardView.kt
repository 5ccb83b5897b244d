/*
 * Runs a merge-number board game as a touch-driven widget that draws into a cache canvas.
 * onInitCache lays out a grid of rows by columns TubeShape cells and fills it from the saved
 * string or with random numbers. onDrawCache paints one frame and advances the animations, and
 * onTouchEvent turns a drag into a chain of selected cells. On release, mergeSelectedDots sums the
 * chain into its last cell, starts one particle animator per cell and gives the consumed cells the
 * marker colour -16777216 so drawDots hides them; dropSelectedDots and the shift helpers then move
 * each column down and add a new number at the top. The grid, the selection list and the shared
 * dotAnimationDataClass, appreciationData and unlockValue objects are read and written by both the
 * draw path and the touch path.
 */
package app.anim

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.preference.PreferenceManager
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import bls.merge.numbers.puzzle.gamemodule.model.FadeDotModelClass
import bls.merge.numbers.puzzle.games.R
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import ads.internal.DefaultModeValues
import app.particles.ParticleEffect
import app.particles.ParticleEffectBuilder
import app.board.TubeShape
import app.effects.ParticleAnimation
import app.graphics.ComboSettings
import app.graphics.DrawableBitmap
import app.graphics.GameStateHolder
import app.graphics.ListPlaceholder
import app.game.ZoomAnimation
import app.game.JewelSelection
import app.game.ScaleConfig
import app.game.SoundPlayer
import app.game.PreferenceStore
import app.game.GameConstants
import app.game.NumberUtils
import app.game.UnlockValue
import app.netutil.NetworkUtils
import app.config.ShapeType
import app.config.RotationTransform
import app.touch.TouchUtils
import app.controller.BaseGameController
import viewmodel.GameViewModel

/**
 * Core widget for merge boards.
 * It handles touch events from the user, keeps track of the selected dots
 * and draws the board, the merge effects and the messages.
 */
abstract class MergeBoardView(
    context: Context,
    cols: kotlin.Int,
    rows: kotlin.Int,
    mViewModel: GameViewModel,
    jewelAnimator: ZoomAnimation?
) : BaseGameController(context) {

    /**
     * Grid indexed [row][column]. Row 0 is the top row, because onInitCache gives higher rows
     * larger centre Y values. It stays null until onInitCache runs, and newGame sets it back to
     * null to force a rebuild.
     */
    private var mDotArray: kotlin.Array<kotlin.Array<TubeShape>>? = null
    val dots: kotlin.Array<kotlin.Array<TubeShape>>? get() = mDotArray
    /**
     * Chain end that the next touched cell is compared with. While it is null, the next touched
     * cell starts a new chain; mergeSelectedDots and pauseGame clear it.
     */
    private var lastSelectedDot: TubeShape? = null
    /**
     * Latch so that onGameOver fires only once per board. A swap, newGame and setGameOver clear
     * it.
     */
    private var gameOver: kotlin.Boolean = false
    /**
     * Latest touch coordinates, the far end of the line drawn from the last chain cell to the
     * finger.
     */
    private var rx = 0f; private var ry = 0f
    /**
     * Half-size preview cell above the board, created at the end of onInitCache.
     */
    private var extraDot: TubeShape? = null

    /**
     * Sum of the most recent valid chain; currentMerge copies it and is the amount added to the
     * running score.
     */
    private var lastMergeNumber: BigInteger = BigInteger.ZERO
    private var currentMerge: BigInteger = BigInteger.ZERO
    /**
     * Highest merged value, used for the crown and the BEST_MERGE preference; bestScore is the
     * separate highest running total.
     */
    var mBestScore: BigInteger = BigInteger.ZERO
    var bestScore: BigInteger = BigInteger.ZERO
    var currentScore: BigInteger = BigInteger.ZERO
    /**
     * The DefaultModeValues defaults are placeholders, since the init block always overwrites
     * columns and rows with the constructor arguments.
     */
    private var columns: kotlin.Int = DefaultModeValues.modes[1]
    private var rows: kotlin.Int = DefaultModeValues.modes[2]
    /**
     * Cells of the chain being dragged, in drag order. The last entry is the chain end and becomes
     * the merged cell. Iterating this CopyOnWriteArrayList walks a snapshot, so a frame that reads
     * it is not disturbed when a touch changes it.
     */
    val mSelectedDotList = CopyOnWriteArrayList<TubeShape>()

    /**
     * Set by drawDots each frame. While it is false, touches record the finger position but start
     * no swap, break or chain.
     */
    private var selectionEnabled = true

    // for welcome animation
    var firsttimeAnim: kotlin.Boolean = true
    /**
     * onDrawCache shows the welcome text instead of the grid until frameCount passes this limit,
     * which takes 101 frames.
     */
    private val welcomeMaxFrames = 100
    private var frameCount = 0
    val dotAnimationDataClass: GameStateHolder = GameStateHolder()
    val lineDataObj: ScaleConfig = ScaleConfig.INSTANCE
    val appreciationData: ComboSettings = ComboSettings()
    var mergeAnimationHandler: ListPlaceholder = ListPlaceholder()
    val unlockValue: UnlockValue = UnlockValue
    lateinit var jewelSelectionClass: JewelSelection
    var soundPlayer: SoundPlayer? = null
    /**
     * Read from the Vibration_FLAG preference in onInitCache and changed by setVibrationFlag; it
     * decides whether undoing a chain step vibrates.
     */
    private var vibrationFlag = true
    private var vibrator: Vibrator? = null
    var jewelAnimatorClass: ZoomAnimation? = null

    val tinyDB: PreferenceStore by lazy { PreferenceStore(context) }

    var buttonView: AppCompatImageButton? = null

    /**
     * Flattens the grid row by row into a new list. saveGameState joins this list with "//", and
     * onInitCache reads it back cell by cell in the same order. Returns null before the grid
     * exists.
     */
    val number: CopyOnWriteArrayList<BigInteger>?
        get() {
            if (mDotArray == null) return null
            val list = CopyOnWriteArrayList<BigInteger>()
            for (row in mDotArray!!) {
                for (cell in row) {
                    list.add(cell.number)
                }
            }
            return list
        }

    /**
     * Horizontal offset that centres the grid. onInitCache computes it and clamps it at 0.
     */
    private var marginLeft: kotlin.Float = 0f
    /**
     * Tilt in degrees of the fading break boxes. It moves in steps of 5 per frame between 0 and
     * 15, and onDrawCache sets it back to 15 whenever no box is showing.
     */
    private var rotationAngle = 0f
    /**
     * Alpha of the fading boxes. onDrawCache lowers it by 25 per frame while it is positive, and
     * only setAlpha raises it again.
     */
    private var fadeAlpha: kotlin.Int = 255
    /**
     * Sized from the cell size in onInitCache, so drawCrown can only run after a rebuild.
     */
    private lateinit var crownBitmap: DrawableBitmap

    // animation
    var gameRect: RectF? = null
    /**
     * Animator for a break move. Its BoardResetListener is given the broken cell, this view, the
     * grid and the particle builder.
     */
    private var mergeAnimator: ValueAnimator? = null
    /**
     * Set by mergeSelectedDots. While it is true, onTouchEvent consumes events without acting on
     * them, drawDots leaves marker-coloured cells undrawn and onDrawCache draws the fading boxes.
     */
    var mergeAnimationFlag = false
    var viewGroup: ViewGroup? = null

    /**
     * Boxes drawn fading and tilting while mergeAnimationFlag is set. A break move puts the broken
     * cell's outline here, and onDrawCache empties the list once the flag is false.
     */
    val fadeDots = CopyOnWriteArrayList<FadeDotModelClass>()
    /**
     * Cells of the current merge animation: the consumed cells in chain order, followed by the
     * merged cell.
     */
    val selectDot: CopyOnWriteArrayList<TubeShape> = CopyOnWriteArrayList()

    /**
     * The constructor arguments replace the default grid size. The shared state holder receives
     * the view model, and the optional zoom animator is kept so it can be started when an
     * appreciation message ends.
     */
    init {
        columns = cols
        this.rows = rows
        dotAnimationDataClass.viewModel = mViewModel
        jewelAnimatorClass = jewelAnimator
    }

    /**
     * Saves only while the Isfirsttime preference is false, which is also its default. It writes
     * the flattened grid, the unlock range and the best merge. Once the highest unlocked number
     * reaches VALUE_512, every save also sends two logEvent calls with a timestamp and the
     * formatted number, which differ only in their label.
     */
    fun saveGameState() {
        if (!tinyDB.prefs.getBoolean(context.getString(R.string.Isfirsttime), false)) {
            val number = number
            if (number != null) {
                // The "//"-joined row-major list must keep the order that onInitCache reads, or
                // cells load into the wrong places.
                tinyDB.putString(context?.getString(R.string._saved_data_n) as String, number.joinToString("//"))
                tinyDB.putString(context.getString(R.string.MINIMUM_UNLOCK), unlockValue.unlockMinNumber.toString())
                if (unlockValue.unlockMaxNumber >= GameConstants.VALUE_512) {
                    val bundle = Bundle()
                    val formateDate = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
                    val current = Calendar.getInstance()
                    bundle.putString(context.getString(R.string.EVENT_maximumunlock), formateDate.format(current.time))
                    bundle.putString(
                        context.getString(R.string.EVENT_maximumunlock) + "Value",
                        NumberUtils.formatNumber(unlockValue.unlockMaxNumber)
                    )
                    bundle.putString(context.getString(R.string.EVENT_fragment_name), javaClass.name)
                    logEvent(
                        bundle,
                        context.getString(R.string.EVENT_maximumunlock),
                        unlockValue.unlockMaxNumber.toString(),
                        context.getString(R.string.EVENT_fragment_name)
                    )
                    logEvent(
                        bundle,
                        context.getString(R.string.EVENT_maximumunlock),
                        unlockValue.unlockMaxNumber.toString(),
                        context.getString(R.string.EVENT_maximumunlock) + "Value " +
                            NumberUtils.formatNumber(unlockValue.unlockMaxNumber)
                    )
                }
                tinyDB.putString(context.getString(R.string.MAXIMUM_UNLOCK), unlockValue.unlockMaxNumber.toString())
                tinyDB.putString(context.getString(R.string.BEST_MERGE), getMergeBest().toString())
            }
        }
    }

    /**
     * Paints one frame in a fixed order: board background, chain lines, one shrink step for locked
     * cells, then either the welcome text or the cells and crowns, the appreciation message, the
     * combo label, the fading boxes, and last the game-over check. Later layers paint over earlier
     * ones. Several steps also advance animation state kept in appreciationData and in this view's
     * fields, so each call is one animation tick.
     */
    final override fun onDrawCache() {
        val canvas = mCanvasCache
        val paint = mPaint
        val dotArray = mDotArray
        val columnCount = columns
        if (dotArray != null) {
            val boardWidth = mViewWidth - mViewWidth * 0.01f
            val firstDot = dotArray[0]?.get(0)
            // The background width is the column count times 2% of 99% of the view width, plus one
            // more cell width than there are columns. With 990 px, 5 columns and cells 128 wide
            // that gives 5 × 19.8 + 6 × 128 = 867. Without a first cell it falls back to the full
            // 99% width.
            val rectWidth = if (firstDot != null) {
                columnCount * (boardWidth * 0.02f) + firstDot.targetWidth * (columnCount + 1)
            } else {
                boardWidth
            }
            // The background rectangle starts at a small inset plus marginLeft and runs vertically
            // from gameTop to gameBottom, both set in onInitCache. It is rebuilt every frame.
            gameRect = RectF(
                mViewWidth * 0.0075f + mViewWidth * 0.03f + marginLeft,
                lineDataObj.gameTop,
                marginLeft + rectWidth,
                lineDataObj.gameBottom
            )
            paint.color = Color.parseColor("#000E3E")
            val rect = gameRect!!
            val cornerRadius = mViewWidth * 0.05f
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }

        val dotAnimationData = dotAnimationDataClass
        // Chain lines are skipped only when a swap coordinate is set, breakMode is true or null,
        // and no chain end exists; breakMode == false is false for a null flag.
        if (dotAnimationData.swapCol == null && dotAnimationData.swapRow == null ||
            dotAnimationData.breakMode == false || lastSelectedDot != null
        ) {
            val lineCanvas = mCanvasCache
            val linePaint = mPaint
            // The line thickness is 2% of the shorter view side.
            linePaint.strokeWidth = Math.min(mViewWidth, mViewHeight) * 0.02f
            val list = mSelectedDotList
            if (list.size > 0) {
                val color = list[list.size - 1].color
                // The line to the finger takes the chain end's colour. It becomes fully
                // transparent (0) when that cell carries the marker colour.
                linePaint.color = if (color == -16777216) 0 else color
                lineCanvas.drawLine(list[list.size - 1].centerX(), list[list.size - 1].centerY(), rx, ry, linePaint)
            }
            if (list.size >= 2) {
                // Each segment between two consecutive chain cells takes the colour of its
                // starting cell.
                for (i in 0 until list.size - 1) {
                    linePaint.color = list[i].color
                    val from = list[i]
                    val to = list[i + 1]
                    lineCanvas.drawLine(from.centerX(), from.centerY(), to.centerX(), to.centerY(), linePaint)
                }
            }
        }
        // Each frame while the flag holds, the cells below the unlock minimum shrink by one step.
        // shrinkLockedDots clears the flag and drops those cells when done.
        if (dotAnimationData.isUnlockShrinking) {
            shrinkLockedDots(false)
        }
        if (firsttimeAnim) {
            val welcomeCanvas = mCanvasCache
            val basePaint = mPaint
            // The copies of mPaint keep the larger text size and colour from leaking into the
            // shared paint used for the cells.
            val titlePaint = Paint(basePaint)
            titlePaint.textSize = mViewWidth * 0.075f
            titlePaint.color = -1
            val rect = Rect()
            titlePaint.getTextBounds(
                context.getString(R.string.welcome_game_message1),
                0,
                context.getString(R.string.welcome_game_message1).length,
                rect
            )
            welcomeCanvas.drawText(context.getString(R.string.welcome), mViewWidth / 2f, mViewHeight / 2f, titlePaint)
            val messagePaint = Paint(basePaint)
            messagePaint.textSize = mViewWidth * 0.05f
            messagePaint.color = -1
            welcomeCanvas.drawText(
                context.getString(R.string.welcome_game_message2),
                mViewWidth / 2f,
                rect.height() * 1.5f + mViewHeight / 2f,
                messagePaint
            )
            // Counts welcome frames. The grid is not drawn during them, and once firsttimeAnim
            // turns false the normal branch runs from the next frame.
            if (++frameCount > welcomeMaxFrames) {
                firsttimeAnim = false
            }
        } else {
            try {
                // An exception while drawing the cells or crowns is logged, and the frame goes on
                // with the overlays.
                drawDots(mCanvasCache, mPaint)
                drawCrown(mCanvasCache, mPaint)
            } catch (e: Exception) {
                Log.e("ondraw", "exception--GameView \n$e")
            }
        }

        // appreciation message
        val messageCanvas = mCanvasCache
        val textPaint = Paint()
        val strokePaint = Paint()
        val appreciation = appreciationData
        // Each message is drawn twice: a solid fill over a gradient outline. The outline width is
        // 10% of the top-left cell's width.
        textPaint.textSize = appreciation.messageTextSize
        textPaint.color = -1
        strokePaint.textSize = appreciation.messageTextSize
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = (mDotArray?.get(0)?.get(0)?.width as Float) * 0.1f
        // The bold typeface is applied only above API level 25; older levels keep the default.
        if (Build.VERSION.SDK_INT > 25) {
            val typeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.NORMAL)
            textPaint.typeface = typeface
            strokePaint.typeface = typeface
        }
        val textRect = Rect()
        val message = appreciation.message
        strokePaint.getTextBounds(message, 0, message.length, textRect)
        // The gradient spans the glyph height measured at a baseline of textSize (bounds.top is
        // negative), not at the message's drawn position. MIRROR repeats it outside that band.
        val gradientTop = strokePaint.textSize + textRect.top
        val gradientBottom = strokePaint.textSize
        val startColor = ContextCompat.getColor(context, R.color.textGradient1)
        val endColor = ContextCompat.getColor(context, R.color.textGradient2)
        strokePaint.shader = LinearGradient(0f, gradientTop, 0f, gradientBottom, startColor, endColor, Shader.TileMode.MIRROR)
        // A positive messageY means a message is active. mergeSelectedDots starts it at
        // mViewHeight, the bottom of the view, and this block moves it upward.
        if (appreciation.messageY > 0f) {
            Log.d(
                "drawAppreciationMessage",
                "drawAppreciationMessage()--------->   " + appreciation.messageY + ",---- " +
                    appreciation.messageFrame + "  -----  " + appreciation.isFading
            )
            val measureText = strokePaint.measureText(appreciation.message)
            val messageY = appreciation.messageY
            val height = mViewHeight
            // Hold phase. Once the message is at or above 45% of the height and not fading, it
            // stops rising and counts 25 frames. During frames 0 to 18 the text grows by 0.25% of
            // the width per frame, but only while it fits 95% of the width; during frames 19 to 24
            // it shrinks by the same step. At frame 25 it starts fading and the frame count resets
            // to 0.
            if (messageY <= 0.45 * height && !appreciation.isFading) {
                val frame = appreciation.messageFrame
                if (frame >= 25) {
                    appreciation.isFading = true
                    appreciation.messageFrame = 0
                } else {
                    if (frame >= 25 * 0.75) {
                        appreciation.messageTextSize -= mViewWidth * 0.0025f
                    } else if (measureText <= mViewWidth * 0.95) {
                        appreciation.messageTextSize = mViewWidth * 0.0025f + appreciation.messageTextSize
                    }
                    appreciation.messageFrame = frame + 1
                }
            }
            // The message rises only while messageFrame is 0, by 3% of the height per frame. On a
            // 1600 px view that is 48 px, so it reaches 45% in about 19 frames. Below the middle
            // it also grows by 1% of the width while it is narrower than 60%. After the hold it
            // keeps rising in a fixed fill colour and shrinks by 2% of the width per frame.
            if (appreciation.messageFrame == 0) {
                appreciation.messageY = messageY - height * 0.03f
                if (appreciation.messageY > height * 0.5) {
                    if (measureText <= mViewWidth * 0.6) {
                        appreciation.messageTextSize = mViewWidth * 0.01f + appreciation.messageTextSize
                    }
                } else if (appreciation.isFading) {
                    textPaint.color = -3355444
                    appreciation.messageTextSize = appreciation.messageTextSize - mViewWidth * 0.02f
                }
            }
            // The text is centred using the outline paint's measured width. The outline is drawn
            // first, so the fill lies on top of it.
            val startX = (mViewWidth - measureText) / 2
            messageCanvas.drawText(appreciation.message, startX, appreciation.messageY, strokePaint)
            messageCanvas.drawText(appreciation.message, startX, appreciation.messageY, textPaint)
            // Above 25% of the height the message state resets, with the text size back to 10, and
            // the zoom animator is started through runOnUiThread.
            if (appreciation.messageY < mViewHeight * 0.25) {
                appreciation.messageFrame = 0
                appreciation.messageY = 0f
                appreciation.messageTextSize = 10f
                appreciation.isFading = false
                (context as Activity).runOnUiThread { jewelAnimatorClass?.animatorSet?.start() }
            }
        }

        // combo text above the last merged dot
        val comboContext = context
        val comboArray = mDotArray!!
        // Right edge for the combo label, 5% of the view width in from the right.
        val comboWidth = mViewWidth - (mViewWidth * 0.05f).toInt()
        if (appreciation.showCombo) {
            val comboDot = comboArray[appreciation.comboRow][appreciation.comboColumn]
            // The label waits until the combo cell has reached its target Y, so it appears once
            // that column has settled. comboFrame advances 0.5 per frame and the text sits
            // comboFrame × 1% of comboWidth below the cell centre. With comboWidth 950 it moves
            // down 4.75 px per frame.
            if (comboDot.posY == comboDot.targetY) {
                val frame: Float
                if (appreciation.comboFrame <= appreciation.comboMaxFrames) {
                    textPaint.textSize = comboDot.width * 0.35f
                    strokePaint.textSize = comboDot.width * 0.35f
                    strokePaint.strokeWidth = comboDot.width * 0.025f
                    val comboRect = Rect()
                    val comboText = appreciation.comboText
                    strokePaint.getTextBounds(comboText, 0, comboText.length, comboRect)
                    val comboTop = strokePaint.textSize + comboRect.top
                    val comboBottom = strokePaint.textSize
                    val comboStart = ContextCompat.getColor(comboContext, R.color.textGradient1)
                    val comboEnd = ContextCompat.getColor(comboContext, R.color.textGradient2)
                    strokePaint.shader = LinearGradient(0f, comboTop, 0f, comboBottom, comboStart, comboEnd, Shader.TileMode.CLAMP)
                    // In the last column the text is right-aligned to comboWidth so it stays on
                    // screen; in other columns it starts at the cell centre.
                    if (comboDot.column == -1 + columnCount) {
                        appreciation.comboX = comboWidth - textPaint.measureText(appreciation.comboText)
                    } else {
                        appreciation.comboX = comboDot.centerX()
                    }
                    val step = comboWidth * 0.01f
                    messageCanvas.drawText(
                        appreciation.comboText,
                        appreciation.comboX,
                        appreciation.comboFrame * step + comboDot.centerY(),
                        strokePaint
                    )
                    messageCanvas.drawText(
                        appreciation.comboText,
                        appreciation.comboX,
                        step * appreciation.comboFrame + comboDot.centerY(),
                        textPaint
                    )
                    frame = appreciation.comboFrame + 0.5f
                } else {
                    // After comboMaxFrames the label hides, and its cell and frame reset to 0.
                    appreciation.showCombo = false
                    appreciation.comboColumn = 0
                    appreciation.comboRow = 0
                    frame = 0f
                }
                appreciation.comboFrame = frame
            }
        }

        // fading box of a broken dot
        val mergeFlag = mergeAnimationFlag
        val fadeList = fadeDots
        // Fading boxes are drawn only during a merge or break animation. Otherwise the tilt resets
        // and the list is emptied.
        if (mergeFlag && fadeList.size > 0) {
            val fadeCanvas = mCanvasCache
            val fillPaint = Paint(mPaint)
            fillPaint.style = Paint.Style.FILL
            fillPaint.color = ContextCompat.getColor(context, R.color.FADE_BOX_COLOR)
            val boxPaint = Paint(fillPaint)
            // With several boxes the tilt grows toward 15 degrees; with a single box it eases back
            // toward 0.
            if (fadeList.size > 1) {
                if (rotationAngle < 15f) {
                    rotationAngle += 5f
                }
            }
            if (fadeList.size == 1) {
                if (rotationAngle > 0f) {
                    rotationAngle -= 5f
                }
            }
            // Each box keeps its own RGB and takes the shared, falling alpha.
            fadeAlpha = if (fadeAlpha > 0) fadeAlpha - 25 else 0
            for (fadeDot in fadeList) {
                // save and restore keep each rotation about a box's own centre from affecting the
                // next box.
                fadeCanvas.save()
                boxPaint.color = Color.argb(
                    fadeAlpha,
                    Color.red(fadeDot.color),
                    Color.green(fadeDot.color),
                    Color.blue(fadeDot.color)
                )
                fadeCanvas.rotate(rotationAngle, fadeDot.rectF.centerX(), fadeDot.rectF.centerY())
                fadeCanvas.drawRoundRect(fadeDot.rectF, fadeDot.radius, fadeDot.radius, boxPaint)
                fadeCanvas.restore()
            }
        } else {
            if (rotationAngle != 15f) {
                rotationAngle = 15f
            }
            fadeList.clear()
        }
        // The no-moves check runs every frame. gameOver latches, so onGameOver is called once, and
        // any exception from the check is caught and ignored.
        try {
            if (!gameOver && hasNoMoves()) {
                gameOver = true
                onGameOver()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Rebuilds only when the grid is missing, empty or differently sized from rows and columns;
     * otherwise a new cache keeps the current board. A rebuild reloads flags and scores from
     * preferences, lays out the cells and restores or generates their numbers. It then sets up the
     * welcome fall, the preview cell, the reward counts and the crown bitmap, and finally shows
     * the score.
     */
    @SuppressLint("SuspiciousIndentation")
    final override fun onInitCache() {
        if (!isBoardSizeInvalid()) {
            if (!mDotArray.isNullOrEmpty()) {
                return
            }
        }
        soundPlayer = SoundPlayer(context)
        gameOver = false
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        jewelSelectionClass = JewelSelection(context)
        firsttimeAnim = tinyDB.prefs.getBoolean(context.getString(R.string.FIRST_ANIM), false)
        setSoundFlag(tinyDB.prefs.getBoolean(context.getString(R.string.Sound_FLAG), true))
        vibrationFlag = tinyDB.prefs.getBoolean(context.getString(R.string.Vibration_FLAG), true)
        gameOver = false
        currentMerge = BigInteger.ZERO
        Log.d("ondrawCache", "mViewWidth=$mViewWidth")
        val boardWidth = mViewWidth - 0.05f * mViewWidth
        tinyDB.prefs.getLong(context.getString(R.string.JEWELS_COUNT), 0L)
        // When the preferences are missing, the best merge starts at 2 and both the best score and
        // the current score start at 128.
        mBestScore = BigInteger(tinyDB.prefs.getString(context.getString(R.string.BEST_MERGE), "2") ?: "2")
        bestScore = BigInteger(tinyDB.prefs.getString(context.getString(R.string.BEST_SCORE), "128") ?: "128")
        currentScore = BigInteger(tinyDB.prefs.getString(context.getString(R.string.Current_SCORE), "128") ?: "128")
        val dotAnimationData = dotAnimationDataClass
        dotAnimationData.viewModel.bestScore.postValue(bestScore)
        val spacing = 0.02f * boardWidth
        // The top margin is 80 dp, using the system display density.
        val topMargin = Resources.getSystem().displayMetrics.density * 80
        // large and extra large screens use less of the height
        if ((context.resources.configuration.screenLayout and 0xf) > 2) {
            mViewHeight = (mScreenHeight * 0.85f).toInt()
        }
        val availableWidth = boardWidth - spacing * 2f
        val columnCount = columns
        val rowCount = rows
        val rowsF = rowCount.toFloat()
        // The cell size is the smaller of the per-column width and the per-row height left after
        // two top margins. Example: a 1000 px width gives boardWidth 950, spacing 19 and
        // availableWidth 912, so 5 columns allow 182.4. A 1600 px height at density 2 leaves (1600
        // − 320) / 8 rows = 160, so min is 160.
        val min = Math.min(availableWidth / columnCount, (mViewHeight - 2f * topMargin) / rowsF)
        // GameFragment.adjustLayoutParams waits for this to place the buttons under the board.
        lineDataObj.cellSize = min
        mDotArray = null
        @Suppress("UNCHECKED_CAST")
        mDotArray = Array(rowCount) { arrayOfNulls<TubeShape>(columnCount) } as Array<Array<TubeShape>>
        var dotNumber = BigInteger("2")
        val saved = tinyDB.prefs.getString(context.getString(R.string._saved_data_n) as String, "").toString()
        // The saved string is split on "//" into one entry per cell, read in the row-major order
        // that number produces. An empty string means a new random board.
        val savedNumbers: List<String>? = if (saved.isNotEmpty()) ArrayList(saved.split("//")) else null
        // Tri-state value: null when the board came from a save, true once a random 128 appeared,
        // false otherwise. Only false triggers the forced 128 below.
        var has128: Boolean? = false
        val cellSpacing = boardWidth * 0.045f + spacing
        // cellSpacing is 4.5% of boardWidth plus spacing; in the example that is 42.75 + 19 =
        // 61.75. marginLeft = (1000 − (5 × 19 + 6 × 160 − 61.75)) / 2 = 3.375.
        marginLeft = (mViewWidth - (columnCount * spacing + (columnCount + 1) * min - cellSpacing)) / 2f
        if (marginLeft < 0f) {
            marginLeft = 0f
        }
        var savedIndex = 0
        for (row in 0 until rowCount) {
            // Rows are a further 45% of cellSpacing apart beyond the cell size, and the same gap
            // also pushes row 0 below topMargin.
            val rowOffset = 0.45f * cellSpacing
            val rowTop = row * rowOffset + rowOffset
            Log.d("marginLeftStart", "marginLeftStart marginLeftStart $marginLeft")
            for (column in 0 until columnCount) {
                val size = min * 0.8f
                // Cells are 80% of min wide and 82% of min high, and centres step by that width
                // plus the gap. Example: column 0 has centre X 64 + 19 + 61.75 + 3.375 = 148.125,
                // and each further column adds 128 + 27.79. Row 0 has centre Y 64 + 160 + 27.79 =
                // 251.79.
                val centerX = (column + 0.5f) * size + spacing + column * rowOffset + cellSpacing + marginLeft
                val centerY = (row + 0.5f) * size + topMargin + rowTop
                val builder = TubeShape.Builder()
                builder.column = column
                builder.row = row
                builder.width = size
                // Targets are raised to the starting size when they are smaller, so size and
                // target match; onTouchEvent refuses input until they match.
                if (builder.targetWidth < size) {
                    builder.targetWidth = size
                }
                val height = 0.82f * min
                builder.height = height
                if (builder.targetHeight < height) {
                    builder.targetHeight = height
                }
                builder.setPosition(centerX, centerY)
                val dot = TubeShape(builder)
                val bitmapWidth = dot.width * 2f
                val bitmapHeight = dot.height * 2f
                // The base image is built at twice the cell size and scaled to the drawn rectangle
                // each frame in drawDots.
                dot.baseBitmap = DrawableBitmap(R.drawable.block_base, bitmapWidth, bitmapHeight, context)
                if (savedNumbers != null) {
                    dotNumber = BigInteger(savedNumbers[savedIndex++])
                    // Loading a save can raise the best merge. It also records the largest number
                    // and its cell in unlockValue for the double-number check in drawCrown.
                    if (mBestScore < dotNumber) {
                        mBestScore = dotNumber
                        tinyDB.putString(context.getString(R.string.BEST_MERGE), mBestScore.toString())
                    }
                    if (unlockValue.maxNumber < dotNumber) {
                        unlockValue.maxNumber = dotNumber
                        unlockValue.maxNumberColumn = column
                        unlockValue.maxNumberRow = row
                    }
                    has128 = null
                } else {
                    dotNumber = NumberUtils.generateRandomNumber(null, unlockValue)
                    if (dotNumber == BigInteger("128")) {
                        has128 = true
                    }
                }
                val color = NumberUtils.getNumberColor(context, dotNumber)
                dot.number = dotNumber
                dot.color = color
                mDotArray!![row][column] = dot
                val dotCenterY = mDotArray?.get(row)?.get(column)?.centerY() as Float
                val dotHeight = mDotArray?.get(row)?.get(column)?.height as Float
                // Rewritten for every cell, so it ends up 70% of a cell height below the last
                // cell's centre.
                lineDataObj.gameBottom = dotHeight * 0.7f + dotCenterY
            }
        }
        val firstCenterY = mDotArray?.get(0)?.get(0)?.centerY() as Float
        val firstHeight = mDotArray?.get(0)?.get(0)?.height as Float
        // The board top is 75% of a cell height above the first cell's centre.
        lineDataObj.gameTop = firstCenterY - firstHeight * 0.75f
        // a new board always gets at least one 128
        if (has128 != null && !has128) {
            // The forced 128 goes in the second-to-last row, column 1, which needs a grid of at
            // least 2 rows and 2 columns.
            val dot = mDotArray!![rowCount - 2][1]
            dot.number = BigInteger("128")
        }
        // The unlock range is read back from preferences, defaulting to 2 and 128.
        unlockValue.unlockMinNumber =
            BigInteger(tinyDB.prefs.getString(context.getString(R.string.MINIMUM_UNLOCK), "2") ?: "2")
        unlockValue.unlockMaxNumber =
            BigInteger(tinyDB.prefs.getString(context.getString(R.string.MAXIMUM_UNLOCK), "128") ?: "128")
        if (firsttimeAnim) {
            tinyDB.putBoolean(context.getString(R.string.FIRST_ANIM), false)
            dotAnimationData.viewModel.jewelCountLive.postValue(true)
            val rowGap = mDotArray!![1][0].centerY() - mDotArray!![0][0].centerY()
            // Each row is lifted above its target by a growing number of row gaps: the bottom row
            // by the row count, and each row above by that amount plus its own index plus one.
            // With 8 rows, row 7 rises 8 gaps, row 6 rises 15 and row 0 rises 36, so upper rows
            // fall from higher. Every fall speed is raised to at least the row count.
            var offset = 0
            // move every row above the board so the dots fall in
            for (row in (mDotArray?.size as Int) - 1 downTo 0) {
                offset += row + 1
                val rowLength = mDotArray?.get(row)?.size as Int
                for (column in 0 until rowLength) {
                    val dotArray = mDotArray
                    dotArray?.get(row)?.get(column)?.posY =
                        dotArray?.get(row)?.get(column)?.posY?.minus(offset * rowGap) as Float
                    mDotArray?.get(row)?.get(column)?.let {
                        if (it.fallSpeed < rowsF) {
                            it.fallSpeed = rowsF
                        }
                    }
                }
            }
        }
        // The preview cell is a square half of min wide, centred horizontally 0.4 min above
        // gameTop, in column 3 and row −1 so it is outside the grid. It shows dotNumber, which
        // after the loop holds the bottom-right cell's number.
        val previewBuilder = TubeShape.Builder()
        previewBuilder.column = 3
        previewBuilder.row = -1
        val previewSize = min * 0.5f
        previewBuilder.width = previewSize
        if (previewBuilder.targetWidth < previewSize) {
            previewBuilder.targetWidth = previewSize
        }
        previewBuilder.height = previewSize
        if (previewBuilder.targetHeight < previewSize) {
            previewBuilder.targetHeight = previewSize
        }
        previewBuilder.setPosition(mViewWidth * 0.5f, lineDataObj.gameTop - 0.4f * min)
        extraDot = TubeShape(previewBuilder)
        val previewColor = NumberUtils.getNumberColor(context, dotNumber)
        val preview = extraDot
        preview?.let {
            it.number = dotNumber
            it.color = previewColor
        }
        preview?.let { it.isPreview = true }
        preview?.textScale = 0.08f
        // Both entries start from the first value computeSwapBreakRewards returns for the best
        // merge. An entry is set to 0 when its stored reward count in the default preferences is
        // non-zero.
        val counts = arrayOf(
            jewelSelectionClass.computeSwapBreakRewards(mBestScore)[0],
            jewelSelectionClass.computeSwapBreakRewards(mBestScore)[0]
        )
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (defaultSharedPreferences.getLong(context.getString(R.string.reward_swap_count), 0L) != 0L) {
            counts[0] = 0L
        }
        if (defaultSharedPreferences.getLong(context.getString(R.string.reward_break_count), 0L) != 0L) {
            counts[1] = 0L
        }
        dotAnimationData.viewModel.rewardCounts.postValue(counts)
        // The crown is 45% of min wide and 35% of min high; drawCrown centres it on a cell.
        crownBitmap = DrawableBitmap(R.drawable.crown_ic, min * 0.45f, min * 0.35f, context)
        showCurrentScore()
    }

    /**
     * Hides any appreciation message and saves before the unlock dialog opens. For type 1 it also
     * posts reward counts built the same way as in onInitCache, but from the unlocked number, and
     * passes the second reward value as the dialog's jewels. Other types pass 0.
     */
    fun onNumberUnlocked(message: String, type: Int, number: BigInteger) {
        resetAppreciation()
        saveGameState()
        val counts = jewelSelectionClass.computeSwapBreakRewards(number)
        val dotAnimationData = dotAnimationDataClass
        if (type == 1) {
            val rewardCounts = arrayOf(counts[0], counts[0])
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            if (defaultSharedPreferences.getLong(context.getString(R.string.reward_swap_count), 0L) != 0L) {
                rewardCounts[0] = 0L
            }
            if (defaultSharedPreferences.getLong(context.getString(R.string.reward_break_count), 0L) != 0L) {
                rewardCounts[1] = 0L
            }
            dotAnimationData.viewModel.rewardCounts.postValue(rewardCounts)
            showUnlockDialog(
                context as FragmentActivity,
                message,
                number,
                context,
                dotAnimationData.viewModel,
                type,
                counts[1]
            )
        } else {
            showUnlockDialog(
                context as FragmentActivity,
                message,
                number,
                context,
                dotAnimationData.viewModel,
                type,
                0L
            )
        }
    }

    /** Returns true when no two neighbouring dots hold the same number. */
    fun hasNoMoves(): Boolean {
        // A missing or mismatched grid reports that moves remain, so game over cannot trigger
        // before the grid is built.
        if (isBoardSizeInvalid()) {
            return false
        }
        var row = 0
        while (row < rows) {
            var column = 0
            while (column < columns) {
                val dot = mDotArray!![row][column]
                if (dot == null) {
                    return false
                }
                // Checks right, left, below, above-right and below-right. Because each neighbour
                // pair is symmetric, all eight directions are covered from one of the two cells,
                // which matches the diagonal steps isValidSelection allows. A null neighbour also
                // counts as a possible move.
                val right = column + 1
                if (right < columns) {
                    val other = mDotArray!![row][right]
                    if (other == null || dot.number == other.number) {
                        return false
                    }
                }
                val left = column - 1
                if (left >= 0) {
                    val other = mDotArray!![row][left]
                    if (other == null || dot.number == other.number) {
                        return false
                    }
                }
                val below = row + 1
                if (below < rows) {
                    val other = mDotArray!![below][column]
                    if (other == null || dot.number == other.number) {
                        return false
                    }
                }
                if (below < rows) {
                    val other = mDotArray!![below][column]
                    if (other == null || dot.number == other.number) {
                        return false
                    }
                }
                val above = row - 1
                if (right < columns && above >= 0 && above < rows) {
                    val other = mDotArray!![above][right]
                    if (other == null || dot.number == other.number) {
                        return false
                    }
                }
                if (right < columns && below < rows) {
                    val other = mDotArray!![below][right]
                    if (other == null || dot.number == other.number) {
                        return false
                    }
                }
                column = right
            }
            row++
        }
        // Reached only when every pair of neighbours differs, for example a 2×2 grid of 2, 4 over
        // 8, 16.
        return true
    }

    fun drawDots(canvas: Canvas, paint: Paint) {
        var settled = false
        // Builds the grid on demand when a frame comes before any initialisation.
        if (mDotArray.isNullOrEmpty()) {
            onInitCache()
        }
        if (isBoardSizeInvalid()) {
            return
        }
        // Rows are drawn from the bottom up, so upper rows paint over lower ones where they
        // overlap.
        for (row in (0 until rows).reversed()) {
            for (column in 0 until columns) {
                val dot = mDotArray?.get(row)?.get(column) ?: return
                val color = dot.color
                // Cells with the marker colour are skipped during a merge or break. Once neither
                // is running, they get their number's colour back and are drawn again.
                if (color != -16777216) {
                    dot.mergeAnimating = mergeAnimationFlag
                    dot.draw(canvas, paint)
                    val rect = dot.drawRect()
                    try {
                        // The base image is rescaled to the cell's current drawn rectangle on
                        // every frame, and scaling or drawing failures are ignored.
                        val base = dot.baseBitmap.bitmap as Bitmap
                        var bitmap: Bitmap? = null
                        try {
                            bitmap = Bitmap.createScaledBitmap(base, rect.width().toInt(), rect.height().toInt(), true)
                        } catch (e: Exception) {
                        }
                        if (bitmap != null) {
                            canvas.drawBitmap(bitmap, rect.left, rect.top, paint)
                        }
                    } catch (e: Exception) {
                    }
                } else if (color == -16777216 && !mergeAnimationFlag && dotAnimationDataClass.breakMode == false) {
                    dot.color = NumberUtils.getNumberColor(context, dot.number)
                    dot.draw(canvas, paint)
                }
                // selectionEnabled becomes true if at least one cell sits exactly at its target,
                // so touches are refused only while every cell is away from its target.
                if (dot.posY == dot.targetY && dot.posX == dot.targetX) {
                    if (!settled) {
                        settled = true
                    }
                }
            }
        }
        selectionEnabled = settled
    }

    fun drawCrown(canvas: Canvas, paint: Paint) {
        if (isBoardSizeInvalid()) {
            return
        }
        for (row in (0 until rows).reversed()) {
            for (column in 0 until columns) {
                val dot = mDotArray!![row][column]
                // A crown goes on every cell that equals the best merge, but only from 512 upward.
                if (dot.number == mBestScore && dot.number >= BigInteger("512")) {
                    val crown = crownBitmap.bitmap as Bitmap
                    val left = dot.centerX() - crownBitmap.size / 2f
                    val top = dot.drawRect().top
                    canvas.drawBitmap(crown, left, dot.drawRect().height() * 0.01f + top, paint)
                    if (!mergeAnimationFlag) {
                        val maxColumn = unlockValue.maxNumberColumn
                        val maxRow = unlockValue.maxNumberRow
                        // The double-number offer is checked only when no merge is animating, it
                        // has not been shown yet, and unlockValue holds the cell of the largest
                        // number. It fires as soon as a second cell holding maxNumber is counted.
                        if (!unlockValue.doubleDialogShown && unlockValue.maxNumberRow >= 0 && unlockValue.maxNumberColumn >= 0) {
                            var count = 0
                            outer@ for (dotRow in mDotArray!!) {
                                for (other in dotRow) {
                                    if (unlockValue.maxNumber == other.number) {
                                        count++
                                    }
                                    if (count > 1) {
                                        // The "showdoubleDialogue" preference stores the best
                                        // merge for which the offer was last made, so the same
                                        // value is never offered twice, even across restarts.
                                        if (tinyDB.prefs.getString("showdoubleDialogue", "128") == mBestScore.toString()) {
                                            break@outer
                                        }
                                        tinyDB.putString("showdoubleDialogue", mBestScore.toString())
                                        saveGameState()
                                        unlockValue.doubleDialogShown = true
                                        resetAppreciation()
                                        val jewelSelection = jewelSelectionClass
                                        val doubleNumber = unlockValue.maxNumber
                                        val selectionContext = jewelSelection.context
                                        var threshold = BigInteger("1024")
                                        var jewels = selectionContext.getString(R.string.doubleNumberJewelCount).toLong()
                                        // One remote amount (10 when unavailable) is added for
                                        // each doubling above 1024 needed to reach the number. For
                                        // 4096 the threshold goes to 2048 and then 4096, so two
                                        // amounts are added to the base count.
                                        while (threshold < doubleNumber) {
                                            threshold = threshold.multiply(BigInteger("2"))
                                            jewels += NetworkUtils.getValueIfConnected(
                                                selectionContext as Activity,
                                                selectionContext.getString(R.string.RemoteDoubleNumberAdditionJewels),
                                                10L
                                            )
                                        }
                                        showDoubleNumberDialog(
                                            context as FragmentActivity,
                                            mBestScore,
                                            maxColumn,
                                            maxRow,
                                            dotAnimationDataClass.viewModel,
                                            jewels
                                        )
                                        break@outer
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** The chain must start with two equal numbers, each step keeps or doubles the number and stays adjacent. */
    fun isValidSelection(): Boolean {
        // Example: 4, 4, 8, 16 is valid, while 4, 8 fails at index 1 and 4, 4, 12 fails because 12
        // is not 8. The second loop allows diagonal steps.
        val list = mSelectedDotList
        if (list.size < 2) {
            return false
        }
        var previous = list[0].number
        var index = 0
        for (dot in list) {
            if (previous != dot.number && index >= 0 && index <= 1) {
                return false
            }
            if (previous != dot.number) {
                if (previous.multiply(BigInteger.valueOf(2L)) != dot.number) {
                    return false
                }
            }
            previous = dot.number
            index++
        }
        for (i in 0 until list.size - 1) {
            val current = list[i] as TubeShape
            val next = list[i + 1] as TubeShape
            if (Math.abs(current.column - next.column) > 1 || Math.abs(current.row - next.row) > 1) {
                return false
            }
        }
        return true
    }

    /**
     * The handler always returns true, so every gesture stays with this view. Nothing changes
     * during a merge animation, during the unlock shrink, or while any cell's integer position or
     * size differs from its target. After that a down touch tries, in order, a pending swap, then
     * break mode, then selection; an up touch merges the chain; other events extend or undo the
     * chain.
     */
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        Log.d("onTouchEvent", " if (!isRunning)")
        // Any touch restarts the render loop if it has stopped.
        if (!isRunning) {
            startRendering()
        }
        if (!mergeAnimationFlag) {
            val dotAnimationData = dotAnimationDataClass
            if (!dotAnimationData.isUnlockShrinking) {
                Log.d("onTouchEvent", "if (mDotArray == null)")
                if (mDotArray == null) {
                    return true
                }
                Log.d("onTouchEvent", "  for (row in mDotArray!!) {")
                for (row in mDotArray!!) {
                    for (dot in row) {
                        // Values are truncated to integers, so cells within a pixel of their
                        // targets count as settled.
                        if (dot.posX.toInt() != dot.targetX.toInt() || dot.posY.toInt() != dot.targetY.toInt() ||
                            dot.targetWidth.toInt() != dot.width.toInt() || dot.targetHeight.toInt() != dot.height.toInt()
                        ) {
                            return true
                        }
                    }
                }
                Log.d("onTouchEvent", "onTouchEvent(event: MotionEvent): Boolean {")
                val action = event.action
                val x = event.x
                val y = event.y
                rx = x
                ry = y
                if (selectionEnabled) {
                    val rowCount = rows
                    val columnCount = columns
                    if (action == MotionEvent.ACTION_DOWN) {
                        // swap jewel: first touch picks a dot, second touch swaps it
                        val swapHandled = run swap@{
                            // Swap coordinates of −1, −1 mean a swap is armed. The first touched
                            // cell is recorded and marked. A touch on no cell returns false, so
                            // the event goes on to the break check.
                            if (dotAnimationData.swapCol == -1 && dotAnimationData.swapRow == -1) {
                                for (row in 0 until rowCount) {
                                    for (column in 0 until columnCount) {
                                        val dot = mDotArray!![row][column]
                                        if (TouchUtils.isTouched(dot, x, y)) {
                                            dotAnimationData.swapCol = dot.column
                                            dotAnimationData.swapRow = dot.row
                                            dot.isSwapSelected = true
                                            dot.isSelected = true
                                            return@swap true
                                        }
                                    }
                                }
                                return@swap false
                            }
                            // The second touch swaps with a different cell; touching the recorded
                            // cell again does nothing.
                            if (dotAnimationData.swapCol != null && dotAnimationData.swapRow != null) {
                                for (row in 0 until rowCount) {
                                    for (column in 0 until columnCount) {
                                        val dot = mDotArray!![row][column]
                                        if (TouchUtils.isTouched(dot, x, y)) {
                                            if (dot.column == dotAnimationData.swapCol && dot.row == dotAnimationData.swapRow) {
                                                return@swap true
                                            }
                                            val number = dot.number
                                            val posX = dot.posX
                                            val posY = dot.posY
                                            // Only positions and numbers are exchanged; targets
                                            // stay, so each cell starts at the other's place and
                                            // moves back to its own target, showing the exchange.
                                            dot.posX = mDotArray!![dotAnimationData.swapRow!!][dotAnimationData.swapCol!!].posX
                                            dot.posY = mDotArray!![dotAnimationData.swapRow!!][dotAnimationData.swapCol!!].posY
                                            mDotArray!![dotAnimationData.swapRow!!][dotAnimationData.swapCol!!].posX = posX
                                            mDotArray!![dotAnimationData.swapRow!!][dotAnimationData.swapCol!!].posY = posY
                                            dot.animateSelection()
                                            mDotArray!![dotAnimationData.swapRow!!][dotAnimationData.swapCol!!].animateSelection()
                                            dot.isSwapSelected = true
                                            dot.number = mDotArray!![dotAnimationData.swapRow!!][dotAnimationData.swapCol!!].number
                                            dot.color = NumberUtils.getNumberColor(context, dot.number)
                                            mDotArray!![dotAnimationData.swapRow!!][dotAnimationData.swapCol!!].isSelected = false
                                            mDotArray!![dotAnimationData.swapRow!!][dotAnimationData.swapCol!!].number = number
                                            mDotArray!![dotAnimationData.swapRow!!][dotAnimationData.swapCol!!].color =
                                                NumberUtils.getNumberColor(context, number)
                                            // Clearing both coordinates to null ends the swap.
                                            // Only then do chain lines and selection work again.
                                            dotAnimationData.swapCol = null
                                            dotAnimationData.swapRow = null
                                            // Tells the game screen the swap is done (GameFragment
                                            // restores its buttons and charges the swap).
                                            dotAnimationData.viewModel.jewelCountLive.postValue(true)
                                            gameOver = false
                                            return@swap true
                                        }
                                    }
                                }
                            }
                            false
                        }
                        if (swapHandled) {
                            return true
                        }
                        // break jewel: the touched dot is removed with particles
                        val dotArray = mDotArray
                        val breakHandled = run breakDot@{
                            // Break mode is one-shot: the flag is cleared by the first cell
                            // touched.
                            if (dotAnimationData.breakMode == true) {
                                for (row in 0 until rowCount) {
                                    for (column in 0 until columnCount) {
                                        val dot = mDotArray!![row][column]
                                        if (TouchUtils.isTouched(dot, x, y)) {
                                            dotAnimationData.breakMode = false
                                            val fadeList = fadeDots
                                            fadeList.clear()
                                            val two = 2f
                                            // The fading box is the cell's rectangle grown by its
                                            // glow offset on every side.
                                            val left = dot.centerX() - dot.width / two - dot.glowOffset
                                            val top = dot.centerY() - dot.height / two - dot.glowOffset
                                            val right = dot.width / two + dot.centerX() + dot.glowOffset
                                            val bottom = dot.height / two + dot.centerY() + dot.glowOffset
                                            val rect = RectF(left, top, right, bottom)
                                            fadeList.add(FadeDotModelClass(rect, dot.color, dot.cornerRadius))
                                            // The animator runs once for MergeAnimationTime. Its
                                            // listener, built with the grid, handles the board
                                            // after the particles.
                                            mergeAnimator = ValueAnimator.ofInt(0, 1)
                                                .setDuration(context.resources.getInteger(R.integer.MergeAnimationTime).toLong())
                                            mergeAnimator?.interpolator = AccelerateDecelerateInterpolator()
                                            mergeAnimator?.repeatCount = 0
                                            val animator = mergeAnimator as ValueAnimator
                                            // Particles are drawn in the activity's content view,
                                            // so context must be an Activity.
                                            val view = (context as Activity).findViewById<View>(android.R.id.content)
                                            viewGroup = view as? ViewGroup
                                            val particles = ParticleEffectBuilder(context, viewGroup as ViewGroup)
                                            animator.addListener(BoardResetListener(dot, this, dotArray, particles))
                                            val progress = ValueAnimatorSupplier(animator)
                                            val size = ScaledSizeSupplier(dot)
                                            val particleAnimation = ParticleAnimation(size, progress)
                                            val width = dot.width.toDouble()
                                            val height = dot.height.toDouble()
                                            particles.setColors(dot.color)
                                            particles.setMaxSpread()
                                            particles.setAnchor(dot.centerX().toInt(), dot.centerY().toInt())
                                            particles.setMinSpread()
                                            particles.useEightParticles()
                                            particles.addShapes(ShapeType.RECTANGLE)
                                            particles.useSmallRadius()
                                            val particle = particles.particleView
                                            particle.animation = particleAnimation
                                            particle.rotationTransform = RotationTransform(90, 1)
                                            particles.setSizeRanges(
                                                (width * 0.1).toInt(),
                                                (width * 0.75).toInt(),
                                                (0.1 * height).toInt(),
                                                (height * 0.75).toInt()
                                            )
                                            particles.start()
                                            return@breakDot true
                                        }
                                    }
                                }
                            }
                            false
                        }
                        if (breakHandled) {
                            // The same view-model signal as a finished swap is posted after a
                            // break.
                            dotAnimationData.viewModel.jewelCountLive.postValue(true)
                            return true
                        }
                    }
                    // The chain is merged on release only when no swap is pending. The merge runs
                    // through runOnUiThread because it creates views and animators.
                    if (action == MotionEvent.ACTION_UP) {
                        if (dotAnimationData.swapCol == null && dotAnimationData.swapRow == null) {
                            (context as Activity).runOnUiThread { mergeSelectedDots() }
                            return true
                        }
                        return true
                    }
                    // Only cells under the finger matter, and at most one cell reacts per event.
                    if (dotAnimationData.swapCol == null && dotAnimationData.swapRow == null && selectionEnabled) {
                        for (row in 0 until rowCount) {
                            for (column in 0 until columnCount) {
                                val dot = mDotArray!![row][column]
                                if (TouchUtils.isTouched(dot, x, y)) {
                                    val list = mSelectedDotList
                                    // A touch on an already selected cell, other than the one
                                    // before the chain end, is consumed without change, so a chain
                                    // can't loop back.
                                    if (list.size >= 2 && dot.isSelected) {
                                        // moving back onto the previous dot undoes the last step
                                        if (row == list[list.size - 2].row && column == list[list.size - 2].column) {
                                            val highlightArray = mDotArray!!
                                            for (rowDots in highlightArray) {
                                                for (other in rowDots) {
                                                    if (other.isHighlighted) {
                                                        other.isHighlighted = false
                                                    }
                                                }
                                            }
                                            list[list.size - 1].isSelected = false
                                            list[list.size - 1].animateSelection()
                                            list.remove(list[list.size - 1])
                                            soundPlayer?.playWithFallback(0)
                                            // The undo buzz is a 75 ms waveform on API 26 and
                                            // above, and a 100 ms vibration on older levels.
                                            if (vibrationFlag) {
                                                val pattern = longArrayOf(0L, 75L)
                                                if (Build.VERSION.SDK_INT >= 26) {
                                                    vibrator?.vibrate(VibrationEffect.createWaveform(pattern, -1))
                                                } else {
                                                    vibrator?.vibrate(100L)
                                                }
                                            }
                                            // The chain end goes back one step. With fewer than
                                            // two cells left, the score replaces the sum box.
                                            lastSelectedDot = list[list.size - 1]
                                            if (list.size >= 2) {
                                                updateSelectionSum()
                                            } else {
                                                showCurrentScore()
                                            }
                                            return true
                                        }
                                        return true
                                    }
                                    val last = lastSelectedDot
                                    // With no chain end, the touched cell starts a new chain on
                                    // its own.
                                    if (last == null) {
                                        dot.isSelected = true
                                        dot.animateSelection()
                                        list.add(dot)
                                        soundPlayer?.playWithFallback(0)
                                        lastSelectedDot = dot
                                    } else if (dot != last) {
                                        // lastSelectedDot is re-read from the list here, because
                                        // adding a cell below does not update it.
                                        lastSelectedDot = list[list.size - 1]
                                        if (Math.abs(dot.column - lastSelectedDot!!.column) <= 1) {
                                            if (Math.abs(dot.row - lastSelectedDot!!.row) <= 1) {
                                                // The second cell must equal the first; each later
                                                // cell must equal or double the chain end. Example:
                                                // after 8, 8 the next cell may be 8 or 16, but not
                                                // 32.
                                                if (list.indexOf(lastSelectedDot) == 0) {
                                                    if (lastSelectedDot?.number != dot.number) {
                                                        return true
                                                    }
                                                }
                                                if (lastSelectedDot?.number != dot.number) {
                                                    if (lastSelectedDot?.number?.multiply(BigInteger("2")) != dot.number) {
                                                        return true
                                                    }
                                                }
                                                dot.isSelected = true
                                                val previous = list[list.size - 1]
                                                val previousGlow = previous.glowOffset
                                                previous.isHighlighted = false
                                                list.add(dot)
                                                updateSelectionSum()
                                                dot.animateSelection()
                                                soundPlayer?.playWithFallback(0)
                                                return true
                                            }
                                        }
                                        return true
                                    }
                                    return true
                                }
                            }
                        }
                        return true
                    }
                }
                return true
            }
        }
        return true
    }

    /**
     * Hides the combo label and stops any appreciation message, so neither draws over a dialog.
     */
    fun resetAppreciation() {
        val appreciation = appreciationData
        appreciation.showCombo = false
        appreciation.messageY = 0f
        appreciation.messageFrame = 0
    }

    /**
     * Records which columns hold selected cells, for shiftColumnNumbers. If the chain is valid, it
     * scores it, shows the combo and appreciation text, and starts the merge animation. Selection
     * state is cleared in every case, even for a short or invalid chain, followed by a no-moves
     * check.
     */
    fun mergeSelectedDots() {
        val selectList = mSelectedDotList
        val size = selectList.size
        val dotAnimationData = dotAnimationDataClass
        if (size >= 2) {
            val selectedColumns = dotAnimationData.selectedColumns
            val dotArray = mDotArray
            if (dotArray != null) {
                val columnCount = dotArray[0].size
                for (column in 0 until columnCount) {
                    for (row in dotArray.indices) {
                        if (dotArray[row][column].isSelected) {
                            selectedColumns?.add(column)
                            break
                        }
                    }
                }
            }
            if (isValidSelection()) {
                for (dot in selectList) {
                    dot.isHighlighted = false
                    dot.glowOffset = 0f
                }
                val count = selectList.size
                val lastDot = selectList[selectList.size - 1]
                val appreciation = appreciationData
                appreciation.comboColumn = lastDot.column
                appreciation.comboRow = lastDot.row
                // The combo label needs comboThreshold cells. Its cell is the chain end, where the
                // merged number lands.
                if (count >= appreciation.comboThreshold) {
                    appreciation.showCombo = true
                    appreciation.comboFrame = 0f
                    appreciation.comboText = context.getString(R.string.combo) + " x" + count
                }
                // Chains of 8 or more show an appreciation message, but only when none is on
                // screen. They also award 1 through setJewelLayout and add 1 to the earningjewels
                // count. pickUnique gets the message count and whether the chain has 8 or 9 cells.
                if (selectList.size >= 8 && appreciation.messageY == 0f) {
                    val messages = context.resources.getStringArray(R.array.appreciation_message)
                    val isShort = selectList.size <= 9
                    val index = appreciation.randomPicker.pickUnique(messages.size, isShort)
                    appreciation.message = messages[index]
                    appreciation.messageY = mViewHeight.toFloat()
                    setJewelLayout(1L)
                    val earned = tinyDB.prefs.getLong(context.getString(R.string.earningjewels), 0L)
                    tinyDB.prefs.edit().putLong(context.getString(R.string.earningjewels), earned + 1L).apply()
                }
                val mergedDot = selectList[selectList.size - 1] as TubeShape
                // Sums the chain values; the merged cell is then removed, so selectList holds only
                // the consumed cells.
                lastMergeNumber = NumberUtils.generateSumNumber(selectList)
                selectList.remove(mergedDot)
                soundPlayer?.playWithFallback(0)
                currentMerge = lastMergeNumber
                currentScore = currentScore.add(currentMerge)
                if (currentScore > bestScore) {
                    bestScore = currentScore
                    dotAnimationData.viewModel.bestScore.postValue(bestScore)
                }
                val previousBest = mBestScore
                // mBestScore takes the chain sum, while the value shown on the merged cell comes
                // from getMergeNumber.
                mBestScore = maxOf(currentMerge, previousBest)
                val mergeNumber = NumberUtils.getMergeNumber(lastMergeNumber)
                NumberUtils.updateUnlockRange(mergeNumber.toString())
                // The unlock range advances only when both the new minimum and the new maximum
                // exceed the current ones.
                if (NumberUtils.unlockMin > unlockValue.unlockMinNumber && NumberUtils.unlockMax > unlockValue.unlockMaxNumber) {
                    unlockValue.unlockMinNumber = NumberUtils.unlockMin
                    unlockValue.unlockMaxNumber = NumberUtils.unlockMax
                }
                val mergeColor = NumberUtils.getNumberColor(context, mergeNumber)
                mergedDot.isSelected = false
                mergeAnimationFlag = true
                val mergeDots = selectDot
                mergeDots.clear()
                mergeDots.addAll(selectList)
                mergeDots.add(mergedDot)
                val mergedColor = mergedDot.color
                // The merged cell and every consumed grid cell get the marker colour, so drawDots
                // hides them until the animation ends. dotColor keeps the merged cell's real
                // colour for its particles.
                mergedDot.color = -16777216
                val effects = CopyOnWriteArrayList<ParticleEffect>()
                val mergeStarted = Ref.BooleanRef()
                val mergeFinished = Ref.BooleanRef()
                for (dot in mergeDots) {
                    val dotColor = if (dot.color == -16777216) mergedColor else dot.color
                    val view = (context as Activity).findViewById<View>(android.R.id.content)
                    viewGroup = view as? ViewGroup
                    effects.add(ParticleEffectBuilder(context, viewGroup as ViewGroup))
                    val particleValueAnimator = ValueAnimator.ofInt(0, 1)
                        .setDuration(context.resources.getInteger(R.integer.MergeAnimationTime).toLong())
                    particleValueAnimator?.interpolator = AccelerateDecelerateInterpolator()
                    // One repeat in REVERSE mode plays each animator forward and then back, for
                    // two MergeAnimationTime periods.
                    particleValueAnimator?.repeatCount = 1
                    particleValueAnimator?.repeatMode = ValueAnimator.REVERSE
                    val firstUpdate = Ref.BooleanRef()
                    firstUpdate.element = true
                    val pathDone = Ref.BooleanRef()
                    val indexOf = mergeDots.indexOf(dot)
                    // path from this dot through the rest of the chain to the merged dot
                    val path = Path()
                    path.reset()
                    // The path starts at this cell, jumps to the merged cell, then walks back
                    // along the chain to this cell. The update listener follows it through the
                    // PathMeasure.
                    path.moveTo(mergeDots[indexOf].centerX(), mergeDots[indexOf].centerY())
                    for (i in (indexOf until mergeDots.size).reversed()) {
                        path.lineTo(mergeDots[i].centerX(), mergeDots[i].centerY())
                    }
                    path.moveTo(mergeDots[mergeDots.size - 1].centerX(), mergeDots[mergeDots.size - 1].centerY())
                    path.close()
                    val measure = PathMeasure(path, false)
                    particleValueAnimator.addUpdateListener(
                        PathAnimationListener(pathDone, firstUpdate, indexOf, this, effects, mergedDot, mergeColor, measure)
                    )
                    particleValueAnimator.addListener(
                        DotAnimationListener(
                            mergeFinished, this, effects, indexOf, mergeStarted, mergedDot,
                            previousBest, pathDone, mergeNumber, mergeColor
                        )
                    )
                    val width = dot.width.toDouble()
                    val minWidth = width * 0.1
                    val maxWidth = width * 0.75
                    val height = dot.height.toDouble()
                    val minHeight = 0.1 * height
                    val maxHeight = height * 0.75
                    val bounds = mergedDot.boundsRect()
                    val particles = effects[indexOf].setColors(dotColor)
                    particles.setMaxSpread()
                    particles.setAnchor(dot.centerX().toInt(), dot.centerY().toInt())
                    particles.setMinSpread()
                    particles.useEightParticles()
                    val rect = Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
                    particles.bounds.set(rect)
                    particles.addShapes(ShapeType.RECTANGLE)
                    particles.useSmallRadius()
                    val particleWidth = dot.width * 0.55f
                    val particleHeight = dot.height * 0.55f
                    val progress = AnimatorSupplier(particleValueAnimator)
                    val size = PointSupplier(particleWidth, particleHeight)
                    particles.particleView.animation = ParticleAnimation(size, progress)
                    particles.particleView.rotationTransform = RotationTransform(90, 1)
                    particles.setSizeRanges(minWidth.toInt(), maxWidth.toInt(), minHeight.toInt(), maxHeight.toInt())
                    val boardDot = mDotArray?.get(dot.row)?.get(dot.column)
                    boardDot?.color = -16777216
                }
                for (effect in effects) {
                    effect.start()
                }
                soundPlayer?.playWithFallback(0)
            }
        }
        // The consumed cells lose their selected flag here; the animation listeners received their
        // own references.
        lastSelectedDot = null
        val iterator = selectList.iterator()
        while (iterator.hasNext()) {
            iterator.next().isSelected = false
        }
        selectList.clear()
        dotAnimationData.selectedColumns?.clear()
        // The chain's sum box gives way to the score, which a merge has just raised.
        showCurrentScore()
        // A merge can remove the last pair of equal neighbours, so the no-moves check runs right
        // away instead of waiting for the next frame.
        if (!gameOver && hasNoMoves()) {
            gameOver = true
            onGameOver()
        }
    }

    /**
     * Each call shrinks every cell below the unlock minimum by 2.5% of its target size, so a full
     * cell needs about 40 calls. When a cell reaches zero height, or immediate is true, it is
     * restored, marked selected and the shrinking stops. Then the marked cells are dropped and
     * refilled like merged ones.
     */
    fun shrinkLockedDots(immediate: Boolean) {
        val minNumber = unlockValue.unlockMinNumber
        val dotArray = mDotArray!!
        var found = false
        val dotAnimationData = dotAnimationDataClass
        for (row in dotArray) {
            for (dot in row) {
                if (dot.number < minNumber) {
                    val height = dot.height
                    val targetWidth = dot.targetWidth
                    val targetHeight = dot.targetHeight
                    if (!(height <= 0f) && !immediate) {
                        dot.height = height - targetHeight * 0.025f
                        dot.width -= targetWidth * 0.025f
                    } else {
                        dot.height = targetHeight
                        dot.width = targetWidth
                        // The flag is cleared as soon as one cell finishes, so cells still
                        // shrinking are restored on the same pass.
                        dotAnimationData.isUnlockShrinking = false
                        dot.isSelected = true
                    }
                    found = true
                }
            }
        }
        if (!found) {
            dotAnimationData.isUnlockShrinking = false
        }
        if (!dotAnimationData.isUnlockShrinking) {
            dropSelectedDots(mDotArray)
        }
    }

    /**
     * Handles cells row by row from the top, so an upper selected cell shifts its column before a
     * lower one. The lower cell's number is not touched by that shift, because each shift only
     * changes rows from 0 to the selected cell's row.
     */
    fun dropSelectedDots(dotArray: Array<Array<TubeShape>>?) {
        if (dotArray != null) {
            val appreciation = appreciationData
            val iterator = dotArray.iterator()
            while (iterator.hasNext()) {
                for (dot in iterator.next()) {
                    dot.isHighlighted = false
                    dot.glowOffset = 0f
                    if (dot.isSelected) {
                        // Removing a cell below the combo cell in its column moves the combo cell
                        // down one row, and the label follows it.
                        if (dot.column == appreciation.comboColumn) {
                            if (dot.row > appreciation.comboRow) {
                                appreciation.comboRow++
                            }
                        }
                        // Numbers must shift before positions, so each cell's new number starts
                        // from the spot where that number was shown.
                        shiftColumnNumbers(dotArray, dot)
                        shiftColumnDown(dotArray, dot)
                        dot.isSelected = false
                    }
                }
            }
            dotArray[appreciation.comboRow][appreciation.comboColumn]
        }
    }

    /**
     * Stays unchanged when the sound player doesn't exist yet; onInitCache calls it again after
     * creating the player.
     */
    fun setSoundFlag(enabled: Boolean) {
        soundPlayer?.enabled = enabled
    }

    /**
     * Pushes the numbers in rows 0 to col.row down by one row and discards the removed cell's
     * number; row 0 gets a new random number. For a column reading 2, 4, 8 with row 2 removed, it
     * becomes new, 2, 4. In columns that held part of the chain, the new number is redrawn until
     * it differs from the current top.
     */
    fun shiftColumnNumbers(dotArray: Array<Array<TubeShape>>?, col: TubeShape) {
        val unlockValue = unlockValue
        var number = NumberUtils.generateRandomNumber(dotArray, unlockValue)
        val selectedColumns = dotAnimationDataClass.selectedColumns
        val column = col.column
        if (selectedColumns != null && selectedColumns.contains(column)) {
            while (number == dotArray?.get(0)?.get(column)?.number) {
                number = NumberUtils.generateRandomNumber(dotArray, unlockValue)
            }
        }
        var color = NumberUtils.getNumberColor(context, number)
        for (row in 0..col.row) {
            val previousNumber = dotArray?.get(row)?.get(column)?.number
            val previousColor = dotArray?.get(row)?.get(column)?.color
            dotArray?.get(row)?.get(column)?.number = number
            dotArray?.get(row)?.get(column)?.color = color
            number = previousNumber!!
            color = previousColor!!
        }
    }

    /**
     * Opens the sum box for chains of two or more and posts the raw sum of the chain.
     */
    fun updateSelectionSum() {
        val list = mSelectedDotList
        val size = list.size
        val dotAnimationData = dotAnimationDataClass
        if (size >= 2 && dotAnimationData.viewModel.selectionVisible.value != true) {
            dotAnimationData.viewModel.showSelection(true)
        }
        dotAnimationData.viewModel.scoreText.postValue(NumberUtils.generateSumNumber(list).toString())
    }

    /**
     * Hides the sum box when the chain has fewer than two cells and posts the formatted running
     * score.
     */
    fun showCurrentScore() {
        val size = mSelectedDotList.size
        val dotAnimationData = dotAnimationDataClass
        if (size < 2 && dotAnimationData.viewModel.selectionVisible.value != false) {
            dotAnimationData.viewModel.showSelection(false)
        }
        dotAnimationData.viewModel.scoreText.postValue(NumberUtils.formatNumber(currentScore))
    }

    final override fun onRelease() {}

    fun getFadeAlpha(): Int = fadeAlpha

    fun getMergeBest(): BigInteger = mBestScore

    /**
     * Only the first row's length is checked against the column count.
     */
    fun isBoardSizeInvalid(): Boolean {
        if (mDotArray != null) {
            if (mDotArray!!.size == rows) {
                if (mDotArray!![0].size == columns) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * The only way fadeAlpha rises again after onDrawCache lowers it.
     */
    fun setAlpha(alpha: Int) {
        fadeAlpha = alpha
    }

    fun setGameOver(gameOver: Boolean) {
        this.gameOver = gameOver
    }

    /**
     * Forwards the jewel amount to the view model.
     */
    fun setJewelLayout(jewels: Long) {
        dotAnimationDataClass.viewModel.updateJewelLayout(jewels)
    }

    /** Arms a swap (-1, -1: no tile picked yet) or, with nulls, leaves swap for break mode. */
    fun setSelectedValue(column: kotlin.Int?, row: kotlin.Int?) {
        dotAnimationDataClass.swapCol = column
        dotAnimationDataClass.swapRow = row
    }

    /** Stops play for the unlock dialogs: a chain being dragged is dropped. */
    fun pauseGame() {
        mSelectedDotList.clear()
        lastSelectedDot = null
        clearSelectionFlags(mDotArray)
    }

    /**
     * Starts a fresh board (pause, new game; the no-more-possibilities reset): the saved board is
     * dropped and the score goes to 0; the unlock range, best merge and best score stay.
     */
    fun newGame() {
        // The saved board is cleared before onInitCache, so the rebuild generates random numbers
        // instead of reloading, and currentScore reads 0. Setting mDotArray to null forces the
        // rebuild, and saveGameState stores the new board.
        tinyDB.putString(context.getString(R.string._saved_data_n), "")
        tinyDB.putString(context.getString(R.string.Current_SCORE), "0")
        mSelectedDotList.clear()
        gameOver = false
        mDotArray = null
        onInitCache()
        saveGameState()
    }

    /** Sets the tile at column, row to number (the double-number reward). */
    fun unlock(column: kotlin.Int, row: kotlin.Int, number: BigInteger) {
        // Out-of-range coordinates are ignored. The best merge can only rise.
        val dot = mDotArray?.getOrNull(row)?.getOrNull(column) ?: return
        dot.number = number
        dot.color = NumberUtils.getNumberColor(context, number)
        if (mBestScore < number) mBestScore = number
        saveGameState()
    }

    fun setVibrationFlag(enabled: Boolean) {
        vibrationFlag = enabled
    }

    /**
     * Called by onNumberUnlocked with this view's activity and view model.
     */
    abstract fun showUnlockDialog(
        activity: FragmentActivity,
        message: kotlin.String,
        number: BigInteger,
        context: Context,
        model: GameViewModel,
        type: kotlin.Int,
        jewels: kotlin.Long
    )

    /**
     * Called once per board, from onDrawCache or mergeSelectedDots, when hasNoMoves first returns
     * true.
     */
    abstract fun onGameOver()

    /**
     * Called from drawCrown with the best merge, the cell recorded for the largest number and the
     * jewel amount computed there.
     */
    abstract fun showDoubleNumberDialog(
        activity: FragmentActivity,
        number: BigInteger,
        column: kotlin.Int,
        row: kotlin.Int,
        model: GameViewModel,
        jewels: kotlin.Long
    )

    /**
     * Called twice per qualifying save from saveGameState, with the same bundle and event name.
     */
    abstract fun logEvent(
        bundle: Bundle,
        eventName: kotlin.String,
        value: kotlin.String,
        label: kotlin.String
    )

    companion object {
        const val DEFAULT_STATE = 0

        /** Gives every dot of the column a fall speed of at least the number of moving or selected dots in it. */
        @JvmStatic
        fun updateColumnFallSpeed(dotArray: Array<Array<TubeShape>>?, column: Int) {
            // Counts cells that are selected or sit at their target X or target Y. In a settled
            // 8-row column every cell matches, so every fall speed rises to at least 8.
            var count = 0f
            for (row in 0 until dotArray?.size!!) {
                val dot = dotArray[row][column]
                if (dot.isSelected || dot.posX == dot.targetX || dot.posY == dot.targetY) {
                    count += 1f
                }
            }
            for (row in 0 until dotArray?.size!!) {
                val dot = dotArray[row][column]
                if (dot.fallSpeed < count) {
                    dot.fallSpeed = count
                }
            }
        }

        /** Moves the dots above [col] one place down; the top dot starts 80dp above the board. */
        @JvmStatic
        fun shiftColumnDown(dotArray: Array<Array<TubeShape>>?, col: TubeShape) {
            val column = col.column
            // Fall speeds are raised before positions move, so the whole column falls at the
            // raised speed.
            updateColumnFallSpeed(dotArray, column)
            // Rows are walked from the removed cell upward, so each row copies the position of the
            // row above before that row is overwritten.
            for (row in col.row downTo 0) {
                val offset = Resources.getSystem().displayMetrics.density * 80
                if (row == 0) {
                    dotArray?.get(0)?.get(column)?.posY = dotArray?.get(0)?.get(column)?.posY!! - offset
                } else {
                    dotArray?.get(row)?.get(column)?.posY = dotArray?.get(row - 1)?.get(column)?.posY!!
                }
            }
        }

        @JvmStatic
        fun clearSelectionFlags(dotArray: Array<Array<TubeShape>>?) {
            dotArray?.iterator()?.forEach { row ->
                for (dot in row) {
                    dot.isSelected = false
                    dot.isSwapSelected = false
                }
            }
        }
    }
}
