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

    // The tutorial's pointing hand reads these: where it is, the hint tiles it moves between, its
    // width, the frames to wait before showing (defaultWidth) and the frames counted (defaultHeight).
    var x: Float
        get() = offsetX
        set(value) { offsetX = value }
    var y: Float
        get() = offsetY
        set(value) { offsetY = value }
    var fromIndex: Int
        get() = velocityX
        set(value) { velocityX = value }
    var toIndex: Int
        get() = velocityY
        set(value) { velocityY = value }
    val width: Float get() = size
    val showDelay: Int get() = defaultWidth
    var frameCounter: Int
        get() = defaultHeight
        set(value) { defaultHeight = value }
}
