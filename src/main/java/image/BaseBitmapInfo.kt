package image

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * A drawable rasterized at the given size, kept with that size; the tube caps are drawn from it.
 */
class BaseBitmapInfo(resId: Int, val width: Float, val height: Float, context: Context) {
    /**
     * Sizes are truncated and kept at least 1 px, so 10.7 draws at 10 and 0 at 1; toBitmap needs
     * positive sizes. If the drawable is missing, bitmap stays null.
     */
    val bitmap: Bitmap? = ResourcesCompat.getDrawable(context.resources, resId, context.theme)
        ?.toBitmap(width.toInt().coerceAtLeast(1), height.toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
}
