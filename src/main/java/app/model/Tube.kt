package app.model

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import bls.merge.numbers.puzzle.watersortgame.dataClass.TubeDataClass
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One tube of the scripted first level (HintFragment over ralteren.game.TubeGameView) and of the
 * tube that moves while it pours (ralteren.game.TubeView). Written from its callers: the board sets
 * the size and position fields, the pour chain in app.ads2 sets the stream and fill fields, and the
 * geometry below (rim, walls, slots, bottom arc) is derived from them. Layers are the inherited
 * colorArray, bottom first.
 */
open class Tube(val context: Context?) : TubeDataClass() {
    // Size and position, set by TubeGameView's layout pass
    @JvmField var width = 0f
    @JvmField var drawWidth = 0f
    @JvmField var height = 0f
    @JvmField var drawHeight = 0f
    @JvmField var index = 0
    @JvmField var strokeWidth = 6f
    @JvmField var startX = 0f
    @JvmField var startY = 0f
    @JvmField var posX = 0f
    @JvmField var posY = 0f

    /** Layers a tube holds. */
    @JvmField var capacity = 4f
    /** Share of drawHeight taken by the body below the neck. */
    @JvmField var heightRatio = 1f - NECK_SHARE
    /** The bottom arc runs from the left wall through the bottom to the right wall. */
    @JvmField var arcStartAngle = 180f
    /**
     * A negative sweep turns counter-clockwise on screen. From 180 (left) it passes 90 (bottom)
     * and ends at 0 (right).
     */
    @JvmField var arcSweepAngle = -180f
    @JvmField var arcForceMoveTo = false
    /** Slots above this level are not drawn. */
    @JvmField var visibleLevel = capacity

    // Touch and pour state
    @JvmField var pouring: Boolean? = null
    @JvmField var selected = false
    @JvmField var highlighted = false
    @JvmField var highlightColor = Color.WHITE
    /**
     * strokeWidth is read on first access only. Later changes to strokeWidth do not reach this
     * paint.
     */
    @JvmField val highlightPaint: Lazy<Paint> = lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = this@Tube.strokeWidth
        }
    }

    // Guide pour of the board and the stream drawn into a target
    var hintRect: RectF? = null
    @JvmField var hintLevel = 0
    @JvmField var colorName: Int? = null
    @JvmField var colorDropping = false
    @JvmField var changColor = 0
    @JvmField var incrementIndex = 0
    @JvmField var incrementRect: RectF? = null
    @JvmField var incrementTargetTop = 0f

    /** Edge points of the outline, sampled once on the first draw. */
    val leftPoints: CopyOnWriteArrayList<PointF> by lazy { CopyOnWriteArrayList() }
    @JvmField val rightPoints: Lazy<CopyOnWriteArrayList<PointF>> = lazy { CopyOnWriteArrayList() }

    val strokePaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = Color.LTGRAY
        }
    }
    val colorPaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }
    val outlinePath: Path by lazy { Path() }
    val fillPath: Path by lazy { Path() }
    val surfacePath: Path by lazy { Path() }

    /** The selection outline is the tube's own outline. */
    val highlightPath: Path
        get() = outlinePath

    // Names the moving tube (TubeView) and the pour chain read
    /** The tube's place on the board, as the pour chain records it in its moves. */
    val tubeIndex: Int? get() = index
    val x: Float get() = posX
    val y: Float get() = posY
    val tubeLeft: Float get() = posX
    val tubeTop: Float get() = posY
    val tubeWidth: Float get() = drawWidth
    val tubeHeight: Float get() = drawHeight
    /** Column of the tube inside the view that draws it; the moving tube is alone in its view. */
    var mindex = 0
    var offsetX = 0f
    /** Space above the neck, in percent of the view height. */
    @JvmField var topPercent = 0f
    val neckPercent: Float get() = NECK_SHARE * 100f
    val fillLevel: Float get() = colorFilled.toFloat()
    val startAngle: Float get() = arcStartAngle
    val sweepAngle: Float get() = arcSweepAngle
    val forceMoveTo: Boolean get() = arcForceMoveTo
    /**
     * Example: drawHeight 200, heightRatio 0.9 and capacity 4 give 45 per layer. capacity changes
     * show here at once, but not in visibleLevel, which took capacity's value at construction.
     */
    val unitHeight: Float get() = drawHeight * heightRatio / capacity
    /**
     * Always 1, so layerHeight equals unitHeight.
     */
    val heightScale: Float get() = 1f
    val layerHeight: Float get() = unitHeight
    val layerScale: Float get() = heightScale

    /** Height of the neck above the body. */
    val topOffset: Float
        get() = drawHeight * NECK_SHARE

    /**
     * bodyHeight plus topOffset equals drawHeight only while heightRatio stays at 1 - NECK_SHARE.
     */
    fun bodyHeight(): Float = drawHeight * heightRatio

    fun linePaint(): Paint = strokePaint

    /** Two rim lines: the left and right edges of the neck, each from the body top up to posY. */
    val rimLines: FloatArray
        get() = floatArrayOf(
            posX, posY + topOffset, posX, posY,
            posX + drawWidth, posY, posX + drawWidth, posY + topOffset,
        )

    val leftWallLines: FloatArray
        get() = floatArrayOf(posX, posY + topOffset, posX, posY + topOffset + bodyHeight() * 0.5f)

    val rightWallLines: FloatArray
        get() = floatArrayOf(
            posX + drawWidth, posY + topOffset, posX + drawWidth, posY + topOffset + bodyHeight() * 0.5f,
        )

    val leftLine: FloatArray
        get() = floatArrayOf(posX, posY + topOffset, posX, posY + topOffset + bodyHeight())

    val rightLine: FloatArray
        get() = floatArrayOf(posX + drawWidth, posY + topOffset, posX + drawWidth, posY + topOffset + bodyHeight())

    /** A new rect on each read, because the board lowers its top while drawing. */
    val bottomRect: RectF
        get() = RectF(posX, posY + topOffset, posX + drawWidth, posY + topOffset + bodyHeight())

    /**
     * Covers the neck as well as the body, unlike bottomRect.
     */
    fun getRect(): RectF = RectF(posX, posY, posX + drawWidth, posY + drawHeight)

    /** Row 0 is the top slot; rows count down to capacity - 1 at the bottom. */
    fun getSlotRect(row: Int): RectF {
        // Row 0 starts under the neck. Example: posY 0, topOffset 20, unitHeight 45 and row 2 give
        // 110 to 155. Rows outside 0 until capacity are not clamped.
        val top = posY + topOffset + unitHeight * row
        // Inset by half the stroke on each side, so a filled slot leaves the walls visible.
        return RectF(posX + strokeWidth / 2, top, posX + drawWidth - strokeWidth / 2, top + unitHeight)
    }

    fun getRowRect(row: Int): RectF = getSlotRect(row)

    /** Full and of one colour. */
    fun isSolved(): Boolean =
        colorFilled >= capacity && colorArray.all { it == colorArray[0] }

    /** Layers under the top one that share its colour, within the first allowtoAdd layers. */
    fun getNumberOfColorSame(allowtoAdd: Int): Int =
        getNumberOfColorSame(allowtoAdd, capacity.toInt())

    /** The stream falling into this tube and the rising layer it fills. */
    fun drawDecorations(canvas: Canvas) {
        if (colorDropping) {
            // A copy, so the stream's colour and width leave the shared outline paint untouched.
            val paint = Paint(strokePaint)
            paint.color = changColor
            paint.strokeWidth = strokeWidth
            canvas.drawPath(surfacePath, paint)
        }
        incrementRect?.let {
            // colorPaint is shared and keeps changColor after this call. Other users set its
            // colour before drawing.
            colorPaint.color = changColor
            canvas.drawRect(it, colorPaint)
        }
    }

    companion object {
        const val NECK_SHARE = 0.1f
    }
}
