/*
 * Shows one bottle: colorList is handed to a LiquidTubeView built on the first draw, and each
 * onDraw redraws it and requests another frame. While animating, the top run of matching colors is
 * drawn as a surface whose left edge sinks and right edge rises by a growing offset, mirrored when
 * scaleFactor is not positive, and the colors beneath are stacked as polygons chained from each
 * layer's split points. After animDelay milliseconds the flags are cleared and the bottle draws
 * itself through drawColorsLocal, with drawTube drawn over the liquid either way.
 */
package bls.merge.numbers.puzzle.watersortgame.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import androidx.annotation.Keep
import app.flow.ViewFinder
import app.tubeview.BaseView
import java.util.concurrent.CopyOnWriteArrayList
import app.model.LiquidTubeView

@Keep
abstract class MovingBottlesView(context: Context, attrib: AttributeSet?) : BaseView(context, attrib) {
    var decrementflag = false
    constructor(context: Context) : this(context, null)

    /**
     * Colors copied into the bottle only when initialize runs; later changes here do not reach an
     * existing bottle.
     */
    val colorList: CopyOnWriteArrayList<Int> by lazy { CopyOnWriteArrayList() }

    /**
     * Stays null until the first onDraw builds it through initialize.
     */
    var bottle: LiquidTubeView? = null
    /**
     * Copied into the bottle only during initialize, so it must be set before the first draw.
     */
    var shapeIndex = 0
    /**
     * Sizes the bottle to the view minus 2 px on each side: width and height drop by 4 and the
     * origin is (2, 2), so a 104 x 204 view gives a 100 x 200 tube. The outline is rescaled to
     * that size; with no path holder or path the rescaling is skipped.
     */
    fun initialize() {
        bottle = ContextBottle()
        bottle?.apply {
            this.shapeIndex = this@MovingBottlesView.shapeIndex
            // When the bottle's colorArray is null, colorList is not copied and the bottle starts
            // with no colors from it.
            if (colorArray != null) colorArray?.addAll(colorList)
            val widthWithoutPadding = mViewWidth - 4f
            val heightWithoutPadding = mViewHeight - (4f)
            tubeWidth = widthWithoutPadding
            viewWidth = widthWithoutPadding
            tubeHeight = heightWithoutPadding
            viewHeight = heightWithoutPadding
            val pathHolder2=pathHolder
            if (pathHolder2 != null) {
                val path = pathHolder2.path
                if (path != null) {
                    pathHolder2.path = LiquidTubeView.scalePath(widthWithoutPadding, heightWithoutPadding, path)
                }
            }
        }
        bottle?.setOrigin(2f,2f)
    }

    /**
     * Inner subclass so the bottle is built with this view's context; it adds no members.
     */
    inner class ContextBottle : LiquidTubeView(context)


    /**
     * When animating with completedFlag set, no liquid is drawn that frame, only the tube.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        /**
         * Sizing uses mViewWidth and mViewHeight as they are at this first draw.
         */
        if(bottle==null){
            initialize()
        }

        /**
         * Local val lets the nullable property be smart-cast for the rest of the block.
         */
        val bottle = bottle
        if (bottle != null && bottle.animating) {
            if (bottle.completedFlag == null) {
                try {
                    val paint = Paint().apply {
                        strokeWidth = 5f
                        style = Paint.Style.FILL
                    }
                    val bounds: RectF = RectF()
                    bottle.pathHolder?.path?.computeBounds(bounds, true)
                    val bottom = bounds.bottom
                    // topY is the liquid surface: outline bottom minus one row per filled color,
                    // e.g. bottom 400, rowHeight 50 and 4 colors give 200. The animOffset added on
                    // the next line grows every frame by tubeHeight * animSpeed * 2.
                    val topY = bottom - bottle.rowHeight * bottle.colorFilled
                    //animated
                    bottle.animOffset = bottle.animOffset + bottle.tubeHeight * bottle.animSpeed * 2
                    val color = bottle.getTopColor()
                    // A null top color falls back to white.
                    paint.setColor(color ?: Color.WHITE)
                    val calculateAnchor = bottle.pathHolder?.computeAnchor()
                    // The timing checks below also sit inside this block, so they only run when an
                    // anchor is found.
                    if (calculateAnchor != null) {
                        val anchorX: Float = calculateAnchor.x
                        // Both branches compute the same shapes; they differ in the order the left
                        // and right edge values go to splitPoints, which flips the tilt.
                        if (bottle.scaleFactor > 0f) {
                            // finalPoint is the lower edge of the top run: one row plus one row
                            // per matching entry below the top, so topY 200, rowHeight 50 and run
                            // 1 give 300.
                            val finalPoint =
                                bottle.rowHeight + topY + bottle.rowHeight * bottle.getNumberOfColorSame(limit = bottle.colorRunLength)
                            val animOffset = bottle.animOffset
                            // offset is (run + 1) * animOffset; with run 1 and animOffset 10 it is
                            // 20, giving lS 220, lE 320, rS 180 and rE 280: the left end drops and
                            // the right end rises.
                            val offset =
                                bottle.getNumberOfColorSame(limit = bottle.colorRunLength) * animOffset + animOffset
                            val lS = topY + offset
                            var lE = finalPoint + offset
                            val rS = topY - offset
                            var rE = finalPoint - offset
                            // Caps the lowered left end at half a row below finalPoint; in the
                            // trace 320 stays, since the cap is 325.
                            if (lE >= bottle.rowHeight / 2 + finalPoint) {
                                lE = bottle.rowHeight / 2 + finalPoint
                            }
                            // When the top run reaches the outline bottom, both ends are pinned to
                            // bottom.
                            if (finalPoint >= bottom) {
                                rE = bottom
                                lE = rE
                            }
                            // The result's first holds the vertices of this layer's polygon; the y
                            // values of second and third seed the next layer below.
                            var splitPoints = LiquidTubeView.splitPoints(
                                lS,
                                lE,
                                rS,
                                rE,
                                anchorX,
                                bottle.pointList
                            )
                            var startPoint: PointF? = null
                            var path: Path? = null
                            // The first point starts the outline with moveTo; the rest are joined
                            // to it with lineTo.
                            for (item in splitPoints.first) {
                                if (path == null) path = Path()
                                if (startPoint == null) {
                                    path?.moveTo(item.x, item.y)
                                    startPoint = item
                                }
                                path?.lineTo(item.x, item.y)
                            }
                            // Returning to the first vertex closes the polygon; with no vertices
                            // path stays null and nothing is drawn.
                            if (startPoint != null && path != null) path.lineTo(
                                startPoint.x,
                                startPoint.y
                            )
                            path?.let { canvas.drawPath(it, paint) }


                            // Draws the colors under the top run from highest to lowest: with 4
                            // filled and run 1 the range is 0 until 2 reversed, so index 1 then 0.
                            for (i in (0 until bottle.colorFilled - (bottle.getNumberOfColorSame(limit = bottle.colorRunLength) + 1)).reversed()) {
                                val intColor = bottle.colorArray[i]
                                paint.setColor(intColor)
                                // Each layer starts 10 px above the previous split's y and spans
                                // one row; the left end also adds half of animOffset.
                                val lSpl = splitPoints.second!!.y - 10
                                var lEpl = splitPoints.second!!.y + bottle.rowHeight + bottle.animOffset / 2
                                val rSpl = splitPoints.third!!.y - 10
                                var rEpl =
                                    splitPoints.third!!.y + bottle.rowHeight
                                // The lowest layer, index 0, is stretched down to the outline
                                // bottom.
                                if (i == 0) {
                                    lEpl = bottom
                                    rEpl = bottom
                                }
                                // Reassigning splitPoints chains the layers, each one's second and
                                // third points starting the next.
                                splitPoints = LiquidTubeView.splitPoints(
                                    lSpl,
                                    lEpl,
                                    rSpl,
                                    rEpl,
                                    anchorX,
                                    bottle.pointList
                                )
                                ViewFinder.log("newdrawPouringUnfilledColor " + i + " " + splitPoints.first.size)
                                var layerStart: PointF? = null
                                var layerPath: Path? = null
                                for (item in splitPoints.first) {
                                    if (layerPath == null) layerPath = Path()
                                    if (layerStart == null) {
                                        layerPath?.moveTo(item.x, item.y)
                                        layerStart = item
                                    }
                                    layerPath?.lineTo(item.x, item.y)
                                }
                                if (layerStart != null && layerPath != null) layerPath.lineTo(
                                    layerStart.x,
                                    layerStart.y
                                )
                                layerPath?.let { canvas.drawPath(it, paint) }


                            }
                        } else {
                            // Same geometry as the positive-scale branch.
                            val finalPoint =
                                bottle.rowHeight + topY + bottle.rowHeight * bottle.getNumberOfColorSame(limit = bottle.colorRunLength)
                            val animOffset = bottle.animOffset
                            val offset =
                                bottle.getNumberOfColorSame(limit = bottle.colorRunLength) * animOffset + animOffset
                            val lS = topY + offset
                            var lE = finalPoint + offset
                            val rS = topY - offset
                            var rE = finalPoint - offset
                            if (lE >= bottle.rowHeight / 2 + finalPoint) {
                                lE = bottle.rowHeight / 2 + finalPoint
                            }
                            if (finalPoint >= bottom) {
                                rE = bottom
                                lE = rE
                            }
                            ViewFinder.log("newdrawPouringUnfilledColor  if(lE>bottom)${rE > bottom}")
                            ViewFinder.log("newdrawPouringUnfilledColor  (getNumberOfColorSame(allow = allowToFilled)==colorFilled)${bottle.getNumberOfColorSame(limit = bottle.colorRunLength) == bottle.colorFilled}")
                            // Right values go first here, the mirror of the positive-scale call.
                            var splitPoints = LiquidTubeView.splitPoints(
                                rS,
                                rE,
                                lS,
                                lE,
                                anchorX,
                                bottle.pointList
                            )
                            var startPoint: PointF? = null
                            var path: Path? = null
                            for (item in splitPoints.first) {
                                if (path == null) path = Path()
                                if (startPoint == null) {
                                    path?.moveTo(item.x, item.y)
                                    startPoint = item
                                }
                                path?.lineTo(item.x, item.y)
                            }
                            if (startPoint != null && path != null) path.lineTo(
                                startPoint.x,
                                startPoint.y
                            )
                            path?.let { canvas.drawPath(it, paint) }


                            // Lower layers are drawn exactly as in the positive-scale branch.
                            for (i in (0 until bottle.colorFilled - (bottle.getNumberOfColorSame(limit = bottle.colorRunLength) + 1)).reversed()) {
                                ViewFinder.log("newdrawPouringUnfilledColor $i")
                                val intColor = bottle.colorArray[i]
                                paint.setColor(intColor)
                                val lSpl = splitPoints.second!!.y - 10
                                var lEpl = splitPoints.second!!.y + bottle.rowHeight + bottle.animOffset / 2
                                val rSpl = splitPoints.third!!.y - 10
                                var rEpl =
                                    splitPoints.third!!.y + bottle.rowHeight
                                if (i == 0) {
                                    lEpl = bottom
                                    rEpl = bottom
                                }
                                splitPoints = LiquidTubeView.splitPoints(
                                    lSpl,
                                    lEpl,
                                    rSpl,
                                    rEpl,
                                    anchorX,
                                    bottle.pointList
                                )
                                ViewFinder.log("newdrawPouringUnfilledColor " + i + " " + splitPoints.first.size)
                                var layerStart: PointF? = null
                                var layerPath: Path? = null
                                for (item in splitPoints.first) {
                                    if (layerPath == null) layerPath = Path()
                                    if (layerStart == null) {
                                        layerPath?.moveTo(item.x, item.y)
                                        layerStart = item
                                    }
                                    layerPath?.lineTo(item.x, item.y)
                                }
                                if (layerStart != null && layerPath != null) layerPath.lineTo(
                                    layerStart.x,
                                    layerStart.y
                                )
                                layerPath?.let { canvas.drawPath(it, paint) }


                            }
                        }
                        // The clock starts on the first animated frame drawn, not when animating
                        // was set.
                        if (bottle.animStartTime == null) {
                            bottle.animStartTime = System.currentTimeMillis()
                        }
                        // Once animDelay milliseconds have passed the bottle is reset, so the next
                        // frame falls through to drawColorsLocal.
                        if ((System.currentTimeMillis() - (bottle.animStartTime
                                ?: 0L)) >= bottle.animDelay
                        ) {
                            bottle.apply {
                                animStartTime = null
                                animating = false
                                animOffset = 0f
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception while drawing the pour is logged, and drawing continues with
                    // drawTube.
                    Log.d("Exception drawColors",e.toString())
                }
            }
        } else {
            // Resting state: the bottle draws its own colors when it is not animating.
            bottle?.drawColorsLocal(canvas)
        }
        /**
         * Drawn after the liquid so the tube outline sits on top.
         */
        this.bottle?.drawTube(canvas)
        /**
         * Requests another frame on every draw, so onDraw keeps running and the animation advances
         * once per frame.
         */
        invalidate()
    }
}
