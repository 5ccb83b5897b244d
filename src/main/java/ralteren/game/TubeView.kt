/*
 * Draws one tube and animates its colored layers pouring out, redrawing itself every frame. Each
 * onDraw first advances the animation counters (drift, shrinkScale, dec) while decrementFlag is
 * set. It then draws the body layers and turns the layer at index into a pour band through
 * HelpingPour. Next it draws the rounded bottom from sampled arc points, builds the outline point
 * lists once and strokes them, and caps the neck. The geometry is lazy and keeps the tube and
 * margins it first sees. pourEnd, sameNumber and arcDraw are rewritten during drawing for outside
 * readers.
 */
package ralteren.game

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.RectF
import app.flow.ViewFinder
import app.model.Tube
import app.pour.HelpingPour
import app.tubeview.BaseView
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Subclasses must set tube, marginL, marginT and _mViewWidth before the first draw, because fixX,
 * fixY and both arc rectangles keep the values read on first access.
 */
abstract class TubeView(context: Context) : BaseView(context, null) {
    /**
     * While true, each frame lowers drift by step, grows shrinkScale by 0.075 and recomputes dec;
     * while false, shrinkScale is held at 0.
     */
    var decrementFlag: Boolean = false
    private val helpingPour by lazy { HelpingPour() }
    var mCanvas: Canvas? = null
    private val unfilledPath by lazy { Path() }
    private val filledPath by lazy { Path() }

    private val step = 1
    private val paint by lazy {
        val paint = Paint()
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
        paint
    }
    /**
     * Left edge of the body: margin, plus mindex slots of _mViewWidth, plus the tube's offset. For
     * example, marginL 10, width 80, mindex 2 and offsetX 5 give 175.
     */
    private val fixX by lazy { marginL + (_mViewWidth * tube!!.mindex) + tube!!.offsetX }
    /**
     * Top of the body sits below the top and neck bands (percentages of view height), raised by
     * half a stroke so the stroke centre lies on it.
     */
    private val fixY by lazy {
        ((marginT +
                (height * tube!!.topPercent / 100) +
                (height * tube!!.neckPercent / 100)) -
                (tube!!.strokeWidth / 2))
    }
    /**
     * Square of side tubeWidth at the body's top-left; it is the source of unfilledPath, the
     * sampled bottom points and the outline arc.
     */
    private val getArcRectF by lazy {
        RectF(fixX, fixY, fixX + tube!!.tubeWidth, fixY + tube!!.tubeWidth)
    }
    /**
     * The same square with top and bottom pulled in by a quarter stroke, used when the bottom is
     * drawn as a solid path.
     */
    private val arcFilled by lazy {
        RectF(
            fixX,
            fixY + (tube!!.strokeWidth / 4),
            fixX + tube!!.tubeWidth,
            fixY + tube!!.tubeWidth - (tube!!.strokeWidth / 4)
        )
    }

    /*
    The position where the pouring line will be drawn
     */
    private val index: Int
        get() = (tube!!.capacity - tube!!.fillLevel).toInt()
    /**
     * Fixed at -1, so every startIndex == 0 test below is false and getDec yields dec.
     */
    private val startIndex = -1
    private val decStart = 2f
    /**
     * Filled at the end of the first onDraw that has a tube, so slices taken earlier in that same
     * frame see an empty list.
     */
    private val coordinatLeft by lazy { CopyOnWriteArrayList<PointF>() }
    private val coordinatRight by lazy { CopyOnWriteArrayList<PointF>() }
    /**
     * Rectangle of the lowest layer i visited by the current frame's layer loop. It is nulled only
     * after the bottom arc's clipped branch uses it.
     */
    private var slotRect: RectF? = null
    /**
     * Caches the first neckPaintValue, so tube must be non-null on first access.
     */
    val neckPaint by lazy { neckPaintValue }
    // Volatile: PourEndWaiter spins on it from a background thread while onDraw sets it.
    @Volatile
    var pourEnd = false
    /**
     * Passed to tube.getNumberOfColorSame, whose result sets how many extra layer heights the pour
     * band covers.
     */
    var allowtoAdd = 0
    private val getDec: Float
        get() = if (startIndex == 0) decStart else dec

    var _mViewWidth: Float = 0f

    var tube: Tube? = null

    var marginL: Float = 0f

    var marginT: Float = 0f

    var rotationAngle: Float = 0f

    @kotlin.jvm.JvmField
    var drift: Float = 0f


    var speed: Float = 1f

    val previousPoints by lazy { PointF() }
    /**
     * Pour offset in pixels, set to |drift × 1.5 × speed| on each decrementing frame; for example,
     * drift −10 and speed 1 give 15.
     */
    var dec = getDec
    var duration = 1000L
    private var shrinkScale = 1f
    /**
     * Reset to true every frame and cleared when index equals sameNumber, which suppresses the
     * bottom arc.
     */
    var arcDraw = true
    /**
     * Layers from index − sameNumber up to index are left to the pour band instead of being drawn
     * as rectangles.
     */
    var sameNumber = -1

    /**
     * Builds a fresh white fill-and-stroke copy of the tube's line paint on every read.
     */
    val neckPaintValue: Paint
        get() {
            val paintN = Paint(tube!!.linePaint())
            paintN.setStyle(Paint.Style.FILL_AND_STROKE)
            paintN.setColor(Color.WHITE)
            return paintN
        }

    /**
     * Rows count down from fixY in steps of unitHeight × heightScale; for example, fixY 100,
     * unitHeight 20, heightScale 1 and row 2 give 140. Rows past capacity give -1.
     */
    fun rowY(rowNumber: Int): Float {
        if (rowNumber > tube!!.capacity)
            return -1f
        return fixY + tube!!.unitHeight * tube!!.heightScale * rowNumber
    }

    /**
     * Four x,y pairs tracing the neck: body top-left, up by neckPercent of the height, across by
     * _mViewWidth, and back down to body top-right.
     */
    private val aboveLine: FloatArray
        get() {
            val line = FloatArray(8)
            line[0] = fixX
            line[1] = fixY
            line[2] = fixX
            line[3] = fixY - tube!!.neckPercent / 100f * height
            line[4] = fixX + _mViewWidth
            line[5] = fixY - tube!!.neckPercent / 100f * height
            line[6] = fixX + _mViewWidth
            line[7] = fixY
            return line
        }


    /**
     * Start and end of the left wall, from fixY down by bodyHeight.
     */
    private val leftLine: FloatArray
        get() {
            val line = FloatArray(4)
            line[0] = fixX
            line[1] = fixY
            line[2] = fixX
            line[3] = fixY + tube!!.bodyHeight()
            return line
        }

    private val rightLine: FloatArray
        get() {
            val line = FloatArray(4)
            line[0] = fixX + _mViewWidth
            line[1] = fixY
            line[2] = fixX + _mViewWidth
            line[3] = fixY + tube!!.bodyHeight()
            return line
        }

    /**
     * Order matters: counters advance first, then the layers, then the bottom arc, which reads the
     * slotRect the loop just set, then the outline, with the neck cap drawn last.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mCanvas != canvas) mCanvas = canvas
        if (tube == null) return
        // Because shrinkScale restarts at 0 on any non-decrementing frame, ten decrementing frames
        // take it to 0.75.
        if (decrementFlag) {
            drift -= step.toFloat()
            shrinkScale += 0.075f
            dec = Math.abs((drift * 1.5f) * speed)
        } else {
            shrinkScale = 0f
        }
        val linePaint = tube!!.linePaint()
        (tube!!.linePaint()).setStrokeWidth(tube!!.strokeWidth)
        val above = aboveLine
        val leftSide = leftLine
        val rightSide = rightLine
        unfilledPath.reset()
        unfilledPath.arcTo(
            getArcRectF,
            tube!!.startAngle,
            tube!!.sweepAngle,
            tube!!.forceMoveTo
        )
        filledPath.reset()
        filledPath.arcTo(arcFilled, tube!!.startAngle, tube!!.sweepAngle, tube!!.forceMoveTo)

        // Draw the Rectangle colors In pouring line
        arcDraw = true
        // Walks layers from colorFilled−1 down to 1, skipping any above fillLevel; layer 0 is the
        // bottom arc, handled after the loop.
        for (i in (1 until tube!!.colorFilled).reversed()) {
            if (!(tube!!.fillLevel < i)) {
                paint.color = tube!!.colorArray[i]
                // Higher i sits higher on screen; for example, capacity 4 and i 1 give row 2.
                val numberItem = tube!!.capacity.toInt() - 1 - i
                val rectBodyColor = RectF(
                    (fixX + tube!!.strokeWidth / 2),
                    rowY(numberItem),
                    (fixX + _mViewWidth - tube!!.strokeWidth / 2),
                    rowY(numberItem) + (tube!!.unitHeight * tube!!.heightScale)
                )
                rectBodyColor.right = rectBodyColor.right + 0.05f * mViewWidth
                slotRect = rectBodyColor
                //Pouring line
                if (i == index) {
                    // The band covers this layer plus sameNumber more layer heights below it.
                    sameNumber = tube!!.getNumberOfColorSame(allowtoAdd = allowtoAdd)
                    ViewFinder.log("allowtoAdd---->drawRectangle----- $allowtoAdd")
                    if (index - sameNumber == 0) arcDraw = false
                    val chunkOut =
                        rectBodyColor.top + drift * 1.0f + (rectBodyColor.height() * shrinkScale)
                    val rectBottomChunkOut =
                        rectBodyColor.bottom + rectBodyColor.height() * sameNumber + drift * 1.0f + (rectBodyColor.height() * shrinkScale)
                    val chunkIn =
                        rectBodyColor.top + drift * 1.0f
                    val rectBottomChunkIn =
                        rectBodyColor.bottom + rectBodyColor.height() * tube!!.getNumberOfColorSame(
                            allowtoAdd = allowtoAdd
                        ) + drift * 1.0f
                    ViewFinder.log("allowtoAdd---->drawRectangle2----- $allowtoAdd")


                    var upOut = chunkOut
                    var downOut = rectBottomChunkOut
                    var upIn = chunkIn
                    var downIn = rectBottomChunkIn

                    if (decrementFlag) {
                        upIn -= upIn * shrinkScale
                    }
                    var rectOut = helpingPour.sliceBetween(upOut, downOut, coordinatLeft)
                    var rectIn = helpingPour.sliceBetween(upIn, downIn, coordinatRight).reversed()
                    // A negative rotation swaps which band follows the left outline and which
                    // follows the right.
                    if (rotationAngle < 0f) {
                        rectOut = helpingPour.sliceBetween(upIn, downIn, coordinatLeft)
                        rectIn = helpingPour.sliceBetween(upOut, downOut, coordinatRight).reversed()
                    }
                    helpingPour.drawPour(
                        rectOut,
                        CopyOnWriteArrayList(rectIn),
                        tube!!.colorArray[i],
                        canvas,
                        true
                    )
                    // Ends once dec reaches the layer height; for example, top 140, bottom 160 and
                    // dec 20 give 160 ≥ 160.
                    pourEnd = (rectBodyColor.top + dec).toInt() >= rectBodyColor.bottom

                } else if (i < index - sameNumber) {
                    if (decrementFlag) {
                        // While pouring, the outer side shifts down by dec and the inner side up
                        // by dec.
                        val upOut = rectBodyColor.top + dec
                        val downOut = rectBodyColor.bottom + dec
                        val upIn = rectBodyColor.top - dec
                        val downIn = rectBodyColor.bottom - dec
                        var rectOut = helpingPour.sliceBetween(upOut, downOut, coordinatLeft)
                        var rectIn = helpingPour.sliceBetween(upIn, downIn, coordinatRight).reversed()
                        if (rotationAngle < 0f) {
                            rectOut = helpingPour.sliceBetween(upIn, downIn, coordinatLeft)
                            rectIn = helpingPour.sliceBetween(upOut, downOut, coordinatRight).reversed()
                        }
                        helpingPour.drawPour(
                            rectOut,
                            CopyOnWriteArrayList(rectIn),
                            tube!!.colorArray[i],
                            canvas,
                            true
                        )
                    } else {
                        canvas.drawRect(rectBodyColor, paint)
                    }
                }
            }

        }

        // With startIndex at -1, this reduces to: dec has reached sweepAngle, or index is nonzero.
        if (!(tube!!.sweepAngle - getDec > 0f) || (index != 0 && startIndex != 0)) {
            if (arcDraw) {
                // Color 0 is fully transparent, used when no layer is filled.
                paint.color = if (tube!!.colorFilled < 1) 0 else tube!!.colorArray[0]
                // The bottom is animated when index is 0 or while decrementing; otherwise the
                // static filledPath is drawn.
                if (index == 0 || startIndex == 0 || decrementFlag) {
                    var arcRect = RectF(
                        getArcRectF.left + tube!!.strokeWidth * 0.25f,
                        getArcRectF.top,
                        getArcRectF.right - tube!!.strokeWidth * 0.25f,
                        getArcRectF.bottom - tube!!.strokeWidth * 0.25f
                    )
                    kotlin.run {
                        val pathMeasure = PathMeasure(unfilledPath, false)
                        val pos = floatArrayOf(arcRect.left, arcRect.top)
                        val length: Float = pathMeasure.getLength()
                        // Samples 100 points evenly at i × length / 99; for example, length 198
                        // gives a 2-pixel step from the arc's start to its end.
                        val points = arrayOfNulls<PointF>(100)

                        for (i in points.indices) {
                            points[i] = PointF()
                            pathMeasure.getPosTan(i * length / (points.size - 1), pos, null)
                            points[i]?.x = pos[0]
                            points[i]?.y = pos[1]
                        }
                        // With no body rectangle this frame, the bottom pours as its own band,
                        // moved one row down with drift and shrink at 10% of dec and 35% of
                        // shrinkScale.
                        if (slotRect == null) {
                            val drift = dec * 0.10f
                            val shrink = shrinkScale * 0.35f
                            arcRect.top = arcRect.top + tube!!.unitHeight * tube!!.heightScale
                            val chunkOutUp =
                                arcRect.top + drift + (arcRect.height() * shrink)
                            val chunkOutDown =
                                arcRect.bottom + drift + (arcRect.height() * shrink)
                            val chunkInUp =
                                arcRect.top + drift
                            val chunkInDown =
                                arcRect.bottom + arcRect.height() * tube!!.getNumberOfColorSame(
                                    allowtoAdd = allowtoAdd
                                ) + drift
                            var upOut = chunkOutUp
                            var downOut = chunkOutDown
                            var upIn = chunkInUp
                            var downIn = chunkInDown

                            if (decrementFlag) {
                                upIn -= upIn * shrink
                            }
                            ViewFinder.log("allowtoAdd---->drawArcFilled----- $allowtoAdd")
                            var rectOut = helpingPour.sliceBetween(upOut, downOut, coordinatLeft)
                            var rectIn = helpingPour.sliceBetween(upIn, downIn, coordinatRight).reversed()
                            if (rotationAngle < 0f) {
                                rectOut = helpingPour.sliceBetween(upIn, downIn, coordinatLeft)
                                rectIn = helpingPour.sliceBetween(upOut, downOut, coordinatRight).reversed()
                            }
                            if (tube!!.colorFilled > 0) {
                                helpingPour.drawPour(
                                    rectOut,
                                    CopyOnWriteArrayList(rectIn),
                                    tube!!.colorArray[0],
                                    canvas,
                                    true
                                )
                            }
                            pourEnd = (arcRect.top + dec).toInt() >= arcRect.bottom
                        } else {
                            // Otherwise, on the side matching the tilt's sign, the arc keeps only
                            // points at or below slot bottom + dec. That side is then closed at
                            // slot bottom − dec on the slot's left or right edge.
                            val topStop =
                                slotRect!!.bottom - dec
                            val bottomStop =
                                slotRect!!.bottom + dec
                            val arcPath = CopyOnWriteArrayList<PointF>()
                            val arcPath2 =
                                CopyOnWriteArrayList<PointF>()
                            for (i in points.indices) {
                                // Points 0–49 feed arcPath and 50–99 feed arcPath2; a positive
                                // rotation filters the first half, a negative rotation filters the
                                // second.
                                if (i < points.size / 2) {
                                    if (rotationAngle > 0) {
                                        if (points[i]!!.y >= bottomStop) {
                                            arcPath.add(points[i]!!)
                                        }
                                    } else {
                                        arcPath.add(points[i]!!)
                                    }
                                } else {
                                    if (rotationAngle < 0) {
                                        if (points[i]!!.y >= bottomStop) {
                                            arcPath2.add(points[i]!!)
                                        }
                                    } else {
                                        arcPath2.add(points[i]!!)
                                    }
                                }

                            }
                            if(rotationAngle<0){
                                var pointsNewList = CopyOnWriteArrayList<PointF>()
                                    pointsNewList.add(PointF(slotRect!!.left, topStop))
                                pointsNewList.addAll(arcPath)
                                arcPath.clear();
                                arcPath.addAll(pointsNewList)
                            }
                            else{
                                arcPath2.add(PointF(slotRect!!.right, topStop))
                            }
                            helpingPour.drawPour(
                                arcPath,
                                arcPath2,
                                tube!!.colorArray[0],
                                canvas,
                                false
                            )
                            // Cleared so the next frame's null check reflects only that frame's
                            // layer loop.
                            slotRect = null
                        }
                    }
                } else {
                    canvas.drawPath(filledPath, paint)
                }
            }
        }
        // Build the outline points of the tube once
        if (coordinatLeft.isEmpty() || coordinatRight.isEmpty()) {
            // The left list runs from the neck top down the left wall and along arc points 0–50.
            // The right list runs down the right wall, then through arc points 99 back to 50, so
            // both lists end at arc point 50.
            var aboveLinePath = Path()
            aboveLinePath.moveTo(above[2], above[3])
            aboveLinePath.lineTo(leftSide[2], leftSide[3])
            var points = HelpingPour.pathPoints(above[2], above[3], aboveLinePath)
            coordinatLeft.addAll(points)
            var otherPointsAfter = CopyOnWriteArrayList<PointF>()
            run {
                var arcPath = Path()
                arcPath.arcTo(
                    getArcRectF,
                    tube!!.startAngle,
                    tube!!.sweepAngle,
                    tube!!.forceMoveTo
                )
                var points = HelpingPour.pathPoints(leftSide[2], leftSide[3], arcPath)
                // Requires pathPoints to return at least 100 points; point 50 goes into both
                // lists.
                for (i in 0 until 100) {
                    if (i < 50) {
                        coordinatLeft.add(points[i])
                    } else {
                        otherPointsAfter.add(points[i])
                    }
                    if (i == 50) {
                        coordinatLeft.add(points[i])
                    }
                }
            }
            var aboveLineRightPath = Path()
            aboveLineRightPath.moveTo(above[4], above[5])
            aboveLineRightPath.lineTo(rightSide[2], rightSide[3])
            var lineRightPoints = HelpingPour.pathPoints(rightSide[2], rightSide[3], aboveLineRightPath)
            coordinatRight.addAll(lineRightPoints)
            coordinatRight.addAll(otherPointsAfter.reversed())
        }
        paint.color = Color.WHITE
        // Starting at the first point makes the first segment zero-length, and each later segment
        // joins neighbours. Both lists must be non-empty here.
        previousPoints.set(coordinatLeft.get(0))
        for (p in coordinatLeft) {
            p?.let {
                canvas.drawLine(previousPoints.x, previousPoints.y, p.x, p.y, linePaint)
                previousPoints.set(p)
            }
        }
        previousPoints.set(coordinatRight.get(0))
        for (p in coordinatRight) {
            p?.let {
                canvas.drawLine(previousPoints.x, previousPoints.y, p.x, p.y, linePaint)
                previousPoints.set(p)
            }
        }
        val neckLine = aboveLine
        // The cap spans the tube width plus 5% on each side, from y 0 to the neck top; for
        // example, tubeWidth 100 gives a width of 110.
        val neckMargin = tube!!.tubeWidth * 0.05f
        canvas.drawRoundRect(
            neckLine[2] - neckMargin,
            0f,
            neckLine[2] + tube!!.tubeWidth + neckMargin, neckLine[3], 5f, 5f, neckPaint
        )
        // Schedules the next frame, so the counters advance once per drawn frame while
        // decrementFlag stays true.
        invalidate()
    }

    /** The frozen outline values, as the providers beside this class read them. */
    companion object {
        /**
         * Returns the value fixed at first read, not one recomputed from the current margins.
         */
        @JvmStatic
        fun fixXOf(view: TubeView): Float = view.fixX

        /**
         * Builds a new array on each call.
         */
        @JvmStatic
        fun leftLineOf(view: TubeView): FloatArray = view.leftLine

        /**
         * Returns the cached RectF instance itself, so changing it alters the arc this view draws.
         */
        @JvmStatic
        fun arcRectOf(view: TubeView): RectF = view.getArcRectF
    }
}
