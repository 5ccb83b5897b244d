/*
 * Runs a scripted two-step tutorial on a custom View: a 5-by-7 grid of LorleLorDot cells with
 * three fixed equations, and a tray holding the answers for its two fill-able cells. The first
 * onDraw, before any arrays exist, calls initBox, which lays out the grid. decidetutorialView then
 * writes the puzzle, and iniBottomBottom and createBoxes build the tray and the hint points that
 * later frames read. Touches write drag state into the shared movingBoxModel, onDraw moves the
 * dragged box and shows a pointing hand for the current hintStep, and each placement re-checks and
 * recolours the equations through the cell. A complete board posts the abstract changeView.
 */
package bls.merge.numbers.puzzle.crossmathgame.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import bls.merge.numbers.puzzle.crossmathgame.utils.common.SpriteControl
import bls.merge.numbers.puzzle.crossmathgame.utils.model.DrawBoxModel
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.lorleLor.utils.mode.LorleLorDot
import com.airbnb.lottie.LottieAnimationView
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import viewmodel.GameViewModel

@Keep
abstract class LorleLorTutorialView : View {
    /**
     * Rounded background of the grid: the view's width inset by 2.5% on each side, and as tall as
     * the view is wide. Set by initBox.
     */
    var top_rect: RectF? = null
    var bottom_rect: RectF? = null
    var top_height: Float = 0.0f
    var bottom_height: Float = 0.0f
    var fixRandomSize: Int = 0
    var vertical_lines: Int = 0
    var restartFlag: Boolean = false
    var randomsizes: Int = 0
    /**
     * Puzzle grid indexed [indexY][indexX], with mCountY rows of mCountX cells. initBox fills
     * every slot, and later code relies on that through !!.
     */
    private var mBoxArray: Array<Array<LorleLorDot?>>? = null
    /**
     * Tray of answer boxes, _mCountY rows of _mCountX, sized by decideBottomCountXandY. Slots
     * without an answer hold boxes with a null number.
     */
    var mBoxArrayBottom: Array<Array<LorleLorDot?>>? = null;
    var mCountY = 5;
    var mCountX = 7;
    /**
     * Tray dimensions actually used, recomputed from the answer count each time the tray is built;
     * bottomCountX and bottomCountY are only the starting point.
     */
    var _mCountY = 2
    var _mCountX = 4
    val boxes_length = 5;
    var randomMax = 20
    var randomMin = 2
    /**
     * Drag state shared by touch handling and drawing. startFlag marks an active selection or
     * drag, box is the selected cell or the dragged tray box, cx and cy hold the pointer, and
     * startX and startY hold the first point of the drag.
     */
    val movingBoxModel = DrawBoxModel.INSTANCE
    /**
     * Centres of the fill-able grid cells in row-major order, filled by iniBottomBottom. Entry 0
     * is the first hint target, and entry 1 is where the second hint's hand ends.
     */
    private lateinit var pointStartDataClass: CopyOnWriteArrayList<Pair<Float,Float>>
    /**
     * Centres of all tray boxes in row-major order, filled by createBoxes. Entry 0 is the first
     * answer box, and entry 1 is where the second hint's hand starts.
     */
    private lateinit var pointEndDataClass: CopyOnWriteArrayList<Pair<Float,Float>>
    var modeMax: Long = 99;
    var modeNumber = (0.10).toDouble()
    var bottomCountX = 2;
    var bottomCountY = 2;
    /**
     * Milliseconds after selectBox before the delayed handler judges the press. An ACTION_UP
     * inside this window counts as a tap, and a longer press counts as a hold.
     */
    private val clicktime = 200L
    var paint = Paint();
    var bgPaint = Paint();
    var bgPaint2 = Paint();
    var textPaint = Paint(paint);
    var mTimerIsRunning = false
    var handAnimation : LottieAnimationView ?= null
    /**
     * 0 during the tap-to-place step. onTouchEvent raises it to 1 once the first answer is placed,
     * which unlocks dragging and the second hint.
     */
    var hintStep: Int = 0
    /**
     * How far a dragged box is lifted above the finger: twice a tray box's height. It is lazy, so
     * the first read needs mBoxArrayBottom to be built.
     */
    private val movingHeight: Long by lazy { (mBoxArrayBottom!![0][0]!!.fix_h * 2).toLong() }
    /**
     * True between tapping the first fill-able cell and tapping its answer in the tray. While it
     * is set, onDraw leaves the selected box in place and the hint points at the tray.
     */
    private var selectFlag = false;
    /**
     * Hand image for the second hint, 1.5 times a grid cell on each side. It is built on first use
     * from mBoxArray, so initBox must have run.
     */
    private val pointHandClass: Bitmap? by lazy {
        createBitmap(
            R.drawable.pointing_hand,
            mBoxArray!![0][0]!!.fix_w * 1.5f,
            mBoxArray!![0][0]!!.fix_h * 1.5f
        )
    }
    val ADLOAD_TIME: Long = 1000L
    /**
     * Invisible dot whose movement carries the second hint's hand image. It is created on first
     * use, which needs at least two entries in pointStartDataClass.
     */
    val bitmapDrawHelpingVar: LorleLorDot by lazy { bitmapDrawHelpingFun() }
    /**
     * Flipped by each completed run of mTimer, so the hint hand appears and disappears about once
     * a second.
     */
    var drawHand: Boolean = true
    /**
     * One-second, one-shot timer. onDraw restarts it whenever mTimerIsRunning is false, and
     * onFinish toggles drawHand.
     */
    var mTimer: CountDownTimer =
        object : CountDownTimer(ADLOAD_TIME, ADLOAD_TIME) {

            override fun onTick(millisUntilFinished: Long) {
                mTimerIsRunning = true;
            }

            override fun onFinish() {
                mTimerIsRunning = false;
                drawHand = !drawHand
            }
        }
    /**
     * Instruction text drawn above the grid, chosen each frame from hintStep and selectFlag.
     */
    var messageString = ""
    /**
     * Time of the last selectBox call, compared with clicktime on ACTION_UP.
     */
    private var selectTimer: Long = 0

    constructor(context: Context?) : this(context, null)
    /**
     * Sets up the paints from color and font resources. A null context fails the cast to Context.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        paint.color = Color.WHITE
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = ContextCompat.getColor(context as Context, R.color.lorleLor_top_bg)
        bgPaint2.style = Paint.Style.FILL
        bgPaint2.color = ContextCompat.getColor(context, R.color.lorleLor_bottom_bg)
        textPaint.color = Color.WHITE
        this.textPaint.typeface = ResourcesCompat.getFont(context, R.font.barlow_medium)
    }

    private var gameViewModel: GameViewModel? = null

    /**
     * Set once the second hint's hand has been put at its start point, so that reset runs once per
     * appearance. Cleared when the timer restarts.
     */
    var hint2rest: Boolean = false

    private fun initBox() {

        // Clearing both arrays makes the null checks below and in createBoxes allocate fresh
        // grids.
        mBoxArrayBottom = null

        mBoxArray = null

        // The grid area is as tall as the view is wide. The tray starts 5% of the height below it
        // and gets the rest, less a 6% share.
        top_height = width * 1.0f

        bottom_height = (height - (height * 0.06f + top_height))

        top_rect = RectF(
            width * 0.025f,
            0f,
            width * 0.975f,
            top_height
        )

        bottom_rect = RectF(width * 0.025f, (top_height + height * 0.05f), width * 0.975f,
            (top_height + height * 0.05f + bottom_height)
        )

        var WIDTH = mCountX
        var HEIGHT = mCountY
        vertical_lines = 0

        val findStartX = top_rect!!.width() * 0.025f
        val findStartY = top_height * 0.075f
        val findWidth = (top_rect!!.width() - findStartX * 2) / WIDTH
        val findHeight = (top_height - findStartY * 2) / HEIGHT
        // Cells are square, so the side is the smaller of the per-column width and the per-row
        // height. With a 1000-pixel-wide view, top_rect is 950 wide, findWidth = (950 - 47.5) / 7
        // ≈ 128.9 and findHeight = (1000 - 150) / 5 = 170. Each cell is then 0.9 × 128.9 ≈ 116
        // pixels.
        val finalSide: Float = min(findHeight, findWidth)

        if (mBoxArray == null) {
            mBoxArray = Array<Array<LorleLorDot?>>(mCountY) {
                arrayOfNulls(mCountX)
            };
        }

        val _0point075H: Float = findStartY
        val _0point075W: Float = findStartX
        // Because WIDTH equals mCountX, the first branch is taken, which centres the cells
        // horizontally using half the leftover width. The next value does the same vertically.
        val findStartX2: Float =
            0f + ((if (mCountX <= WIDTH) (width - (_0point075W + finalSide * 0.90f * (mCountX + 0.5f))) else 0f) / 2);
        val findStartY2: Float =
            0f + (if (mCountY <= HEIGHT) ((top_height - (_0point075H + (finalSide * 0.90f) * (mCountY + 0.5f)))) else 0f) / 2f

        (0 until mCountY).forEach { i2 ->
            (0 until mCountX).forEach { i1 ->
                val widthAndHeight = finalSide * 0.90f;
                val positionX: Float = widthAndHeight * (i1 + 0.5f) + _0point075W + findStartX2;
                val positionY: Float = widthAndHeight * (i2 + 0.5f) + _0point075H + findStartY2;

                mBoxArray!![i2][i1] = LorleLorDot(
                    LorleLorDot.Builder().apply {
                        indexX = i1
                        indexY = i2
                        width = widthAndHeight
                        height = widthAndHeight
                        setPosition(
                            positionX,
                            positionY
                        )
                    }
                )

                // Cells start blank. decidetutorialView writes numbers and operators into the
                // cells the puzzle uses, and the rest stay blank.
                mBoxArray!![i2][i1]!!.number = null

                mBoxArray!![i2][i1]!!.operator = null

                mBoxArray!![i2][i1]!!.setStroke(false)

                mBoxArray!![i2][i1]!!.initCollision()

            }

        }

        // fill in the tutorial puzzle and its bottom boxes
        decidetutorialView()

        // Requests the first real frame, because onDraw returned right after calling initBox.
        invalidate()

    }

    /**
     * Sends back any tray box recorded as placed in grid cell (indexX, indexY). The box starts
     * from that cell's position, regains its tray colour and loses its placement, so onDraw draws
     * it in the tray layer again. Every slot of boxArrayList must be non-null.
     */
    fun adjustIfAnyoneIsInPosition(
        indexX: Int,
        indexY: Int,
        boxArrayList: Array<Array<LorleLorDot?>>
    ) {
        for (arrayList in boxArrayList) {
            for (box in arrayList) {
                if (box!!.isBottomFillInPosition && box.isBottomFillInX == indexX && box.isBottomFillInY == indexY) {
                    box.x = mBoxArray!![indexY][indexX]!!.x
                    box.y = mBoxArray!![indexY][indexX]!!.y
                    box.mergeFlag = false
                    box.color = ContextCompat.getColor(context, R.color.box_bottom_normalColor);
                    box.isBottomFillInPosition = false
                    box.isBottomFillInX = -1
                    box.isBottomFillInY = -1
                }
            }

        }
    }

    /**
     * Returns the first fill-able, numbered cell in row-major order that the dragged box overlaps,
     * or null. return@forEach only ends the current cell's lambda, so the targetDot == null check
     * is what keeps the first hit. movingBoxModel.box must be set.
     */
    fun checkBoxCollision(): LorleLorDot? {
        val arrayList = mBoxArray ?: return null
        var targetDot: LorleLorDot? = null
        (arrayList.indices).forEach { i2 ->
            (arrayList[i2].indices).forEach { i1 ->
                val dot = arrayList[i2][i1]!!
                if (dot.isBoxFillAble && dot.number != null) {
                    if (getCollide(dot, movingBoxModel.box!!) && targetDot == null) {
                        targetDot = mBoxArray!![i2][i1]!!
                        return@forEach
                    }
                }
                if (dot.isBoxFillAble) {
                    dot.isBoxFillAbleNumber
                }
            }
        }
        return targetDot
    }
    /**
     * Starts selecting a grid cell: the cell becomes the drag target, carrying its shown number.
     * After clicktime, runSelectBoxLambda uses actionUp to decide whether the press was a tap or a
     * hold. Handler() binds to the calling thread's looper, so the caller's thread needs one.
     */
    fun selectBox(dot: LorleLorDot, cx: Long, cy: Long, b: Boolean = false) {
        selectFlag = true
        selectTimer = System.currentTimeMillis()
        actionUp = false
        setBoxPosition(cx, cy, getNumber(dot), dot)
        Handler().postDelayed({ runSelectBoxLambda(dot, this) }, this.clicktime)
    }
    /**
     * Set by an ACTION_UP within clicktime of selectBox; it tells the delayed handler that the
     * press was a tap.
     */
    private var actionUp = false
    /**
     * Only the first call of a drag records the start point and the box. Later calls just move cx
     * and cy, and a null number keeps the previous one.
     */
    fun setBoxPosition(cx: Long, cy: Long, number: Long? = null, target: LorleLorDot? = null) {
        if (!this.movingBoxModel.startFlag) {
            this.movingBoxModel.startFlag = true
            this.movingBoxModel.startX = cx
            this.movingBoxModel.startY = cy
            this.movingBoxModel.box = target
        }
        this.movingBoxModel.cy = cy
        this.movingBoxModel.cx = cx
        if (number != null) {
            this.movingBoxModel.number = number
        }
        this.invalidate()
    }
    /**
     * Returns the value a cell shows. For a fill-able cell this is the answer placed in it, or
     * null while it is empty. For a fixed cell it is the cell's own number, which is null for
     * operator cells. dot must not be null.
     */
    private fun getNumber(dot: LorleLorDot?): Long? {
        var number: Long? = null
        if (dot!!.isBoxFillAble) {
            if (dot.isBottomFillInPosition) {
                number = dot.isBoxFillAbleNumber
            }
        } else {
            number = dot.number
        }
        return number
    }
    /**
     * Scans row by row for the tray box whose recorded placement is grid cell (indexX, indexY),
     * and returns null if there is none.
     */
    fun getBottomBoxCollision(indexX: Int, indexY: Int): LorleLorDot? {
        val arrayList = mBoxArrayBottom ?: return null
        (arrayList.indices).forEach { j ->
            (arrayList[j].indices).forEach { i3 ->
                val dot = arrayList[j][i3]!!
                if (dot.isBottomFillInX == indexX && dot.isBottomFillInY == indexY) {
                    return dot
                }
            }
        }
        return null
    }

    /**
     * Places the tray box now held in movingBoxModel.box into grid cell dot during the tap step.
     * Any box already parked there goes back first. The coroutine then moves the box onto the
     * cell, records the placed value and re-validates the equations through the cell.
     */
    private fun replaceBox(dot: LorleLorDot) {
        dot.setStroke(false);
        movingBoxModel.box?.setStroke(false)
        adjustIfAnyoneIsInPosition((dot.indexX), (dot.indexY), mBoxArrayBottom!!)
        if (movingBoxModel.box == null) {
            return
        }
        // Dispatchers.Main posts this block, so the stroke-clearing loops below run before the
        // placement itself.
        CoroutineScope(Dispatchers.Main).launch {
            // put the chosen bottom box into the selected empty box
            val box = movingBoxModel.box ?: return@launch
            box.x = dot.x
            box.y = dot.y
            box.isBottomFillInPosition = true
            box.isBottomFillInX = dot.indexX
            box.isBottomFillInY = dot.indexY
            dot.isBoxFillAbleNumber = box.number!!
            dot.isBottomFillInPosition = true
            selectFlag = false
            // The order is horizontal, vertical, then horizontal again. Each check rewrites and
            // swaps the colours of its whole equation, so the last one wins on the shared cell and
            // the row's colours stay there.
            checkHorizontal(dot, mBoxArray!!)
            checkVertical(dot, mBoxArray!!)
            checkHorizontal(dot, mBoxArray!!)
            movingBoxModel.startFlag = false
            movingBoxModel.box = null
        }
        val array = mBoxArray!!
        (array.indices).forEach { j ->
            (array[j].indices).forEach { i3 ->
                val box = array[j][i3]
                if (box != null && box.isBoxFillAble) {
                    box.setStroke(false)
                }
            }
        };
        val bottom = mBoxArrayBottom!!
        ((bottom.indices).forEach { j ->
            (bottom[j].indices).forEach { i3 ->
                val box = bottom[j][i3]
                if (box != null && box.isBoxFillAble) {
                    box.setStroke(false)
                }
            }
        });
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The first frame only builds the board. initBox invalidates, so drawing starts on the
        // next frame, once the view has its size.
        if (mBoxArray == null || mBoxArrayBottom == null) {
            initBox()
            return
        }
        // While dragging, the box follows the pointer, centred horizontally on cx with y at cy,
        // which the touch code has already lifted by movingHeight. During the tap step's
        // selection, the selected cell stays put.
        if (this.movingBoxModel.startFlag) {
            if (!this.selectFlag) {
                if (this.movingBoxModel.box !== null) {
                    this.movingBoxModel.box!!.x =
                        (this.movingBoxModel.cx - 0.5f * this.movingBoxModel.box!!.fix_w)
                    this.movingBoxModel.box!!.y = this.movingBoxModel.cy.toFloat()
                    this.checkBoxCollision()
                }
            }
        }
        top_rect?.let {
            canvas.drawRoundRect(
                top_rect!!,
                width * 0.05f,
                width * 0.05f,
                bgPaint
            )
        };
        bottom_rect?.let {
            canvas.drawRoundRect(
                bottom_rect!!,
                width * 0.05f,
                width * 0.05f,
                bgPaint2
            )
        };
        for (arrayList in mBoxArray!!)
            for (box in arrayList) box?.draw(canvas, paint);
        for (arrayList in mBoxArrayBottom!!)
            for (box in arrayList) {
                // Tray boxes placed in a cell are skipped here; only those still in the tray are
                // drawn.
                if (box != null && !box.isBottomFillInPosition) {
                    box.draw(canvas, paint);
                }
            }
        // In step 0 the Lottie hand points at the first fill-able cell, and once that cell is
        // selected it points at the first tray box.
        if(hintStep==0) {
            val findX: Float;
            val findY: Float;
            if (!selectFlag) {
                messageString = context.getString(R.string.tap_to_select_empty_box);
                findX = pointStartDataClass.get(0).first
                findY = pointStartDataClass.get(0).second
            } else {
                messageString = context.getString(R.string.tap_to_select_box_to_complete_equation);
                findX = pointEndDataClass.get(0).first
                findY = pointEndDataClass.get(0).second

            }

            if (drawHand) {
                val hand = handAnimation
                if (hand != null && hand.visibility == View.GONE) {
                    hand.visibility = View.VISIBLE
                }

                // handAnimation must be set and sit in a parent with margin layout parameters,
                // otherwise this cast fails and the frame throws.
                val marParam = (hand?.layoutParams as ViewGroup.MarginLayoutParams)
                val centrex = findX;
                val centreY = findY;
                val newL = centrex.toInt() - (hand!!.width * 0.5f).toInt()
                val newT = centreY.toInt() - (hand.height * 0.45f).toInt()
                // Margins change only when the target moves, so the per-frame redraw does not
                // request a layout every time.
                if (marParam.leftMargin != newL || marParam.topMargin != newT
                ) {
                    marParam.leftMargin = newL
                    marParam.topMargin = newT
                    hand.layoutParams = marParam
                    hand.requestLayout()
                }
            } else {
                handAnimation?.let {if (handAnimation!!.visibility == View.VISIBLE)
                    handAnimation!!.visibility = View.GONE}

            }

            // Restarting the one-shot timer whenever it is idle makes drawHand flip every second,
            // which blinks the hand.
            if (!mTimerIsRunning)
                mTimer.start()
        } else {
            messageString = context.getString(R.string.please_move_box_for_complete_equation);
            if(drawHand){
                // This block runs on the first frame of a new hand cycle. It hides the Lottie
                // hand, stops the timer and puts the hand dot on the second tray box, from where
                // the dot moves toward its home at the second fill-able cell.
                if(hint2rest != true) {
                    mTimerIsRunning = false
                    handAnimation?.let {if (handAnimation!!.visibility == View.VISIBLE)
                        handAnimation!!.visibility = View.GONE}

                    mTimer.cancel()
                    hint2rest = true

                    bitmapDrawHelpingVar.x = pointEndDataClass.get(1).first
                    bitmapDrawHelpingVar.y = pointEndDataClass.get(1).second
                }
                // Reaching home ends the cycle. With drawHand false, the else branch restarts the
                // timer, which turns drawHand back on a second later and repeats the motion.
                if(bitmapDrawHelpingVar.x.toInt() == bitmapDrawHelpingVar.fix_x.toInt() && bitmapDrawHelpingVar.y.toInt() == bitmapDrawHelpingVar.fix_y.toInt()){
                    drawHand = false
                }
                // The image is drawn only once the dot has moved above the tray box's centre.
                if(bitmapDrawHelpingVar.centerY < pointEndDataClass.get(1).second){
                    pointHandClass?.let { canvas.drawBitmap(it, bitmapDrawHelpingVar.centerX,bitmapDrawHelpingVar.centerY,paint) }
                }
                bitmapDrawHelpingVar.movingDownTowardPosition()
            } else {
                if (!mTimerIsRunning){
                    mTimer.start()
                    hint2rest = false
                }

            }
        }


        // Shrinks the text 1 pixel at a time from 45 until it fits within 95% of the grid width
        // and its cap height is at most 40% of the first cell's y.
        var value = 45.0f;

        textPaint.textSize = value;
        var widthValue = textPaint.measureText(messageString)
        var heightValue = getTextHeight(textPaint);

        // shrink the text until it fits above the board
        do {
            if(widthValue > top_rect!!.width()*0.95){
                value = textPaint.textSize - 1

            } else {
                if(heightValue > if(mBoxArray!![0][0] != null) mBoxArray!![0][0]!!.y * 0.40f else 0f) {
                    value = textPaint.textSize - 1
                } else {
                    break;
                }
            }
            textPaint.textSize  = value;
            widthValue = textPaint.measureText(messageString)
            heightValue = getTextHeight(textPaint);
        } while(true);

        // The text is centred horizontally, with its baseline halfway between the view's top and
        // the first cell's y.
        canvas.drawText(messageString,
            ((width / 2).toFloat() - widthValue / 2f),
            ((if(mBoxArray!![0][0] != null) mBoxArray!![0][0]!!.y/2f else 0f)),
            textPaint
        )
        // A complete board stops the redraw loop and posts changeView 500 ms later on the main
        // thread. Otherwise invalidate keeps every frame redrawing for the animations.
        if(isCompleteGame()){
            messageString = "Congratulation Tutorial Complete"
            Handler(Looper.getMainLooper()).postDelayed({
                changeView()
            },500L)
        } else {
            invalidate()

        }

    }
    /**
     * Cleared when the first answer is placed. Only runReplaceBoxLambda reads it.
     */
    var selectable = true
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any exception in touch handling is swallowed, and the event still counts as consumed.
        try {
            val action = event.action
            val x = event.x
            val y = event.y
            if (action == MotionEvent.ACTION_DOWN) {
                // ignore touches while a bottom box is still moving
                mBoxArrayBottom!!.indices.forEach {
                    mBoxArrayBottom!![it].indices.forEach { j ->
                        val dot = mBoxArrayBottom!![it][j]
                        if (dot != null && dot.number != null) {
                            if (!dot.isBottomFillInPosition) {
                                if ((dot.x.toInt() != dot.fix_x.toInt()) && (dot.y.toInt() != dot.fix_y.toInt())) {
                                    return true
                                };
                            }
                        }
                    }
                }
                val arrayList = mBoxArrayBottom ?: return true
                arrayList.indices.forEach {i1 ->
                    (mBoxArrayBottom!![i1].indices).forEach { i2 ->
                        val dot = mBoxArrayBottom!![i1][i2]
                        if (dot != null && dot.number != null && SpriteControl.isClicked(dot, x, y) && !dot.isBottomFillInPosition) {
                            // In step 0 with a cell selected, only the tray box in column 0 (the
                            // 2) is accepted. It becomes the moving box, and replaceBox puts it
                            // into the selected cell that selectBox stored in movingBoxModel.box.
                            // Other tray boxes leave the event unconsumed.
                            if (selectFlag && hintStep == 0) {
                                if(dot.indexX == 0 && dot.indexX == 0) {
                                    selectable = false
                                    val findBox = movingBoxModel.box!!
                                    movingBoxModel.box = dot;
                                    replaceBox(findBox)
                                    hintStep++
                                    return true
                                }
                                return false
                            }
                            // After step 0, only the tray box in column 1 (the 3) can be picked
                            // up, and it is lifted movingHeight above the finger.
                            if(hintStep <= 0) return true
                            if(dot.indexX != 1 || dot.indexX != 1) return false
                            setBoxPosition(x.toLong(), (y.toLong() - this.movingHeight), dot.number, dot)
                        }
                    }
                }
                // Grid taps: only the first fill-able cell reacts. Tapping it again while it is
                // selected cancels the selection, and a new selection starts only in step 0.
                mBoxArray!!.indices.forEach { i2 ->
                    mBoxArray!![i2].indices.forEach { i3 ->
                        val dot = mBoxArray!![i2][i3]
                        if (dot != null && dot.number != null && SpriteControl.isClicked(dot, x, y) && dot.isBoxFillAble) {
                            if (!containSelectableBox(dot)) return true
                            if (movingBoxModel.box == dot && selectFlag) {
                                movingBoxModel.box?.setStroke(false)
                                movingBoxModel.startFlag = false
                                selectFlag = false
                                movingBoxModel.box = null
                                return true
                            }
                            if (movingBoxModel.box != null) {
                                movingBoxModel.box?.setStroke(false)
                            }
                            if (movingBoxModel.box != dot && hintStep <= 0) {
                                selectBox(dot, x.toLong(), y.toLong())
                            }
                        }
                    }
                }
            }
            // Moves count only when both coordinates changed. Every fill-able cell except the
            // first is outlined while the dragged box overlaps it.
            if (action == MotionEvent.ACTION_MOVE && movingBoxModel.startFlag && movingBoxModel.box != null) {
                val cy = y.toLong()
                val cx = x.toLong()
                if (movingBoxModel.cy != cy && movingBoxModel.cx != cx) {
                    for (dots in mBoxArray!!) {
                        for (dot in dots) {
                            if (dot != null && dot.isBoxFillAble) {
                                if (getCollide(movingBoxModel.box as LorleLorDot, dot) && !containSelectableBox(dot)) {
                                    dot.setStroke(true, ContextCompat.getColor(context, R.color.box_bottom_normalColor))
                                } else {
                                    dot.setStroke(false)
                                }
                            }
                        }
                    }
                    setBoxPosition(cx, cy - this.movingHeight)
                    invalidate()
                }
            }
            if (action != MotionEvent.ACTION_UP) return true
            // An up within clicktime of selectBox is a tap; it only records actionUp for the
            // delayed handler.
            if (selectFlag && selectTimer + clicktime >= System.currentTimeMillis()) {
                actionUp = true
                return true
            }
            if (hintStep <= 0) return true
            if (!movingBoxModel.startFlag || movingBoxModel.box == null) return true
            // A drop lands only on a fill-able cell other than the first. The box is parked there,
            // any box already in that cell goes back, and the equations through the cell are
            // re-checked. Without a target, the box stays unplaced.
            val dot = checkBoxCollision()
            if (dot == null) {
                movingBoxModel.box?.mergeFlag = false
            } else if (!containSelectableBox(dot)) {
                movingBoxModel.box?.isBottomFillInPosition = true
                movingBoxModel.box?.setStroke(false)
                dot.isBoxFillAbleNumber = movingBoxModel.box?.number!!
                dot.isBottomFillInPosition = true
                adjustIfAnyoneIsInPosition(dot.indexX, dot.indexY, mBoxArrayBottom!!)
                movingBoxModel.box?.isBottomFillInX = dot.indexX
                movingBoxModel.box?.isBottomFillInY = dot.indexY
                checkHorizontal(dot, mBoxArray!!)
                checkVertical(dot, mBoxArray!!)
                checkHorizontal(dot, mBoxArray!!)
            }
            // The drag ends in every case, and all cell outlines are cleared.
            movingBoxModel.box?.color = ContextCompat.getColor(context, R.color.box_bottom_normalColor)
            movingBoxModel.startFlag = false
            movingBoxModel.box = null
            for (dots in mBoxArray!!) {
                for (box in dots) {
                    if (box != null && box.isBoxFillAble) {
                        box.setStroke(false)
                    }
                }
            }
            return true

        } catch (e: Exception) {
            return true;
        }

    }
    /**
     * Colours the run of cells from startX until endX. With is_horizontal true, the walk starts at
     * row startX, column startY, and moves down the rows. With it false, the walk starts at row
     * startY, column startX, and moves along the columns. With check set, empty fill-able cells
     * get the empty colour, filled ones get colorId and fixed cells get the normal colour; without
     * check, every cell gets colorId.
     */
    fun changeColor(
        boxArray: Array<Array<LorleLorDot?>>,
        startX: Int,
        endX: Int,
        startY: Int,
        is_horizontal: Boolean,
        colorId: Int = R.color.box_normalColor,
        check: Boolean = false
    ) {
        var row: Int = startX
        var column: Int = startY
        if (!is_horizontal) {
            row = startY
            column = startX
        }
        (startX until endX).forEach {
            val box = boxArray[row][column]!!
            if (check) {
                if (box.isBoxFillAble && !box.isBottomFillInPosition) {
                    box.color = ContextCompat.getColor(context, R.color.boxFilableEmptyColor)
                } else if (box.isBoxFillAble && box.isBottomFillInPosition) {
                    box.color = ContextCompat.getColor(context, colorId)
                } else {
                    box.color = ContextCompat.getColor(context, R.color.box_normalColor)
                }
            } else {
                box.color = ContextCompat.getColor(context, colorId)
            }
            if (is_horizontal) row++ else column++
        }
    }
    /**
     * Uses the same walk as changeColor, but only cells holding a placed answer get the new number
     * colour.
     */
    fun changeNumberColor(
        boxArray: Array<Array<LorleLorDot?>>,
        startX: Int,
        endX: Int,
        startY: Int,
        is_horizontal: Boolean,
        colorId: Int = R.color.boxFilledNumberColor) {
        var row: Int = startX
        var column: Int = startY
        if (!is_horizontal) {
            row = startY
            column = startX
        }
        (startX until endX).forEach {
            val box = boxArray[row][column]!!
            if (box.isBoxFillAble && box.isBottomFillInPosition) {
                box.numberColor = ContextCompat.getColor(context, colorId)
            }
            if (is_horizontal) row++ else column++
        }}
    /**
     * Marks every numbered fill-able cell as empty. Each one's number becomes a tray answer, its
     * indices go into fillAbleIndexes and its centre into pointStartDataClass, all in row-major
     * order. The tray is then built from these answers.
     */
    fun iniBottomBottom() {
        val digit = CopyOnWriteArrayList<Long>()
        mBoxArray!!.indices.forEach { i ->
            mBoxArray!![i].indices.forEach { j ->
                val dot = mBoxArray!![i][j]
                if (dot != null) {
                    if (dot.number != null && dot.isBoxFillAble) {
                        dot.color = ContextCompat.getColor(context, R.color.boxFilableEmptyColor);
                        digit.add(dot.number as Long);
                        fillAbleIndexes.add(Pair<Int, Int>(dot.indexY, dot.indexX));
                        pointStartDataClass.add(Pair<Float, Float>(dot.centerX, dot.centerY))
                    }
                }
            }
        };
        createBoxes(digit)
    }
    /**
     * Writes the fixed puzzle, with the fill-able cells in brackets. Column 2 reads 1 + [2] = [3]
     * down rows 0 to 4, row 2 reads 3 - [2] = 1 across columns 0 to 4, and row 4 reads [3] * 1 = 3
     * across columns 2 to 6. Each equation's cells get the normal colour before iniBottomBottom
     * recolours the fill-able ones.
     */
    fun decidetutorialView(){
        // Fresh hint-point lists on every call; iniBottomBottom and createBoxes fill them below.
        pointStartDataClass = CopyOnWriteArrayList<Pair<Float,Float>>()
        pointEndDataClass = CopyOnWriteArrayList<Pair<Float,Float>>()

        this.mBoxArray?.get(0)?.get(2)?.number = 1
        this.mBoxArray?.get(1)?.get(2)?.operator = '+'
        this.mBoxArray?.get(2)?.get(2)?.apply {
            number = 2
            isBoxFillAble = true
        }
        this.mBoxArray?.get(3)?.get(2)?.operator = '='
        this.mBoxArray?.get(4)?.get(2)?.apply {
            number = 3
            isBoxFillAble = true
        }
        this.changeColor( mBoxArray!!, 0, 5, 2, true)

        this.mBoxArray?.get(2)?.get(0)?.number = 3
        this.mBoxArray?.get(2)?.get(1)?.operator = '-'
        this.mBoxArray?.get(2)?.get(3)?.operator = '='
        this.mBoxArray?.get(2)?.get(4)?.number = 1
        this.changeColor( mBoxArray!!, 0, 5, 2, false)

        this.mBoxArray?.get(4)?.get(3)?.operator = '*'
        this.mBoxArray?.get(4)?.get(4)?.number = 1
        this.mBoxArray?.get(4)?.get(5)?.operator = '='
        this.mBoxArray?.get(4)?.get(6)?.number = 3
        this.changeColor( mBoxArray!!, 2, 7, 4, false)

        this.iniBottomBottom();

    }
    /**
     * Sizes the tray for length answers. Columns are capped at the grid width and switch to length
     * / 3 when the rows needed would exceed bottomCountY. Rows become the ceiling of max(length,
     * columns × rows) divided by columns. For the tutorial's 2 answers, the tray is 2 by 2.
     */
    fun decideBottomCountXandY(length: Int) {
        bottomCountX = min(
            mCountX,
            bottomCountX
        );
        _mCountX = bottomCountX;
        _mCountY = bottomCountY;
        (length / _mCountX).let {
            if (it > _mCountY) {
                _mCountX = length / 3;
            }
        };
        var maxLength = length;
        if (length < (_mCountY) * _mCountX) {
            maxLength = _mCountY * _mCountX
        };
        _mCountY =
            ceil(maxLength.toDouble() / _mCountX.toDouble()).toInt()
    }
    /**
     * Lays the tray out in bottom_rect with square boxes at 80% of the fitting side, plus spacing.
     * Answers from digit are assigned in row-major order, which empties the caller's list, and
     * every box centre is recorded in pointEndDataClass. Slots beyond the answers get a null
     * number, and touch handling ignores them.
     */
    private fun createBoxes(digit: CopyOnWriteArrayList<Long>) {

        this.decideBottomCountXandY(digit.size);
        val findStartX = bottom_rect!!.width() * 0.02f
        val findStartY = bottom_height * 0.02f
        val findWidth = (bottom_rect!!.width() - findStartX * 2) / _mCountX
        val findHeight = (bottom_height - findStartY * 2) / _mCountY
        val finalSide: Float = min(findHeight, findWidth)


        if (mBoxArrayBottom == null) {
            mBoxArrayBottom = Array<Array<LorleLorDot?>>(
                _mCountY
            ) {
                arrayOfNulls(
                    _mCountX
                )
            };
        }

        val widthAndHeight: Float = finalSide * 0.80f
        val spacing: Float = findStartX * 0.60f
        val usedHeight: Float = 1 * spacing + spacing + (1.5f * widthAndHeight + findStartY)
        val findStartY4: Float = (bottom_height - usedHeight) / 2f + bottom_rect!!.top
        val findStartX4: Float = (bottom_rect!!.width() - (_mCountX * spacing + ((_mCountX + 0.5f) * widthAndHeight + findStartX * 2))) / 2


        (0 until _mCountY).forEach { i2 ->
            val rowOffset = i2 * spacing + spacing
            (0 until _mCountX).forEach { i1 ->

                mBoxArrayBottom!![i2][i1] = LorleLorDot(
                    LorleLorDot.Builder().apply {
                        indexX = i1
                        indexY = i2
                        width = widthAndHeight
                        height = widthAndHeight
                        setPosition(
                            (i1 + 0.5f) * widthAndHeight + findStartX * 2 + findStartX4 + i1 * spacing,
                            (i2 + 0.5f) * widthAndHeight + findStartY + findStartY4 + rowOffset
                        )
                    }
                )
                if (digit.size > 0) {
                    mBoxArrayBottom!![i2][i1]!!.number = digit.removeAt(0);
                } else {
                    mBoxArrayBottom!![i2][i1]!!.number = null
                }

                mBoxArrayBottom!![i2][i1]?.color = ContextCompat.getColor(context, R.color.box_bottom_normalColor)

                mBoxArrayBottom!![i2][i1]!!.operator = null

                mBoxArrayBottom!![i2][i1]!!.setStroke(false)
                mBoxArrayBottom!![i2][i1]!!.setSpeed(1f)
                mBoxArrayBottom!![i2][i1]!!.setSpeedPrcentage(.10f)
                mBoxArrayBottom!![i2][i1]!!.initCollision()
                pointEndDataClass.add(Pair<Float,Float>(mBoxArrayBottom!![i2][i1]!!.centerX,mBoxArrayBottom!![i2][i1]!!.centerY))
            }

        }
    }
    /**
     * True only for the first fill-able cell recorded by iniBottomBottom; the touch code uses it
     * to tell the tap step's cell from the drag step's cells. fillAbleIndexes must be non-empty.
     */
    fun containSelectableBox(dot: LorleLorDot): Boolean {
        return if (fillAbleIndexes[0].first == dot.indexY && fillAbleIndexes[0].second == dot.indexX) {
            true
        } else {
            false
        }
    }
    /**
     * Builds the dot that carries the hand, sized like the hand image. Its home is the second
     * fill-able cell's centre, and its speed percentage is .05 against the tray's .10.
     */
    fun bitmapDrawHelpingFun(): LorleLorDot {
        val pointhand_b = LorleLorDot(
            LorleLorDot.Builder().apply {
                indexX = 0
                indexY = 0
                width = pointHandClass!!.width * 1f
                height = pointHandClass!!.height * 1f
                setPosition(pointStartDataClass.get(1).first, pointStartDataClass.get(1).second)
            }
        )
        pointhand_b.mergeFlag = false
        pointhand_b.setSpeedPrcentage(.05f);
        pointhand_b.number = null;
        pointhand_b.operator = null
        return pointhand_b
    }

    /**
     * Looks for the equations to the right and to the left of placedBox in its row and
     * re-validates each one found. A direction that reaches an empty cell or the edge before '='
     * is skipped.
     */
    fun checkHorizontal(placedBox: LorleLorDot, boxArray: Array<Array<LorleLorDot?>>) {
        val startX = placedBox.indexX
        val startY = placedBox.indexY
        val top = checkPositoinEqualRecursicely(
            boxArray,
            startX,
            startY,
            true
        )
        val bottom = checkPositoinEqualRecursicely(
            boxArray,
            startX,
            startY,
            false
        )
        this.checkAndUpdateHorizontalValidation(
            boxArray,
            top
        )
        this.checkAndUpdateHorizontalValidation(
            boxArray,
            bottom
        )
    }

    /**
     * Does the same as checkHorizontal, but down and up the placed cell's column.
     */
    fun checkVertical(placedBox: LorleLorDot, boxArray: Array<Array<LorleLorDot?>>) {
        val startX = placedBox.indexX
        val startY = placedBox.indexY
        val top = checkPositoinEqualRecursicelyVertical(
            boxArray,
            startX,
            startY,
            true
        )
        val bottom = checkPositoinEqualRecursicelyVertical(
            boxArray,
            startX,
            startY,
            false
        )
        checkAndUpdateVerticalValidation(boxArray, top)
        checkAndUpdateVerticalValidation(boxArray, bottom)
    }
    /**
     * Exchanges the fill and number colours of cells holding a placed answer, over the same walk
     * as changeColor. After changeNumberColor and changeColor have set both, this leaves such a
     * cell's fill as boxFilledNumberColor, which isCompleteGame looks for.
     */
    fun swapColor(
        boxArray: Array<Array<LorleLorDot?>>,
        startX: Int,
        endX: Int,
        startY: Int,
        is_horizontal: Boolean
    ) {
        var row: Int = startX
        var column: Int = startY
        if (!is_horizontal) {
            row = startY
            column = startX
        }
        (startX until endX).forEach {
            val box = boxArray[row][column]!!
            if (box.isBoxFillAble && box.isBottomFillInPosition) {
                val color = box.color;
                box.color = box.numberColor;
                box.numberColor = color;

            }
            if (is_horizontal) row++ else column++
        }
    }
    /**
     * Walks the column from startY, down when next is true and up otherwise, across non-empty
     * cells until it reaches an '=' cell. It returns the five-cell span from three above that cell
     * to one below it. Placing at row 2 of column 2 walks down to '=' at row 3 and returns rows 0
     * to 4. An empty cell or the grid edge gives null.
     */
    private fun checkPositoinEqualRecursicelyVertical(
        dataArray: Array<Array<LorleLorDot?>>,
        startX: Int,
        startY: Int,
        next: Boolean
    ): HashMap<String, Int>? {
        var str = "startY"
        return if (startY >= dataArray.size || startY < 0) null else if (startX >= dataArray[startY].size || startX < 0) null else if (dataArray[startY][startX]!!.number != null || dataArray[startY][startX]!!.operator != null) if (dataArray[startY][startX]!!.operator == '=') hashMapOf(
            "startX" to startX,
            str to startY - 3,
            "endX" to startX,
            "endY" to startY + 1
        ) else if (next) this.checkPositoinEqualRecursicelyVertical(
            dataArray,
            startX,
            startY + 1,
            next
        ) else this.checkPositoinEqualRecursicelyVertical(
            dataArray,
            startX,
            startY - 1,
            next
        ) else null
    }
    /**
     * Evaluates the column equation a1 a2 a3 = a4 over the span, using the placed answers for
     * fill-able cells. A whole-number match colours the span as correct, and a mismatch marks
     * numbers and boxes as incorrect. If an operand or the operator is missing, the span gets the
     * correct colouring with check on.
     */
    private fun checkAndUpdateVerticalValidation(
        dataArray: Array<Array<LorleLorDot?>>,
        data: HashMap<String, Int>?
    ) {
        if (data == null) {
            return
        }

        var startX = data.get("startX")!!;
        var startY = data.get("startY")!!;
        var endX = data.get("endX")!!;
        var endY = data.get("endY")!!;
        var a1: Long? = getNumber(dataArray.get(startY).get(startX));
        var a2: Char? = dataArray.get(startY + 1).get(startX)!!.operator;
        var a3: Long? = getNumber(dataArray.get(startY + 2).get(startX));
        var a4: Long? = getNumber(dataArray.get(endY).get(endX));
        if (a1 != null && a3 != null && a2 != null && a4 != null) {
            var a5: Double = doOperation(a1, a2, a3);
            // The fraction test rejects results that are not whole numbers: 3 / 2 = 1.5 fails even
            // against 1, and division by zero gives infinity, which also fails.
            if (a4 == a5.toLong() && (a5 - a5.toLong()) == 0.0) {
                changeNumberColor(dataArray, startY, endY + 1, startX, true, R.color.boxFilledNumberColor);
                changeColor(dataArray, startY, endY + 1, startX, true, R.color.correctPlacingColor);
                swapColor(dataArray, startY, endY + 1, startX, true);
            } else {
                changeNumberColor(dataArray, startY, endY + 1, startX, true, R.color.inCorrectPlacingColor);
                changeColor(
                    dataArray,
                    startY,
                    endY + 1,
                    startX,
                    true,
                    R.color.inCorrectPlacingColorBox,
                    true
                );
            }
        } else {
            changeNumberColor(dataArray, startY, endY + 1, startX, true, R.color.boxFilledNumberColor);
            changeColor(dataArray, startY, endY + 1, startX, true, R.color.correctPlacingColor, true);
            swapColor(dataArray, startY, endY + 1, startX, true);
        };
    }
    /**
     * Row version of the '=' walk: moving right or left from startX, it returns columns startX - 3
     * to startX + 1 of the row once it reaches '='. Placing at row 4, column 2, walks right past
     * '*' and 1 to '=' at column 5 and returns columns 2 to 6.
     */
    private fun checkPositoinEqualRecursicely(
        dataArray: Array<Array<LorleLorDot?>>,
        startX: Int,
        startY: Int,
        next: Boolean
    ): HashMap<String, Int>? {
        return if (startY >= dataArray.size) null else if (startX >= dataArray[startY].size || startX < 0) null else if (dataArray[startY][startX]!!.number != null || dataArray[startY][startX]!!.operator != null) if (dataArray[startY][startX]!!.operator == '=') hashMapOf(
            "startX" to startX - 3,
            "startY" to startY,
            "endX" to startX + 1,
            "endY" to startY
        ) else checkPositoinEqualRecursicely(
            dataArray,
            if (next) startX + 1 else startX - 1,
            startY,
            next
        ) else null
    }
    /**
     * Row counterpart of checkAndUpdateVerticalValidation, with operands at startX, startX + 1 and
     * startX + 2 and the result at endX.
     */
    private fun checkAndUpdateHorizontalValidation(
        dataArray: Array<Array<LorleLorDot?>>,
        data: HashMap<String, Int>?
    ) {
        if (data == null) {
            return
        }
        var startX = data.get("startX")!!;
        var startY = data.get("startY")!!;
        var endX = data.get("endX")!!;
        var endY = data.get("endY")!!;
        var a1: Long? = getNumber(dataArray.get(startY).get(startX));
        var a2: Char? = dataArray.get(startY).get(startX + 1)!!.operator;
        var a3: Long? = getNumber(dataArray.get(startY).get(startX + 2));
        var a4: Long? = getNumber(dataArray.get(endY).get(endX));
        if (a1 != null && a3 != null && a2 != null && a4 != null) {
            var a5: Double = doOperation(a1, a2, a3);
            if (a4 == a5.toLong() && (a5 - a5.toLong()) == 0.0) {
                changeNumberColor(
                    dataArray,
                    startX,
                    endX + 1,
                    startY,
                    false,
                    R.color.boxFilledNumberColor
                );
                changeColor(dataArray, startX, endX + 1, startY, false, R.color.correctPlacingColor);
                swapColor(dataArray, startX, endX + 1, startY, false);
            } else {
                changeNumberColor(dataArray, startX, endX + 1, startY, false, R.color.inCorrectPlacingColor);
                changeColor(
                    dataArray,
                    startX,
                    endX + 1,
                    startY,
                    false,
                    R.color.inCorrectPlacingColorBox,
                    true
                );
            }
        } else {
            changeNumberColor(dataArray, startX, endX + 1, startY, false, R.color.boxFilledNumberColor);
            changeColor(dataArray, startX, endX + 1, startY, false, R.color.correctPlacingColor, true);
            swapColor(dataArray, startX, endX + 1, startY, false);
        };
    }
    /**
     * Uses double arithmetic for the four supported operators; any other char throws
     * IllegalArgumentException.
     */
    private fun doOperation(a1: Long, a2: Char, a3: Long): Double {
        return when {
            a2 == '+' -> a1.toDouble() + a3;
            a2 == '-' -> a1.toDouble() - a3;
            a2 == '/' -> a1.toDouble() / a3;
            a2 == '*' -> a1.toDouble() * a3;
            else -> throw IllegalArgumentException("Not supported");
        };
    }
    /**
     * Renders the drawable resource into a new ARGB_8888 bitmap. The resource must exist.
     */
    fun createBitmap(drawable: Int, width: Float, height: Float): Bitmap {
        val res = context?.resources as Resources
        val image = ResourcesCompat.getDrawable(res, drawable, context?.theme)
        return image!!.toBitmap(height.toInt(), width.toInt(), Bitmap.Config.ARGB_8888)
    }
    /**
     * Uses the bounds of "H" as the text height, so descenders are not counted.
     */
    private fun getTextHeight(paint: Paint): Float {
        val bounds = Rect()
        paint.getTextBounds("H", 0, 1, bounds)
        return bounds.height().toFloat();
    }
    /**
     * True when dot2's centre, or any of its rectangle corner points, lies inside dot's rect, so a
     * partial overlap at one corner counts.
     */
    fun getCollide(dot: LorleLorDot, dot2: LorleLorDot): Boolean {
        val rect2 = dot.getRect()
        val testPos =
            dot2.getRectangleCornerPoints(dot2.getRect(), 0f, 0f)
        if (rect2.contains(dot2.centerX, dot2.centerY)) return true;
        for (point: PointF in testPos!!) {
            if (rect2.contains(point.x, point.y)) {
                return true;
            }
        }

        return false;

    }
    /**
     * Holds (indexY, indexX) of each fill-able cell in row-major order, appended by
     * iniBottomBottom. Only entry 0 is read.
     */
    val fillAbleIndexes =
        CopyOnWriteArrayList<Pair<Int, Int>>()

    /**
     * Called 500 ms after a frame finds the tutorial complete.
     */
    abstract fun changeView()

    /**
     * The board is incomplete while any fill-able cell lacks a placed answer. If every placed
     * cell's fill is boxFilledNumberColor, it is complete. Otherwise it is complete only when each
     * placed answer equals the cell's own number: 2 in row 2 and 3 in row 4 of column 2.
     */
    fun isCompleteGame(): Boolean {
        var isComplete = true
        val rightMessage = mBoxArray ?: return false
        for (row in rightMessage) {
            if (!isComplete) break
            for (box in row) {
                if (box != null && box.isBoxFillAble) {
                    if (!box.isBottomFillInPosition) {
                        return false
                    }
                    if (box.color != ContextCompat.getColor(context, R.color.boxFilledNumberColor)) {
                        isComplete = false
                        break
                    }
                }
            }
        }

        if (isComplete) {
            return true;
        } else {
            mBoxArray!!.indices.forEach { i1 ->
                mBoxArray!![i1].indices.forEach { i2 ->

                    val dot = mBoxArray!![i1][i2]

                    if (dot != null && dot.isBoxFillAble) {
                        if (!dot.isBottomFillInPosition || dot.number == null || dot.isBoxFillAbleNumber != dot.number) {
                            return false
                        }
                    }

                }
            }
            return true;
        }

    }

    /**
     * Gives the moving box the target cell's home, so its movement heads there, and loops until
     * getCollide reports an overlap. It then restores the box's own home, records the placement,
     * re-validates the cell's equations and cancels the extra scope.
     */
    private suspend fun runReplaceBoxLambda(originBox : LorleLorDot, extra: CoroutineScope) {
        if (movingBoxModel.box == null)
            return
        val box: LorleLorDot = movingBoxModel.box as LorleLorDot
        val tmpX = box.fix_x
        val tmpY = box.fix_y
        box.fix_x = originBox.fix_x
        box.fix_y = originBox.fix_y
        var flag = true
        // Waits until the moved box reaches the target; a one-time watchdog releases the selection after 2 s
        while (!getCollide(originBox, box)) {
            if (flag) {
                CoroutineScope(Dispatchers.Default).launch {
                    Thread.sleep(2000)
                    if (!selectable) {
                        selectable = true
                        selectFlag = false
                        movingBoxModel.box = null
                    }
                }
                flag = false
            }
        }
        box.isBottomFillInPosition = true
        box.fix_x = tmpX
        box.fix_y = tmpY
        originBox.isBottomFillInPosition = true
        originBox.isBoxFillAbleNumber = box.number!!
        box.isBottomFillInX = originBox.indexX
        box.isBottomFillInY = originBox.indexY
        selectable = true
        selectFlag = false
        movingBoxModel.box = null

        checkHorizontal(originBox, mBoxArray!!)
        checkVertical(originBox, mBoxArray!!)
        checkHorizontal(originBox, mBoxArray!!)

        extra.cancel()
    }

    companion object {
        /** The delayed half of selectBox: a hold lifts the placed tray box, a tap outlines the cell. */
        @JvmStatic
        fun runSelectBoxLambda(dot: LorleLorDot, view: LorleLorTutorialView) = with(view) {
            val bottomBoxCollision: LorleLorDot?
            if (dot.isBottomFillInPosition) {
                bottomBoxCollision = getBottomBoxCollision(dot.indexX, dot.indexY)
                if (bottomBoxCollision != null) {
                    bottomBoxCollision.mergeFlag = false
                }
            } else {
                bottomBoxCollision = null
            }
            // A hold on a filled cell, with no ACTION_UP yet, picks up that cell's tray box for
            // dragging, returns the cell to its empty colour and re-checks its equations. A tap,
            // or a press on an empty cell, outlines the cell and clears startFlag, so the next
            // drag records a fresh start.
            if (!actionUp && bottomBoxCollision != null) {
                movingBoxModel.box = bottomBoxCollision
                bottomBoxCollision.initCollision()
                dot.initCollision()
                dot.isBoxFillAble = true
                dot.color = ContextCompat.getColor(view.context, R.color.boxFilableEmptyColor)
                selectFlag = false
                checkHorizontal(dot, mBoxArray!!)
                checkVertical(dot, mBoxArray!!)
                checkHorizontal(dot, mBoxArray!!)
            } else {
                dot.setStroke(true, ContextCompat.getColor(view.context, R.color.box_bottom_normalColor))
                movingBoxModel.startFlag = false
            }
        }
    }
}
