/*
 * Draws a liquid-sort tube on an Android canvas: a chosen SVG outline scaled to the tube size,
 * horizontal colour bands for the stacked layers, and a band that rises during a pour. drawTube
 * has to run before the fill methods. It lazily builds the outline in pathHolder and fills
 * pointList with the outline points that lie below the outline's anchor. Until those exist, both
 * fill methods return early or draw nothing. Each colour band is a polygon made by walking the
 * left-side points of its row downward and the right-side points back up. setOrigin and
 * setViewSize move or rescale the outline and empty pointList, so the next drawTube resamples it.
 */
package app.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import androidx.core.content.ContextCompat
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.watersortgame.dataClass.TubeDataClass
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import app.flow.ViewFinder
import image.BaseBitmapInfo
import kotlin.math.min
import androidx.core.graphics.PathParser

open class LiquidTubeView(val context: Context) : TubeDataClass() {

    /**
     * Holds the outline points below the anchor, sorted by y then x. Only drawTube fills it.
     * setOrigin always empties it, and setViewSize empties it when an outline exists, so it must
     * be rebuilt before a fill is drawn.
     */
    lateinit var pointList: CopyOnWriteArrayList<PointF>

    /**
     * Stroke for the outline. It stays null until drawTube or createStrokePaint creates it, and
     * surfacePaint copies it, so it must exist before surfacePaint is first read.
     */
    var strokePaint: Paint? = null

    // Created on first use, once the stroke paint exists
    val surfacePaint: Paint by lazy { Paint(strokePaint) }
    /**
     * Chooses which SVG outline drawTube parses: 1 to 5 each pick a shape, and any other value
     * picks the default one. It is read only while pathHolder is null.
     */
    var shapeIndex = 0

    var scaleFactor = 0f

    lateinit var baseBitmap: BaseBitmapInfo

    /**
     * The current outline, null until drawTube builds it. Its start and end points are the
     * top-right-most and top-left-most points of the contour.
     */
    var pathHolder: TubeOutline? = null

    /**
     * Wall-clock time of the first drawAnimatedFill frame of the current pour. It is reset to null
     * when the pour ends, so the next pour starts a fresh delay.
     */
    var animStartTime: Long? = null

    /**
     * How far, in pixels, the rising band has climbed. It grows by tubeHeight * animSpeed on every
     * drawAnimatedFill call.
     */
    var animOffset = 0f

    lateinit var surfacePath: Path

    /**
     * Any non-null value hides the tube: drawTube then skips both of its paths and drawColorsLocal
     * returns at once.
     */
    var completedFlag: Boolean? = null

    var realColorIndex: Int? = null
    /**
     * Colour of the surface path and of the band drawn by drawAnimatedFill.
     */
    var strokeColor: Int = 0
    var showSurface = false

    /**
     * Passed as the second argument to getNumberOfColorSame when drawAnimatedFill sizes its delay.
     */
    var colorRunLength = 1
    /**
     * Fraction of tubeHeight added to animOffset on each frame. With the defaults, 500 * 0.005 =
     * 2.5 px per call, so pour speed follows the redraw rate rather than elapsed time.
     */
    var animSpeed = 0.005f

    /**
     * Base pour duration in milliseconds, which drawAnimatedFill multiplies up.
     */
    var animDelay = 1000

    /**
     * Sets how far a pour climbs: the target lies rowIndex + 1 rows above the current top of the
     * stack.
     */
    var rowIndex = 1

    /**
     * Size used for row geometry: rowHeight is derived from viewHeight, and getRowRect spans
     * viewWidth.
     */
    var viewWidth = 175f
    var viewHeight = 500f

    /**
     * Size that drawTube first scales the outline to; tubeHeight also sets the pour speed.
     * setViewSize leaves these unchanged.
     */
    var tubeWidth = 175f
    var tubeHeight = 500f
    var touchX = 100f
    var touchY = 100f
    /**
     * Top-left corner for the outline and for the rows in getRowRect.
     */
    var originX = 100f
    var originY = 100f

    /**
     * Number of rows a tube holds. It fixes rowHeightRatio and decides which indexes getRowRect
     * treats as in range.
     */
    val rowCount = 4f
    /**
     * Space added on each side of the base bitmap, and trimmed half from each side of the row
     * rectangles.
     */
    var padding = 4f

    val margin = 4f
    /**
     * Cleared when drawAnimatedFill finishes a pour.
     */
    var animating = false

    lateinit var bitmapPaint: Paint
    var isFilled = false

    init {

        bitmapPaint = Paint()
        pointList = CopyOnWriteArrayList()
        surfacePath = Path()

    }


    /**
     * Rescales an existing outline to exactly width by height. The top-left corner stays in place,
     * and start, end and the sampled points are recomputed.
     */
    fun setViewSize(width: Float, height: Float) {
        // Only viewWidth and viewHeight change here, so rowHeight follows the new height while
        // tubeWidth and tubeHeight keep their old values.
        viewWidth = width
        viewHeight = height

        // Rebuild scaled path
        pathHolder?.let { holder ->
            holder.path?.let { originalPath ->
                val bounds = RectF()
                originalPath.computeBounds(bounds, true)
                // scalePath stretches the path to width by height, but it also moves it because it
                // scales about (0, 0). translatePath then puts the top-left corner back at the old
                // bounds' corner, and buildTubePath re-splits the path and finds new start and end
                // points.
                pathHolder = translatePath(
                        bounds.left,
                        bounds.top,
                        scalePath(width, height, originalPath)
                ).buildTubePath()
                // The old points belong to the previous size; emptying the list lets the next
                // drawTube resample them.
                pointList.clear()
            }
        }
        ViewFinder.log("changeTempWidth_Height---> $width ${tubeWidth}     --    $height $tubeHeight")
    }

    /**
     * Draws baseBitmap over the top of the outline, stretched to the width of the outline's top.
     * Nothing is drawn if there is no bitmap, no outline or no end point.
     */
    fun drawBaseBitmap(canvas: Canvas) {
        val info = baseBitmap
                val src = info.bitmap ?: return
                val h = pathHolder ?: return
                val end = h.end ?: return

                // start is the top-right point and end the top-left one, so the width is the top
                // opening plus padding on both sides. For example, start.x 260, end.x 120 and
                // padding 4 give 148 px. Without a start point the bitmap keeps info.width.
                val width =
                    (h.start?.let { it.x - end.x + padding * 2 } ?: info.width).toInt()
                val height =
                    (info.height).toInt()

                // The bitmap's bottom edge lands 21% of its height below the top-left point. With
                // height 100 and end.y 50, the top is 50 + 21 - 100 = -29 and the bottom is 71.
                val offsetTop =
                    (info.height * 0.21f).toInt()

                // A new scaled bitmap is made on every call. Bitmap.createScaledBitmap throws if
                // width or height is 0 or less, which happens when the computed width truncates to
                // 0 or below.
                val mod = Bitmap.createScaledBitmap(src, width, height, true)
                canvas.drawBitmap(
                        mod,
                        end.x - padding,
                        end.y + offsetTop - info.height,
                        bitmapPaint
                )
    }

    //==========================================================================
// FUNCTION: Draw the static tube shape
//==========================================================================
    fun drawTube(canvas: Canvas) {
        // Create styled stroke paint once

        if (strokePaint == null) strokePaint = createStrokePaint()

        // Create translated tube path only once
        if (pathHolder == null) {
            // The path data is in the SVG's own small units. Only the shape matters here, because
            // scalePath and translatePath set the size and position next.
            val svgTubePath = when (shapeIndex) {
                1 -> "M31.86,103.55C31.95,102.35 32.12,55.44 31.86,48.1C31.6,40.77 25.47,37.39 25.47,37.39C25.73,30.75 24.88,20.25 23.74,15.79C22.79,12.08 22.52,9.85 22.92,8.76C23.53,8.69 24.01,8.17 24.01,7.52V7.5C24.01,6.9 23.6,6.41 23.06,6.28C22.66,5.89 22.5,5.05 23.33,4.87C24.19,4.68 23.88,1.62 22.85,1.15C22.34,0.93 19.27,0.9 16.5,0.94C13.73,0.9 10.66,0.93 10.16,1.15C9.12,1.62 8.81,4.68 9.67,4.87C10.5,5.05 10.34,5.89 9.94,6.28C9.4,6.41 8.99,6.9 8.99,7.5V7.52C8.99,8.16 9.47,8.69 10.08,8.76C10.48,9.85 10.21,12.07 9.26,15.79C8.12,20.25 7.27,30.75 7.53,37.39C7.53,37.39 1.39,40.77 1.14,48.1C0.88,55.44 1.05,102.35 1.14,103.55C1.21,104.55 1.16,106.25 5.1,107.93C7.11,108.79 9.3,109.13 11.46,109.39V109.39C14.81,109.8 18.19,109.8 21.54,109.39L24.79,109C32,107.5 31.78,104.76 31.86,103.55Z"
                2 -> "M34.99,86.11C34.99,74.28 35.41,65.16 30.35,48.77C25.28,32.37 24.58,17.12 24.58,14.56C24.58,11.99 24.58,11.56 25.28,10.42C25.99,9.28 25.28,7.57 25.28,7.57L24.48,5.39H24.88V3.24C24.88,3.24 25.21,1 22.94,1H13.06C10.79,1 11.12,3.24 11.12,3.24V5.39H11.52L10.72,7.57C10.72,7.57 10.01,9.28 10.72,10.42C11.42,11.56 11.42,11.99 11.42,14.56C11.42,17.12 10.72,32.37 5.65,48.77C0.59,65.16 1.01,74.28 1.01,86.11V119.09C1.01,121.41 2.6,123.43 4.86,123.96L5.86,124.19C13.84,126.07 22.16,126.07 30.14,124.19L31.14,123.96C33.4,123.43 34.99,121.41 34.99,119.09L34.99,86.11Z"
                3 -> "M7.95,1.79V10.15C7.95,10.15 4.91,10.66 4.89,13.81C4.88,16.96 4.89,28.06 4.89,28.06C4.89,28.06 5.21,30.84 6.23,32.53C6.23,32.53 8.09,35.71 7.89,37.21C7.89,37.21 8.24,39.03 7.58,40.96C7.58,40.96 0.57,68.94 1.02,86.38C1.02,86.38 0.48,101.28 10.63,102.59C10.63,102.59 28.71,104.29 31.84,100.78C34.97,97.26 37.85,95.01 36.76,78.17C36.76,78.17 35.55,65.42 35.21,63.68C35.21,63.68 31.8,43.32 30.75,41.81C30.75,41.81 28.98,37.27 31.47,33.14C31.47,33.14 32.87,31.25 33.2,27.72V13.2C33.2,13.2 32.93,10.79 30.11,10.19V1.79C30.11,1.79 7.95,1.66 7.95,1.8V1.79Z"
                4 -> "M40.06,103.24C40.06,98.24 39.14,77.28 39.14,64.05C39.14,50.82 30.88,42.45 30.08,39.46C29.28,36.48 28.29,23.5 27.89,17.73C27.71,15.19 27.53,12.46 27.39,10.19C27.96,10.04 28.39,9.44 28.39,8.72V8.69C28.39,7.9 27.86,7.25 27.21,7.19C27.13,5.96 27.08,5.19 27.08,5.19C27.54,4.79 27.76,4.33 27.85,3.86C28.12,2.36 26.86,1 25.31,1H15.93C14.39,1 13.13,2.36 13.4,3.86C13.48,4.33 13.71,4.79 14.16,5.19C14.16,5.19 14.12,5.96 14.04,7.19C13.38,7.25 12.86,7.9 12.86,8.69V8.72C12.86,9.44 13.28,10.04 13.85,10.19C13.71,12.46 13.53,15.19 13.36,17.73C12.96,23.5 11.97,36.48 11.16,39.46C10.36,42.45 2.11,50.82 2.11,64.05C2.11,77.28 1.19,105.24 1.19,110.32C1.19,112.74 0.76,118.12 1.19,122.74C1.32,124.1 1.83,125.4 2.6,126.55C6.11,131.85 13.71,132.45 20.07,132.24V132.24C20.11,132.24 20.18,132.24 20.26,132.24C20.8,132.24 21.58,132.24 22.11,132.23V132.23C28.26,132.07 35.31,131.48 38.78,126.4C39.48,125.38 39.92,124.18 40.06,122.74C40.06,117.74 40.06,112.9 40.06,110.32C40.06,107.74 40.06,103.24 40.06,103.24Z"
                5 -> "M24.37,29.49V16.37H24.37C24.64,16.37 24.86,16.14 24.86,15.85V1.77C24.86,1.49 24.64,1.26 24.37,1.26H13.74C13.47,1.26 13.25,1.49 13.25,1.77V15.85C13.25,16.14 13.47,16.37 13.74,16.37H13.75V29.49C13.75,32.3 11.56,37.55 8.87,37.55H8.74C4.47,37.55 1,44.13 1,48.61V124.02C1,127.87 4.5,130 7.68,131V131C15.17,132.32 22.94,132.31 30.43,131V131C34,130 37.11,127.87 37.11,124.02V48.61C37.11,44.13 33.65,37.55 29.37,37.55H29.24C26.55,37.55 24.37,32.3 24.37,29.49V29.49Z"
                else -> "M1.82,3.1H1.32V3.6V96.79C1.32,102.42 5.88,106.99 11.51,106.99C17.14,106.99 21.71,102.42 21.71,96.79V3.6V3.1H21.21H1.82Z"
            }

            val basePath =
                PathParser.createPathFromPathData(svgTubePath)

            val bounds = RectF()
            basePath.computeBounds(
                bounds,
                true
            )

            val scale = min(
                tubeWidth - 10f,
                tubeHeight / 2f - bounds.height()
            )

            // Each axis is scaled on its own, so the outline fills exactly tubeWidth by tubeHeight
            // and its aspect ratio is not kept. The default shape is about 20.4 by 103.9 units, so
            // 175 by 500 gives factors near 8.58 and 4.81.
            val scaledPath = scalePath(
                tubeWidth,
                tubeHeight,
                basePath
            )

            // Places the scaled outline's top-left corner at (originX, originY).
            val translated = translatePath(
                originX,
                originY,
                scaledPath
            )

            pathHolder = translated.buildTubePath()

            pathHolder?.path?.let { path ->
                val pts =
                    path.samplePoints()

                // Start and end are taken again from a fresh 400-point sample using the same rules
                // as buildTubePath. The trailing return leaves drawTube without drawing when the
                // built outline has no path.
                pathHolder?.start =
                    pts.findMinDiffPoint()

                pathHolder?.end =
                    pts.findMinSumPoint()

            } ?: return
        }

        // pointList is rebuilt only when it is empty, so code that moves or resizes the outline
        // must empty it first, as setOrigin and setViewSize do.
        if (pointList.isEmpty()) {

            val paint =
                Paint()

            paint.color =
                Color.RED

            paint.style =
                Paint.Style.STROKE

            paint.strokeWidth = 5f

            pathHolder?.let { data ->

                val path =
                    data.path ?: return@let

                // Without an anchor no points are kept and pointList stays empty, so this block
                // runs again on the next frame.
                val anchor =
                    data.computeAnchor()
                        ?: return@let

                pointList.clear()

                val points =
                    path.samplePoints()

                val filtered =
                    CopyOnWriteArrayList<PointF>()

                // Only points strictly below the anchor's y are kept. Colour bands therefore never
                // cover the part of the contour above it.
                points.forEach {

                    it?.let { point ->

                        if (point.y > anchor.y)
                            filtered.add(point)
                    }
                }

                // Sorting by y then x lets the fill methods walk each side from top to bottom.
                filtered.sortPoints()

                pointList.addAll(filtered)

            }
        }

        // Any non-null completedFlag suppresses both the surface and the outline, though the
        // outline and points above are still prepared.
        strokePaint?.let { paint ->
            if (completedFlag == null) {

                // The surface paint is a copy of the stroke paint, so it strokes surfacePath in
                // strokeColor rather than filling it.
                if (showSurface) {
                    surfacePaint.color = strokeColor
                    canvas.drawPath(
                            surfacePath,
                            surfacePaint
                    )
                }

                pathHolder?.path?.let { path ->
                    canvas.drawPath(
                            path,
                            paint
                    )
                }
            }
        }
    }

    //==========================================================================
// FUNCTION: Draw all layers of current colors inside tube
//==========================================================================
    fun drawColorsLocal(canvas: Canvas) {
        if (completedFlag != null) return
        // Any exception while drawing is logged, and the remaining bands of this frame are
        // skipped.
        try {
            // Setup paint for color fill
            val paint = Paint().apply {
                strokeWidth = 5f
                style = Paint.Style.FILL
            }

            // Get tube outer bounds
            val bounds = RectF()
            // With no outline the bounds stay at zero, and the anchor lookup below returns from
            // the method before anything is drawn.
            pathHolder?.run {
                path?.computeBounds(
                        bounds,
                        true
                )
            }

            // Start from bottom of tube
            var startY: Float =
                bounds.bottom

            // Loop each color in color stack
            colorArray.forEach { color ->
                paint.color = color

                // Bands stack upward from the outline's bottom, one rowHeight each, with
                // colorArray[0] lowest. For example, bottom 600 and rowHeight 112 give bands
                // starting at 488, 376 and 264.
                startY -= rowHeight.toFloat()

                // A missing anchor ends the whole method, not just this band.
                val centerX =
                    pathHolder?.computeAnchor()?.x
                        ?: return

                // Each side holds the points from 5 px above startY down to startY + rowHeight.
                // Points lying exactly on centerX land in both lists.
                val leftPath =
                    filterPointsInRow(
                            startY,
                            centerX,
                            true,
                            pointList
                    )
                val rightPath =
                    filterPointsInRow(
                            startY,
                            centerX,
                            false,
                            pointList
                    )

                var path: Path? =
                    null

                // The first point both starts the path and is drawn to. A band with no left points
                // therefore produces no path and is skipped, even if it has right points.
                leftPath.forEach {

                    if (path == null) {
                        path = Path()
                        path!!.moveTo(
                                it.x,
                                it.y
                        )
                    }

                    path!!.lineTo(
                            it.x,
                            it.y
                    )
                }

                // Reversing the right side walks it bottom to top, which closes the band into one
                // polygon that FILL paints.
                rightPath.reversed().forEach {
                    path?.lineTo(
                            it.x,
                            it.y
                    )
                }

                path?.let {
                    canvas.drawPath(
                            it,
                            paint
                    )
                }

            }
        } catch (e: Exception) {
            Log.d(
                    "Exception drawColors",
                    e.toString()
            )
        }
    }

    //==========================================================================
// FUNCTION: Animate liquid segment sliding transfer
//==========================================================================
    fun drawAnimatedFill(canvas: Canvas) {
        // This method does not check completedFlag. Like drawColorsLocal it logs exceptions, and
        // an exception thrown before the end also skips the reset below.
        try {
            // Paint for liquid fill
            val paint = Paint().apply {
                strokeWidth = 5f
                color = strokeColor
            }

            // Bounds of tube
            val bounds = RectF()
            pathHolder?.run {
                path?.computeBounds(
                        bounds,
                        true
                )
            }

            // Starting Y coordinate

            var startY = bounds.bottom
            // startY ends at the top of the current stack: the bottom minus one rowHeight per
            // colour, e.g. 600 - 2 * 112 = 376.
            colorArray.forEach {
                startY -= rowHeight
            }

            // Target Y point for animated fill
            val targetY = startY - (rowHeight * (rowIndex + 1)).toFloat()

            // Increment vertical offset per frame
            animOffset += tubeHeight * animSpeed

            val centerX = pathHolder?.computeAnchor()?.x
                ?: return

            // Collect movable points

            val leftPath = filterPointsInRange(
                    startY,
                    centerX,
                    animOffset,
                    targetY,
                    true,
                    pointList
            )
            // The band runs from startY - animOffset, clamped at targetY, down to startY +
            // rowHeight. For example, startY 376, rowIndex 1 and rowHeight 112 put targetY at 152.
            // After 10 frames at 2.5 px, the band covers 351 to 488.
            val rightPath = filterPointsInRange(
                    startY,
                    centerX,
                    animOffset,
                    targetY,
                    false,
                    pointList
            )

            var path: Path? = null

            // Same path walk as in drawColorsLocal: left points downward, then right points
            // upward.
            leftPath.forEach {

                if (path == null) {
                    path = Path()
                    path!!.moveTo(
                            it.x,
                            it.y
                    )
                }

                path!!.lineTo(
                        it.x,
                        it.y
                )
            }

            rightPath.reversed().forEach {
                path?.lineTo(
                        it.x,
                        it.y
                )
            }

            path?.let {
                canvas.drawPath(
                        it,
                        paint
                )
            }

            // Animation delay threshold grows with the number of same-colored layers
            val delay = animDelay + (animDelay * getNumberOfColorSame(
                    0,
                    colorRunLength
            ))

            // The clock starts on the first frame of a pour. The delay is animDelay times one plus
            // what getNumberOfColorSame returns, e.g. 1000 ms and 2 give 3000 ms.
            if (animStartTime == null) {
                animStartTime = System.currentTimeMillis()
            }

            // Returning here keeps animOffset, so the next call continues the climb. animOffset
            // keeps growing even after the band is clamped at targetY.
            if (System.currentTimeMillis() - (animStartTime ?: 0L) <
                delay && !(startY - animOffset <= targetY)
            ) return

            // Stop animation once the delay has passed or the fill reached its target

            animStartTime = null
            animating = false
            // Resetting animOffset makes the next pour start again from the top of the stack.
            animOffset = 0f

        } catch (e: Exception) {
            Log.d(
                    "Exception drawColors",
                    e.toString()
            )
        }
    }

    //==========================================================================
// FUNCTION: Create tube stroke paint
//==========================================================================
    fun createStrokePaint(): Paint {
        // Returns the existing paint, so repeated calls share one instance.
        strokePaint?.let { return it }

        return Paint().apply {
            // The new paint is stored in strokePaint before its colour, style and width are set.
            strokePaint = this
            color = ContextCompat.getColor(
                    context,
                    R.color.STROKE_COLOR
            )

            style =
                Paint.Style.STROKE

            strokeWidth = 5f
        }
    }

    //==========================================================================
// FUNCTION: Bounds of the row at the given index
//==========================================================================
    fun getRowRect(index: Int): RectF {

        // Row indexes count down from originY, with 0 as the top row. For example, originX 100,
        // originY 100, padding 4, viewWidth 175, rowHeight 112 and index 2 give left 102, top 324,
        // right 273 and bottom 436.
        val left: Float =
            originX + padding / 2

        // Indexes above rowCount put top at -1 and bottom at rowHeight - 1, a strip near the
        // canvas top. Index 4 still counts as in range.
        val top: Float =
            if (index > rowCount) -1f
            else originY + (rowHeight * index).toFloat()

        val right: Float =
            originX + viewWidth - (padding / 2)

        val bottom: Float =
            (if (index > rowCount) -1f
            else originY + (rowHeight * index).toFloat()) + rowHeight

        return RectF(
                left,
                top,
                right,
                bottom
        )
    }

    //==========================================================================
// FUNCTION: Touch Inside Tube/Row Bounds
//==========================================================================
    fun isTouchInside(
        x: Int,
        y: Int
    ): Boolean {

        // With no outline the bounds stay empty and contains returns false, which leaves only the
        // row checks. Passing false uses control-point bounds, which can be larger than the drawn
        // outline.
        val bounds = RectF()

        pathHolder?.run {

            path?.computeBounds(
                    bounds,
                    false
            )
        }

        if (bounds.contains(
                        x.toFloat(),
                        y.toFloat()
                )
        ) return true

        // rowCount - 1 is 3, so only rows 0, 1 and 2 are tested. roundOut first grows each row to
        // whole pixels, and Rect.contains excludes the right and bottom edges.
        for (i in 0 until (rowCount - 1).toInt()) {

            val rect = getRowRect(i)

            val r = Rect()
            rect.roundOut(r)
            if (r.contains(
                            x,
                            y
                    )
            )
                return true
        }

        return false
    }

    /**
     * Despite the argument names, translatePath moves the outline so its top-left corner lands at
     * (dx, dy); the values are an absolute position, not a shift. Without an outline or a path,
     * nothing moves.
     */
    fun offsetPath(
        dx: Float,
        dy: Float
    ) {
        pathHolder?.run {
            translatePath(
                    dx,
                    dy,
                    path ?: return
            ).run {
                pathHolder!!.path = this
            }
        }
        // The old outline's halves and start and end points keep the old position, so the whole
        // outline is rebuilt from the moved path. pointList is not emptied here.
        pathHolder = pathHolder?.path?.buildTubePath()
    }

    fun setOrigin(
        x: Float,
        y: Float
    ) {
        touchX = x
        touchY = y
        // getRowRect reads originX and originY, so the rows move with the outline.
        originX = x
        originY = y
        // An outline already built moves to the new origin, and the liquid is resampled there.
        pointList.clear()
        offsetPath(x, y)
    }

    val rowHeight: Int
        get() {
            // Truncates to whole pixels: 0.225 * 500 = 112.5 gives 112.
            val rowHeight =
                (rowHeightRatio * viewHeight).toInt()
            return rowHeight
        }

    /**
     * (100 - 10) / 4 / 100 = 0.225, so four rows take 90% of viewHeight. rowHeight reads this
     * value only when accessed, so its later declaration is fine.
     */
    val rowHeightRatio =
        (100 - 10f) /
                rowCount / 100f

    /**
     * colorArray is stacked from index 0 at the bottom, so the top colour is at colorFilled - 1.
     * The result is null when the tube is empty.
     */
    fun getTopColor(): Int? {
        if (colorFilled > 0) {
            return colorArray[colorFilled - 1]
        }
        return null
    }

    fun getSurfacePathValue(): Path =
        surfacePath

    /**
     * The two tests amount to colorFilled >= 4. The result is true only when at least four layers
     * all match the first, e.g. four reds give true and three reds give false.
     */
    fun isSingleColor(): Boolean {
        if (colorFilled >= 1 && colorFilled >= 4) {
            val firstColor = colorArray[0]
            for (i in 1 until colorFilled) {
                if (firstColor != colorArray[i]) {
                    return false
                }
            }
            return true
        } else
            return false
    }

    companion object {
        /**
         * Scales about (0, 0) by the target size over the current bounds, so the result is exactly
         * scaleX by scaleY but its corner moves too. For example, bounds left 10 and factor 5
         * shift the left edge to 50, which is why callers follow this with translatePath.
         */
        fun scalePath(
            scaleX: Float,
            scaleY: Float,
            path: Path
        ): Path {

            val bounds = RectF()

            path.computeBounds(
                    bounds,
                    true
            )

            val widthScale =
                scaleX / bounds.width()

            val heightScale =
                scaleY / bounds.height()

            val matrix = Matrix()

            matrix.setScale(
                    widthScale,
                    heightScale
            )

            val scaled = Path()

            path.transform(
                    matrix,
                    scaled
            )

            return scaled
        }



        /**
         * Works on a copy, leaving the argument unchanged, and moves it so its bounds' top-left
         * lands at (x, y). For example, left 55 and top 20 with x and y of 100 give a shift of 45,
         * 80.
         */
        fun translatePath(
            x: Float,
            y: Float,
            path: Path
        ): Path {
            val bounds = RectF()
            path.computeBounds(
                    bounds,
                    true
            )

            val dx = x - bounds.left
            val dy = y - bounds.top

            val matrix = Matrix()
            matrix.setTranslate(
                    dx,
                    dy
            )

            val translated = Path(path)
            translated.transform(matrix)
            return translated
        }

        /**
         * Takes 400 points evenly spaced by length, the first at 0 and the last at the full
         * length. PathMeasure here covers only the first contour. Every entry is filled, though
         * the type allows null.
         */
        private fun Path.samplePoints(): Array<PointF?> {

            val measure = PathMeasure(
                this,
                false
            )

            val coords =
                FloatArray(2)

            val length =
                measure.length

            val pts =
                Array<PointF?>(400) { null }

            for (i in 0 until 400) {

                measure.getPosTan(
                        i *
                                length /
                                (400 - 1),
                        coords,
                        null
                )

                pts[i] = PointF(
                        coords[0],
                        coords[1]
                )
            }

            return pts
        }

        /**
         * Picks the point with the smallest x + y, the top-left-most one. A null counts as (0, 0),
         * and ties keep the earlier point.
         */
        private fun Array<PointF?>.findMinSumPoint(): PointF? {
            if (isEmpty()) return null

            var minPoint = this[0]
            var minSum = (minPoint?.x ?: 0f) + (minPoint?.y ?: 0f)

            for (i in 1 until size) {
                val p = this[i]
                val sum = (p?.x ?: 0f) + (p?.y ?: 0f)
                if (minSum > sum) {
                    minSum = sum
                    minPoint = p
                }
            }
            return minPoint
        }


        /**
         * The smallest y - x picks the top-right-most point. For example, (10, 5) scores -5 and
         * beats (2, 3), which scores 1. Nulls count as (0, 0).
         */
        private fun Array<PointF?>.findMinDiffPoint(): PointF? {
            if (isEmpty()) return null

            var minPoint = this[0]
            var minDiff = -(minPoint?.x ?: 0f) + (minPoint?.y ?: 0f)

            for (i in 1 until size) {
                val p = this[i]
                val diff = -(p?.x ?: 0f) + (p?.y ?: 0f)
                if (minDiff > diff) {
                    minDiff = diff
                    minPoint = p
                }
            }
            return minPoint
        }

        // Sorts top-to-bottom, then left-to-right
        fun CopyOnWriteArrayList<PointF>.sortPoints() {

            val comparator =
                compareBy<PointF>(
                    { it.y },
                    { it.x }
                )

            // Sorts in place, so the caller's list itself is reordered.
            if (size > 1)
                Collections.sort(
                        this,
                        comparator
                )
        }

        /**
         * Walks the contour in steps of one path unit and sends each one-unit piece to the left or
         * right side, according to where it starts relative to the bounds' centre. Each piece
         * begins with its own moveTo, so each side is made of many short subpaths. The number of
         * steps grows with contour length, so larger outlines cost more here.
         */
        private fun Path.buildTubePath(): TubeOutline {

            val tubeRect = RectF()
            computeBounds(
                    tubeRect,
                    true
            )

            val midX = tubeRect.centerX()

            val left = Path()
            val right = Path()

            val measure = PathMeasure(
                    this,
                    false
            )

            val length = measure.length
            val coords = FloatArray(2)

            var distance = 0f

            val segment = Path()

            while (distance < length) {

                if (measure.getPosTan(
                                distance,
                                coords,
                                null
                        )
                ) {

                    val x = coords[0]

                    segment.reset()

                    if (x < midX) {
                        measure.getSegment(
                                distance,
                                distance + 1,
                                segment,
                                true
                        )
                        left.addPath(segment)
                    } else {
                        measure.getSegment(
                                distance,
                                distance + 1,
                                segment,
                                true
                        )
                        right.addPath(segment)
                    }
                }

                distance += 1f
            }
            val start =
                samplePoints().findMinDiffPoint()

            val end =
                samplePoints().findMinSumPoint()

            // The right side is passed before the left.
            return TubeOutline(
                    this,
                    right,
                    left,
                    start,
                    end
            )
        }

        /**
         * Sorts the caller's list in place. The result lists points on or left of centerX within
         * startY..endY first, then points on or right of centerX within startYFill..endYFill in
         * reverse, tracing down one side and up the other. The other two results are the first
         * left point and the first right point by y then x, each null when its side is empty.
         */
        fun splitPoints(
            startY: Float,
            endY: Float,
            startYFill: Float,
            endYFill: Float,
            centerX: Float,
            points: CopyOnWriteArrayList<PointF>
        ): Triple<CopyOnWriteArrayList<PointF>, PointF?, PointF?> {

            val combined =
                CopyOnWriteArrayList<PointF>()

            points.sortPoints()

            points.forEach {

                if ((it.x <= centerX) && it.y in startY..endY)
                    combined.add(it)
            }

            combined.sortPoints()

            val right =
                CopyOnWriteArrayList<PointF>()

            points.forEach {

                if (it.x >= centerX &&
                    it.y in startYFill..endYFill
                )
                    right.add(it)
            }

            right.sortPoints()

            val leftStart =
                combined.firstOrNull()

            combined.addAll(right.reversed())

            val leftEnd =
                right.firstOrNull()

            return Triple(
                    combined,
                    leftStart,
                    leftEnd
            )
        }
    }

    /**
     * Gathers one side's points for a band from startY - 5 to startY + rowHeight, sorted by y then
     * x. The 5 px reach above makes neighbouring bands overlap. An empty input gives an empty
     * list.
     */
    fun filterPointsInRow(
        startY: Float,
        centerX: Float,
        isLeft: Boolean,
        points: CopyOnWriteArrayList<PointF>
    ): CopyOnWriteArrayList<PointF> {

        val filtered =
            CopyOnWriteArrayList<PointF>()

        val endY =
            startY + rowHeight

        points.forEach {

            if (it.y in (startY - 5)..endY &&
                (
                            (isLeft && it.x <= centerX) ||
                                    (!isLeft && it.x >= centerX)
                        )
            ) {

                filtered.add(it)
            }
        }

        filtered.sortPoints()

        return filtered
    }

    fun filterPointsInRange(
        rangeStartY: Float,
        centerX: Float,
        offsetY: Float,
        range: Float,
        isLeft: Boolean,
        points: CopyOnWriteArrayList<PointF>
    ): CopyOnWriteArrayList<PointF> {

        val filtered =
            CopyOnWriteArrayList<PointF>()

        val endY =
            rangeStartY + rowHeight

        // The upper limit is the rising surface, rangeStartY - offsetY, but never higher than
        // range. For example, 376 - 250 = 126 is clamped to 152 when range is 152.
        val adjustedStart =
            (rangeStartY - offsetY).let {
                if (it < range)
                    range
                else it
            }

        points.forEach {

            if (it.y in adjustedStart..endY &&
                ((isLeft && it.x <= centerX)
                        || (!isLeft && it.x >= centerX))
            ) {

                filtered.add(it)
            }
        }

        filtered.sortPoints()

        return filtered
    }


}
