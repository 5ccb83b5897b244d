package app.graphics

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * The bitmap is rasterized at half the given width and height; for example, 200 by 120 yields a
 * 100 by 60 image.
 */
class DrawableBitmap(resId: Int, width: Float, height: Float, context: Context) {

    val defaultWidth: Int = 60
    var defaultHeight: Int = 60
    val bitmap: Bitmap
    var offsetX: Float = 0f
    var offsetY: Float = 0f
    var velocityX: Int = 0
    var velocityY: Int = 0
    var size: Float = 100f

    init {
        // The value assigned here replaces the initializer of 100, so size always equals the
        // bitmap width in pixels before truncation.
        size = width * 0.5f
        bitmap = ResourcesCompat.getDrawable(context.resources, resId, context.theme)!!.toBitmap(
            width = size.toInt(), height = (height * 0.5f).toInt(), config = Bitmap.Config.ARGB_8888
        )
    }
}
