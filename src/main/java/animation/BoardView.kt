/*
 * Runs a tutorial round of a number-merging board and draws it. startGame builds a rows×columns
 * grid of TubeShape blocks, all empty (black) except two blocks of value 2 in the middle column,
 * and sets up the highlight area and the pointing-hand hint. onDraw paints the gradient highlight,
 * the lines of the current chain, every non-black block, rising floating text, and, while
 * animProgress is non-zero, a dark overlay with either the sliding hand or the blinking hint
 * blocks plus the title texts. onTouchEvent grows mSelectedDotList as the finger crosses
 * neighbouring blocks. On release it checks the chain, scores it and starts one path animator and
 * particle burst per selected block. startGame must run before any draw or touch, because it
 * creates blocks, gameModel, hint and blinkEffectClass, which both paths dereference.
 */
package animation

import app.touch.TouchUtils

import app.particles.ParticleEffect
import app.particles.ParticleEffectBuilder

import a5.ViewListUtils

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat

import app.effects.ParticleAnimation

import bls.merge.numbers.puzzle.gamemodule.mode.extra.changeViewHelperClass
import bls.merge.numbers.puzzle.gamemodule.model.FadeDotModelClass
import bls.merge.numbers.puzzle.games.R

import app.config.RotationTransform
import app.config.ShapeType

import java.math.BigInteger
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min

import ads.internal.DefaultModeValues

import app.controller.BaseGameController

import app.board.GameBoard
import app.board.TubeShape

import app.graphics.DrawableBitmap
import app.graphics.FloatingText
import app.graphics.GameStateHolder

import app.game.GameConstants
import app.game.NumberUtils
import app.game.PreferenceStore
import app.game.SoundPlayer

class BoardView(
    context: Context,
    columns: Int,
    rows: Int,
    changeViewHelperClass: changeViewHelperClass,
    gameViewModel: viewmodel.GameViewModel
) : BaseGameController(context) {

    /**
     * Grid indexed [row][column], null until startGame fills every cell. A block whose color is
     * Color.BLACK counts as empty: onDraw skips it and touches cannot select it.
     */
    var blocks: Array<Array<TubeShape>>? = null
    /**
     * Set to the first block of a chain. While it is non-null, later blocks are checked for
     * adjacency against the last selected block. It is reset to null on every accepted ACTION_UP.
     */
    var anchorBlock: TubeShape? = null
    /**
     * Latest touch position, written on every event and used by onDraw as the loose end of the
     * line from the last selected block.
     */
    var touchX = 0f
    var touchY = 0f

    var prefs: PreferenceStore? = null

    var soundPlayer: SoundPlayer? = null

    var vibrator: Vibrator? = null

    var gameModel: GameBoard? = null

    /**
     * Overlay progress. At 0 the tutorial overlay is hidden. startGame sets a tiny non-zero value
     * so the overlay shows from the first frame, and stepProgress then raises it each frame toward
     * gameModel.step.
     */
    @JvmField var animProgress = 0f

    /**
     * Pointing-hand sprite whose x, y, fromIndex, toIndex and frameCounter carry the hint
     * animation from one frame to the next.
     */
    var hint: DrawableBitmap? = null

    lateinit var changeViewHelperClass: changeViewHelperClass

    /**
     * Blink sequence state: frameCount counts frames up to 25, and currentIndex is the next hint
     * block to light.
     */
    lateinit var blinkEffectClass: app.graphics.IntRange

    /**
     * Created on the first onDraw and reused afterwards, so the gradient shader is built once.
     */
    var gradientP: Paint? = null

    /**
     * Becomes true when a merge animation starts. While true, the blink sequence lights no further
     * hint blocks.
     */
    var mergeAnimationFlag: Boolean = false

    lateinit var viewGroup: ViewGroup

    /**
     * pendingScore, roundScore and totalScore are all set to the same merge value on a successful
     * tutorial merge.
     */
    var pendingScore: BigInteger = BigInteger.ZERO

    var roundScore: BigInteger = BigInteger.ZERO

    /**
     * Loaded in startGame from preferences with default "2" and written back on every accepted
     * release.
     */
    var mBestScore: BigInteger = BigInteger.ZERO

    /**
     * Loaded with default "0" and stored back under the BEST_SCORE key on every accepted release.
     */
    var mSumScore: BigInteger = BigInteger.ZERO

    var totalScore: BigInteger = BigInteger.ZERO

    /**
     * Property initializers run before init, so these defaults are replaced by the constructor's
     * columns and rows.
     */
    var columns = DefaultModeValues.sizes[1]

    var rows = DefaultModeValues.sizes[2]

    /**
     * The chain in touch order. Because the list is copy-on-write, onDraw can iterate over it
     * while touches add or remove entries without a ConcurrentModificationException.
     */
    val mSelectedDotList: CopyOnWriteArrayList<TubeShape> = CopyOnWriteArrayList()

    var mergeScore: BigInteger = BigInteger.ZERO

    /**
     * Gates both selection and release handling. onDraw clears it while floating text is visible,
     * and a merge clears it once step reaches 4.
     */
    var inputEnabled = true

    /**
     * Selection is allowed only while both pendingAction and pendingTarget of this holder are
     * null. The holder also carries the view model.
     */
    val session = GameStateHolder()

    /**
     * Floating text state: a y above 0 means the text is visible and moving.
     */
    val dispatcher = FloatingText()

    val constants = GameConstants.INSTANCE

    var vibrationEnabled = true

    @JvmField val fadeDots = CopyOnWriteArrayList<FadeDotModelClass>()

    val unlockValue = app.game.UnlockValue

    /**
     * The constructor parameters share names with the properties, so they are copied here
     * explicitly.
     */
    init {
        this.columns = columns
        this.rows = rows
        this.changeViewHelperClass = changeViewHelperClass
        session.gameViewModel = gameViewModel
    }

    override fun onDraw() {
        val canvas = mCanvasCache

        // Radial gradient centred at (200,200) with radius 200, white fading to the hint color.
        // CLAMP keeps the edge color beyond the radius.
        if (gradientP == null) {
            val hintColor = ContextCompat.getColor(context, R.color.background_hint)
            val shader = RadialGradient(200f, 200f, 200f, Color.WHITE, hintColor, Shader.TileMode.CLAMP)
            gradientP = Paint().apply { isDither = true }
            gradientP!!.shader = shader
        }
        // The cast throws if highlightRect is still null, so startGame must have set it before the
        // first draw.
        canvas.drawRect(gameModel?.highlightRect as RectF, gradientP as Paint)

        // connecting lines between the selected blocks and to the finger
        if (session.pendingAction == null && session.pendingTarget == null || session.showLinks == false || anchorBlock != null) {
            val paint = mPaint
            // The stroke is 2% of the smaller side; for example, a 1080×1920 view gives 21.6 px.
            paint.strokeWidth = min(mWidth, mHeight) * 0.02f
            if (mSelectedDotList.size > 0) {
                val color = mSelectedDotList[mSelectedDotList.size - 1].color
                // The line to the finger takes the last block's color, and an empty (black) color
                // is drawn transparent.
                paint.color = if (color == Color.BLACK) Color.TRANSPARENT else color
                canvas.drawLine(
                    mSelectedDotList[mSelectedDotList.size - 1].centerX(),
                    mSelectedDotList[mSelectedDotList.size - 1].centerY(),
                    touchX,
                    touchY,
                    paint
                )
            }

            if (mSelectedDotList.size >= 2) {
                // A chain of n blocks gives n−1 segments, each drawn in the color of its earlier
                // block.
                for (i in 0..<mSelectedDotList.size - 1) {
                    paint.color = mSelectedDotList[i].color
                    canvas.drawLine(
                        mSelectedDotList[i].centerX(),
                        mSelectedDotList[i].centerY(),
                        mSelectedDotList[i + 1].centerX(),
                        mSelectedDotList[i + 1].centerY(),
                        paint
                    )
                }
            }
        }

        val blockPaint = mPaint
        val grid = blocks
        // Skips block drawing until startGame has built a grid that matches rows and columns.
        if (grid != null && grid.size == rows && grid[0].size == columns) {
            // Rows are drawn bottom-up, so upper rows are painted last and cover any overlap with
            // lower ones.
            for (row in (0 until rows).reversed()) {
                for (column in 0..<columns) {
                    val block = blocks!![row][column]
                    if (block.color != Color.BLACK) {
                        block.draw(canvas, blockPaint)
                        val rect = block.contentRect()
                        try {
                            // The base bitmap is rescaled to the content rect on every frame. Any
                            // failure, such as a zero-sized rect or a missing bitmap, skips only
                            // that block's image.
                            val bitmap = Bitmap.createScaledBitmap(
                                block.baseBitmap.bitmap as Bitmap,
                                rect.width().toInt(),
                                rect.height().toInt(),
                                true
                            )
                            canvas.drawBitmap(bitmap, rect.left, rect.top, blockPaint)
                        } catch (e: Exception) {
                            // ignore rendering issues
                        }
                    }
                }
            }
        }

        // floating text moving upwards until it reaches the middle of the view
        val des = dispatcher
        // While the text is visible, input stays disabled. The text rises by 3% of the height per
        // frame and stops once it passes the middle. For example, at height 2000 a start of y=1800
        // drops 60 per frame and is zeroed after 14 frames (1800−840=960<1000). This code does not
        // re-enable input.
        if (des.y > 0f) {
            inputEnabled = false
            val p = Paint().apply {
                color = Color.WHITE
                textSize = 100f
                strokeWidth = mWidth * 0.02f
            }
            val textWidth = p.measureText(des.text)
            val textX = (mWidth - textWidth) / 2
            canvas.drawText(des.text, textX, des.y, p)
            des.y = des.y - 0.03f * mHeight
            if (des.y < mHeight / 2f) des.y = 0f
        }

        if (animProgress != 0f) {
            // darken everything except the highlighted area
            canvas.save()
            val clipPath = Path()
            clipPath.addRect(gameModel?.highlightRect as RectF, Path.Direction.CW)
            // DIFFERENCE clipping darkens everything outside highlightRect. save/restore removes
            // the clip before the hint and texts are drawn.
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE)
            canvas.drawColor(ContextCompat.getColor(context, R.color.hint_canvas_bg))
            canvas.restore()
            if (animProgress < gameModel?.step!!) animProgress = stepProgress(animProgress)
            // Step 1 is the hand phase. Any other step runs the blink sequence over the hint
            // blocks.
            if (gameModel?.step == 1f) {
                val paint = mPaint
                // The hand waits until frameCounter reaches showDelay. Until then, the else branch
                // below adds one per frame.
                if (hint?.showDelay!! <= hint?.frameCounter!!) {
                    if (gameModel!!.hintBoxes.size > 0) {
                        var mFrom = hint?.fromIndex as Int
                        var mTo = hint?.toIndex as Int
                        val b = gameModel?.hintBoxes as CopyOnWriteArrayList<TubeShape>
                        val xPos = hint?.x!!
                        var yPos = hint?.y!!

                        // the pointing hand slides down from one hint block to the next
                        if (b[mFrom].row < b[mTo].row && b[mFrom].column == b[mTo].column) {
                            val next: Int
                            if (mTo < b.size) {
                                yPos += 1f
                                if (yPos >= b[mTo].centerY()) {
                                    yPos = b[mTo].centerY()
                                    next = (mTo + 1) % b.size
                                } else {
                                    next = mTo
                                }
                            } else {
                                next = mTo
                            }

                            val cur = if (next == 0) b[next].centerY() else yPos

                            if (next != mTo) {
                                if (next == 0) {
                                    hint?.frameCounter = 0
                                    mTo = 1
                                    mFrom = 0
                                } else {
                                    mFrom = mTo
                                    mTo = next
                                }
                            }
                            yPos = cur
                        }

                        // The four returned entries replace the hand's state in the order from,
                        // to, x, y; the casts throw if the types differ.
                        val list = ViewListUtils.nextHintPosition(
                            mFrom,
                            mTo,
                            xPos,
                            yPos
                        )

                        hint?.fromIndex = list[0] as Int
                        hint?.toIndex = list[1] as Int
                        hint?.x = list[2] as Float
                        hint?.y = list[3] as Float

                        // The hand is drawn half its width to the right of hint.x. A blue circle
                        // of radius 50 replaces it when no bitmap is loaded.
                        val xx = hint?.let { it.width * 0.5f + it.x } as Float
                        val yy = hint?.y as Float
                        paint.color = Color.BLUE
                        if (hint?.showDelay!! <= hint?.frameCounter!!) {
                            if (hint?.bitmap != null) canvas.drawBitmap(hint?.bitmap!!, xx, yy, null)
                            else canvas.drawCircle(xx, yy, 50f, paint)
                        }
                    }
                } else {
                    hint?.let { it.frameCounter = it.frameCounter!! + 1 }
                }
            } else {
                // blink the hint blocks one after another
                if (blinkEffectClass.frameCount == 25) {
                    blinkEffectClass.frameCount = 0
                    if (gameModel != null && blinkEffectClass.currentIndex == gameModel?.hintCount) {
                        blinkEffectClass.currentIndex = 0
                        blinkEffectClass.frameCount = 0
                        for (i in 0..<(gameModel?.hintCount as Int)) {
                            gameModel?.hintBoxes?.get(i)?.let {
                                it.isBlinking = false
                                it.isHighlighted = false
                            }
                        }
                    } else if (!mergeAnimationFlag) {
                        gameModel?.hintBoxes?.get(blinkEffectClass.currentIndex)?.let {
                            it.isBlinking = true
                            it.isHighlighted = true
                        }
                        blinkEffectClass.currentIndex = blinkEffectClass.currentIndex + 1
                        blinkEffectClass.frameCount = blinkEffectClass.frameCount + 1
                    }
                } else blinkEffectClass.frameCount = blinkEffectClass.frameCount + 1
            }

            val s4 = mPaint
            val textPaint = Paint(s4).apply {
                // Title text is 7.5% of the width. Its measured height spaces the message at 1.5×
                // and the note at 2.5× below textY; for example, a width of 1080 gives an 81 px
                // title and 54 px lines.
                textSize = mWidth * 0.075f
                color = Color.WHITE
                typeface = Typeface.create("Arial", Typeface.BOLD)
            }
            val bounds = Rect()
            textPaint.getTextBounds(gameModel?.title, 0, gameModel?.title?.length as Int, bounds)
            canvas.drawText(
                gameModel?.title as String,
                gameModel?.textX as Float,
                gameModel?.textY as Float,
                textPaint
            )

            val descPaint = Paint(s4).apply {
                textSize = mWidth * 0.05f
                color = Color.WHITE
                typeface = Typeface.create("Arial", Typeface.NORMAL)
            }
            canvas.drawText(
                gameModel?.message as String,
                gameModel?.textX as Float,
                gameModel?.let { bounds.height() * 1.5f + it.textY } as Float,
                descPaint
            )
            canvas.drawText(
                gameModel?.note as String,
                gameModel?.textX as Float,
                gameModel?.let { bounds.height() * 2.5f + it.textY } as Float,
                descPaint
            )
        }
    }

    override fun startGame() {
        soundPlayer = SoundPlayer(context)
        // Sound and vibration default to on when no preference is stored.
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        blinkEffectClass = app.graphics.IntRange()
        prefs = PreferenceStore(context)
        val gameState = session.gameViewModel
        gameModel = GameBoard(context, gameState)
        setSoundFlag(prefs?.prefs?.getBoolean(context.getString(R.string.Sound_FLAG), true) as Boolean)
        vibrationEnabled = prefs?.prefs?.getBoolean(context.getString(R.string.Vibration_FLAG), true) as Boolean
        roundScore = BigInteger.ZERO
        // The board takes 95% of the width, and padding is 2% of that. For example, a width of
        // 1080 gives 1026 and 20.52.
        val boardWin = mWidth - 0.05f * mWidth
        val bestMerge = context.resources.getString(R.string.BEST_MERGE)
        val bestScoreLabel = context.resources.getString(R.string.BEST_SCORE)
        // BigInteger(String) throws NumberFormatException if a stored value is not a whole number.
        mBestScore = BigInteger(prefs?.prefs?.getString(bestMerge, "2") ?: "2")
        mSumScore = BigInteger(prefs?.prefs?.getString(bestScoreLabel, "0") ?: "0")

        val paddingSize = 0.02f * boardWin
        // 80 dp converted to pixels with the system density; for example, density 3 gives 240. Two
        // such bands are reserved out of the height.
        val scoreSize = Resources.getSystem().displayMetrics.density * 80

        gameModel?.padding = paddingSize
        // Cell size is the smaller of the per-column width and the per-row height. For example,
        // 1080×1920, 5 columns, 8 rows and density 3 give min(196.99, 180) = 180.
        val dieResizeFactor = min(
            (boardWin - paddingSize * 2) / columns,
            (mHeight - 2 * scoreSize) / rows
        )

        hint = DrawableBitmap(
            R.drawable.pointing_hand,
            dieResizeFactor,
            dieResizeFactor,
            context
        )
        // Starts with null cells behind a non-null type; the loop below fills every cell before
        // any use.
        @Suppress("UNCHECKED_CAST")
        blocks = Array(rows) { arrayOfNulls<TubeShape>(columns) as Array<TubeShape> }

        // saved data is parsed but not used further
        val dieSaveData = prefs?.prefs?.getString(context.getString(R.string._saved_data_n), "")
        if (dieSaveData.toString() != "") {
            dieSaveData.toString().split("//")
                .map { java.lang.Long.parseLong(it) }.toLongArray()
        }

        // tubeOffset is 4.5% of the board plus padding, and tube1Y (45% of it) is the gap between
        // blocks. In the running example: 66.69 and 30.01.
        val tubeOffset = boardWin * 0.045f + paddingSize
        (0..<rows).forEach { row ->
            val index1 = row.toFloat()
            val tube1Y = 0.45f * tubeOffset
            val tube2Y = index1 * tube1Y + tube1Y
            (0..<columns).forEach { i1 ->
                val index = i1.toFloat()
                val boxSize = dieResizeFactor * 0.8f
                // Centres: x = (column+0.5)·box + padding + column·gap + tubeOffset, and y =
                // (row+0.5)·box + scoreSize + (row+1)·gap. For example, with box 144, cell (0,0)
                // is at x≈159.2 and y≈342.
                val tube1X = (index + 0.5f) * boxSize + paddingSize + index * tube1Y + tubeOffset
                val tube2X = (index1 + 0.5f) * boxSize + scoreSize + tube2Y

                val tubeBuilder = TubeShape.Builder().apply {
                    column = i1
                    this.row = row
                    width = boxSize
                    // The builder's maxWidth and maxHeight are raised to at least this block's
                    // size.
                    if (maxWidth < boxSize) maxWidth = boxSize

                    height = 0.82f * dieResizeFactor
                    if (maxHeight < height) maxHeight = height

                    setPosition(tube1X, tube2X)
                }
                val tube = TubeShape(tubeBuilder)
                // The base bitmap is made at twice the block's size; onDraw scales it down to the
                // content rect.
                tube.baseBitmap = DrawableBitmap(R.drawable.block_base, tube.width * 2f, tube.height * 2f, context)
                tube.number = BigInteger.valueOf(1)
                // Every block starts with value 1 and black, which means empty, until the tutorial
                // pair is coloured below.
                tube.color = Color.BLACK
                blocks!![row][i1] = tube
            }
        }
        gameModel?.boxes = blocks
        // Step 1 selects the hand phase in onDraw.
        gameModel?.step = 1f

        animProgress = 0.00001f

        // tutorial hint: two blocks of 2 in the middle column to connect
        gameModel?.let { game ->
            val hintBoxes = game.hintBoxes
            hintBoxes.clear()
            game.reset()
            // These locals shadow the properties with the real grid dimensions.
            val (rows, columns) = Pair(game.boxes?.size as Int, game.boxes?.get(0)?.size as Int)
            val isColor = BigInteger.valueOf(2)
            val colorCutoff = NumberUtils.colorFor(game.ctx, isColor)
            for (i in 0..<rows) {
                // Picks rows/2−1 and rows/2 in column columns/2; for example, rows 3 and 4 of
                // column 2 on an 8×5 board. They are added top first, which matches the hand
                // sliding downward.
                if (i == rows / 2 - 1 || i == rows / 2) {
                    val board = game.boxes
                    board?.get(i)?.get(columns / 2)?.number = isColor
                    board?.get(i)?.get(columns / 2)?.color = colorCutoff
                    hintBoxes.add(board?.get(i)?.get(columns / 2)!!)
                }
            }
            // A chain counts as the tutorial move only when its length equals hintCount.
            game.hintCount = 2

            game.title = game.ctx.getString(R.string.lets_start)
            game.message = game.ctx.getString(R.string.connect_same_blocks)
            game.note = ""
            // The text is anchored at the block three rows above the upper hint block, so the grid
            // needs at least 6 rows or the index goes negative.
            game.textX = game.boxes?.get(rows / 2 - 3)?.get(columns / 2)?.centerX() as Float
            game.textY = game.boxes?.get(rows / 2 - 3)?.get(columns / 2)?.centerY() as Float
            // Measured from the upper hint block's top-left, the rect spans 2 block widths and
            // 3.25 block heights, covering both hint blocks.
            val lastTube = game.boxes?.get(rows / 2 - 1)?.get(columns / 2) as TubeShape
            val left = lastTube.x - lastTube.width / 2f
            val top = lastTube.y - lastTube.height / 2f
            val right = lastTube.width * 2.0f + left
            val bottom = lastTube.height * 3.25f + top
            game.highlightRect = RectF(left, top, right, bottom)
        }
        // Places the hand on the first hint block.
        updateHint()

        if (mSelectedDotList.size < 2 && session.gameViewModel.hintVisible.value != false) {
            session.gameViewModel.setHintVisible(false)
        }

        session.gameViewModel.setScoreText(NumberUtils.format(totalScore))
    }

    /**
     * Adds 0.035 per call, capped at gameModel.step. Going from 0.00001 to step 1 takes 29 frames.
     */
    fun stepProgress(progress: Float): Float {
        var f1 = progress + 0.035f
        if (f1 >= gameModel?.step!!) f1 = gameModel?.step as Float
        return f1
    }

    /**
     * Restarts the hand's path at hint block 0 heading to block 1. With no hint blocks, the
     * position is left unchanged.
     */
    fun updateHint() {
        hint?.fromIndex = 0
        hint?.toIndex = 1

        // the pointing hand starts at the first hint block
        if ((gameModel?.hintBoxes?.size as Int) > 0) {
            hint?.x = gameModel?.hintBoxes?.get(0)?.x as Float
            hint?.y = gameModel?.hintBoxes?.get(0)?.centerY() as Float
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val x = event.x
        val y = event.y
        touchX = x
        touchY = y
        val (columns, rows) = Pair(columns, rows)
        if (action == MotionEvent.ACTION_DOWN)
            (0..<rows).forEach { i2 ->
                (0..<columns).forEach { i ->
                    TouchUtils.isTouched(blocks!![i2][i], x, y)
                }
            }

        val selBlocks = mSelectedDotList
        val currentGameState = session
        // A release is processed only while the input gate is open; otherwise the chain is kept
        // untouched.
        if (action == MotionEvent.ACTION_UP) {
            if (currentGameState.pendingAction == null && currentGameState.pendingTarget == null && inputEnabled) {
                var inLine = false
                // Any return@anonymous abandons the checks with inLine still false.
                run anonymous@{
                    if (selBlocks.size >= 2) {
                        // The first two values must be equal, and each later value must equal or
                        // double the previous one. For example, [2,2,4,8] passes, while [2,4] and
                        // [2,2,3] fail.
                        var diffFactor = selBlocks[0].number
                        var factorSize = 0
                        selBlocks.forEach {
                            if (diffFactor != it.number && factorSize >= 0 && factorSize <= 1) return@anonymous
                            if (diffFactor != it.number && diffFactor.multiply(BigInteger.valueOf(2)) != it.number) return@anonymous
                            diffFactor = it.number
                            factorSize++
                        }
                        // line vector: neighbours must touch
                        (0..<(selBlocks.size - 1)).forEach { iSize ->
                            with(selBlocks[iSize]) {
                                if (abs(column - selBlocks[iSize + 1].column) > 1 || abs(row - selBlocks[iSize + 1].row) > 1) return@anonymous
                            }
                        }

                        inLine = true
                    }
                }

                // there is a correct set of move
                if (inLine) {
                    // Only a chain of exactly hintCount blocks merges. A wrong-length chain shows
                    // the failure texts only when hintCount exceeds 2; otherwise it is just
                    // cleared.
                    if (selBlocks.size == gameModel!!.hintCount) {
                        mergeScore = NumberUtils.generateSumNumber(selBlocks)

                        // animProgress restarts from the old step while step grows by 1.
                        // stepProgress then climbs toward the new step, and onDraw leaves the hand
                        // phase. Reaching step 4 closes input.
                        animProgress = gameModel?.step!!
                        gameModel?.let { it.step = it.step!! + 1f }
                        if (gameModel?.step == 4f) inputEnabled = false

                        pendingScore = mergeScore
                        roundScore = mergeScore
                        totalScore = mergeScore

                        if (mBestScore < totalScore) {
                            mBestScore = totalScore
                            session.gameViewModel.updateBestScore(mSumScore)
                        }
                        var lastIndex = selBlocks.size
                        lastIndex--
                        val block = blocks?.get(selBlocks[lastIndex].row)?.get(selBlocks[lastIndex].column) as TubeShape
                        // Keeps mBestScore at least as large as this round's score before it is
                        // saved below.
                        mBestScore = maxOf(roundScore, mBestScore)
                        val mergeNumber = NumberUtils.getMergeNumber(pendingScore)
                        val bs = mergeNumber.toString()
                        NumberUtils.updateUnlockRange(bs)
                        val mergeColor = NumberUtils.colorFor(context, mergeNumber)
                        mergeAnimationFlag = true

                        // Copy selection for animation
                        val selectedAnimations = CopyOnWriteArrayList<TubeShape>()
                        // Copied because selBlocks is cleared at the end of this release, while
                        // the animations still need the chain.
                        selectedAnimations.addAll(selBlocks)

                        // set last block to black
                        val ans = block.color

                        block.color = Color.BLACK
                        /**
                         * animate blocks selected (visual) separate from the model
                         */
                        val vgParticleBuilders = CopyOnWriteArrayList<ParticleEffect>()
                        selectedAnimations.forEach {
                            var colorInt = it.color
                            if (colorInt == Color.BLACK) colorInt = ans

                            val vgParticleBuilder = ParticleEffectBuilder(context, viewGroup)
                            vgParticleBuilders.add(vgParticleBuilder)

                            val duration = context
                                .resources.getInteger(R.integer.MergeAnimationTime)

                            // Runs 0→1 once forward and once in reverse, so each animation lasts
                            // twice MergeAnimationTime.
                            val valueAnimator = ValueAnimator.ofInt(0, 1).setDuration(duration.toLong())
                            valueAnimator.interpolator = AccelerateDecelerateInterpolator()
                            valueAnimator.repeatCount = 1
                            valueAnimator.repeatMode = ValueAnimator.REVERSE

                            // Flags shared only by this block's two listeners: mergeState starts
                            // true, and the other two start false.
                            val mergeState = Ref.BooleanRef()
                            mergeState.element = true
                            val secondMergeState = Ref.BooleanRef()
                            val animationState1 = Ref.BooleanRef()

                            // path from this block through the rest of the selection back to it
                            val index = selectedAnimations.indexOf(it)
                            // The path runs from this block through the chain from the last block
                            // back to this one, then closes. For example, with chain A,B,C and
                            // index 0, the path is A→C→B→A.
                            val path = Path()
                            path.reset()
                            path.moveTo(selectedAnimations[index].centerX(), selectedAnimations[index].centerY())
                            for (i in selectedAnimations.size - 1 downTo index) {
                                path.lineTo(selectedAnimations[i].centerX(), selectedAnimations[i].centerY())
                            }
                            path.close()
                            val pathMeasure = PathMeasure(path, false)

                            valueAnimator.addUpdateListener(
                                PathAnimationListener(
                                    this@BoardView,
                                    secondMergeState, mergeState, index,
                                    selectedAnimations, vgParticleBuilders,
                                    block, mergeColor, pathMeasure
                                )
                            )
                            valueAnimator.addListener(
                                MergeAnimationListener(
                                    this@BoardView, selectedAnimations, vgParticleBuilders, index,
                                    block, animationState1, mergeNumber, mergeColor, secondMergeState
                                )
                            )

                            val pa = AnimatorProvider(valueAnimator)
                            val paParticleBuilder = DotSizeProvider(it)
                            val particleAnimation = ParticleAnimation(paParticleBuilder, pa)

                            // Particle sizes use an offset of 10% and a span of 75% of the block.
                            // For example, a 144 px block gives 14 and 108.
                            val xBound = it.width.toDouble()
                            val xOffset = xBound * 0.1
                            val widthScale = xBound * 0.75

                            val yBound = it.height.toDouble()
                            val yOffset = 0.1 * yBound
                            val heightScale = yBound * 0.75

                            // Particles start at this block's centre but are bounded by the last
                            // block's outer rect.
                            val aBlockRect = block.outerRect()
                            // No block enters the chain twice, so index also locates the builder
                            // added for this block.
                            val aBlock = vgParticleBuilders[index].setColors(colorInt)
                            aBlock.useSmallRadius()
                            aBlock.setAnchor(it.centerX().toInt(), it.centerY().toInt())
                            aBlock.setMaxSpread()
                            aBlock.useEightParticles()
                            aBlock.bounds.set(
                                Rect(
                                    aBlockRect.left.toInt(),
                                    aBlockRect.top.toInt(),
                                    aBlockRect.right.toInt(),
                                    aBlockRect.bottom.toInt()
                                )
                            )
                            aBlock.addShapes(ShapeType.RECTANGLE)
                            aBlock.setMinSpread()
                            aBlock.particleView.animation = particleAnimation
                            aBlock.particleView.rotationTransform = RotationTransform(90, 1)
                            aBlock.setSizeRanges(
                                xOffset.toInt(),
                                widthScale.toInt(),
                                yOffset.toInt(),
                                heightScale.toInt()
                            )
                            aBlock.start()
                            // Each block is emptied as soon as its particles start, before the
                            // animation ends.
                            blocks?.get(it.row)?.get(it.column)?.color = Color.BLACK
                        }

                        soundPlayer?.playWithFallback(0)
                    } else if (gameModel?.hintCount as Int > 2) {
                        gameModel?.title = context.getString(R.string.oh_no)
                        gameModel?.message = context.getString(R.string.try_again)
                        gameModel?.note = ""
                    }
                }
                // Every accepted release clears the chain and anchor, then saves both best values
                // to preferences.
                anchorBlock = null
                selBlocks.forEach {
                    it.isSelected = false
                }
                selBlocks.clear()
                currentGameState.selectedIndexes?.clear()

                val bestMerge = context.resources.getString(R.string.BEST_MERGE)
                val bestScoreIndex = context.resources.getString(R.string.BEST_SCORE)
                prefs?.putString(bestMerge, mBestScore.toString())
                prefs?.putString(bestScoreIndex, mSumScore.toString())
                return true
            } else {
                return true
            }
        }

        // stop the hint once it has been shown long enough
        if ((hint?.showDelay as Int) >= (hint?.frameCounter as Int)) {
            blinkEffectClass.frameCount = 0
            val blink = blinkEffectClass
            blink.currentIndex = 0
            blink.frameCount = 0
            gameModel?.hintBoxes!!.forEach {
                it.isBlinking = false
                it.isHighlighted = false
            }
            hint?.frameCounter = 0
            updateHint()
        }

        //pre-condition for selection
        if (currentGameState.pendingAction == null && currentGameState.pendingTarget == null && inputEnabled) {
            for (i2 in 0..<rows) {
                for (i in 0..<columns) {
                    val b = blocks!![i2][i]
                    // Only the first touched non-empty block is handled, and every branch returns
                    // true.
                    if (TouchUtils.isTouched(b, x, y) && b.color != Color.BLACK) {
                        // moving back onto the previous block removes the last one
                        if (selBlocks.size >= 2 && b.isSelected) {
                            if (i2 == selBlocks[selBlocks.size - 2].row && i == selBlocks[selBlocks.size - 2].column) {
                                selBlocks[selBlocks.size - 1].isSelected = false
                                selBlocks[selBlocks.size - 1].refresh()
                                selBlocks.remove(selBlocks[selBlocks.size - 1])
                                soundPlayer?.playWithFallback(0)

                                // Vibrate
                                if (vibrationEnabled) {
                                    // A 75 ms pulse with no delay and no repeat (−1). Versions
                                    // before O vibrate for 100 ms instead.
                                    val pattern = longArrayOf(0, 75)
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        vibrator?.vibrate(VibrationEffect.createWaveform(pattern, -1))
                                    } else {
                                        vibrator?.vibrate(100)
                                    }
                                }

                                anchorBlock = selBlocks[selBlocks.size - 1]
                                return true
                            }
                            return true
                        }
                        // The first block starts the chain without a value check.
                        if (anchorBlock == null) {
                            b.isSelected = true
                            b.refresh()
                            selBlocks.add(b)
                            soundPlayer?.playWithFallback(0)
                            anchorBlock = b
                        } else if (b != anchorBlock) {
                            anchorBlock = selBlocks[selBlocks.size - 1]

                            if (abs(b.column - anchorBlock!!.column) <= 1 && abs(b.row - anchorBlock!!.row) <= 1) {
                                // Mirrors the release rules while building the chain: the second
                                // block must match the first, and later ones may match or double
                                // the previous block.
                                if (selBlocks.indexOf(anchorBlock!!) == 0 && anchorBlock?.number != b.number) {
                                    return true
                                }
                                if (anchorBlock?.number != b.number && ((anchorBlock?.number?.multiply(
                                        BigInteger.valueOf(2)
                                    )) != b.number)
                                ) {
                                    return true
                                }
                                b.isSelected = true
                                b.refresh()
                                selBlocks.add(b)
                                soundPlayer?.playWithFallback(0)
                                return true
                            }
                            return true
                        }
                        return true
                    }
                }
            }
            // Consuming every event keeps the move and up events coming to this view.
            return true
        } else
            return true
    }

    /**
     * Has no effect before startGame creates the sound player.
     */
    fun setSoundFlag(flag: Boolean) { soundPlayer?.enabled = flag }

    override fun onPause() {
    }

    fun setVibrationFlag(f: Boolean) { vibrationEnabled = f }
}
