package app.pour

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Draws the liquid of a tilted tube as a shape between its two outline edges. Both the moving
 * tube (ralteren.game.TubeView) and the scripted board (ralteren.game.TubeGameView) cut bands out
 * of their sampled outline points with it and fill them in one colour.
 */
class HelpingPour {
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val path = Path()

    /** The points of an outline edge whose y lies between top and bottom. */
    fun sliceBetween(top: Float, bottom: Float, points: CopyOnWriteArrayList<PointF>): CopyOnWriteArrayList<PointF> =
        clipPoints(top, bottom, points)

    /**
     * Fills the shape that runs down the left edge and back up the right one. With close set the
     * last right point is joined back to the first left point.
     */
    fun drawPour(
        left: CopyOnWriteArrayList<PointF>,
        right: CopyOnWriteArrayList<PointF>,
        color: Int,
        canvas: Canvas,
        close: Boolean,
    ) {
        if (left.isEmpty() && right.isEmpty()) return
        // path and paint are reused on every call, so one HelpingPour builds one shape at a time.
        path.reset()
        // Points are joined in list order: left as given, then right. The shape only stays simple
        // when right runs back up from the bottom.
        val all = ArrayList<PointF>(left.size + right.size)
        all.addAll(left)
        all.addAll(right)
        path.moveTo(all[0].x, all[0].y)
        for (i in 1 until all.size) path.lineTo(all[i].x, all[i].y)
        if (close) path.close()
        paint.color = color
        canvas.drawPath(path, paint)
    }

    companion object {
        /**
         * 100 points evenly spaced along path, from its start to its end; (x, y) is only the start
         * value of the position buffer. The tubes split the sampled bottom arc at index 50.
         */
        @JvmStatic
        fun pathPoints(x: Float, y: Float, path: Path): Array<PointF> {
            val measure = PathMeasure(path, false)
            val pos = floatArrayOf(x, y)
            val length = measure.length
            // i / 99 spans the whole length: i = 0 is the start and i = 99 the end. Example:
            // length 198 gives 2 px steps. On a zero-length path getPosTan leaves pos unchanged,
            // so all 100 points are (x, y).
            return Array(100) { i ->
                measure.getPosTan(i * length / 99f, pos, null)
                PointF(pos[0], pos[1])
            }
        }

        @JvmStatic
        fun clipPoints(top: Float, bottom: Float, points: CopyOnWriteArrayList<PointF>): CopyOnWriteArrayList<PointF> {
            val result = CopyOnWriteArrayList<PointF>()
            for (p in points) {
                // Both bounds are inclusive, so a point exactly on a shared edge goes into both
                // neighbouring bands. Input order is kept.
                if (p != null && p.y >= top && p.y <= bottom) result.add(p)
            }
            return result
        }
    }
}
