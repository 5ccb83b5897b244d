package app.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * A view that draws each frame into an offscreen bitmap (mCanvasCache) through onDrawCache and
 * shows it; while running it asks for the next frame.
 */
abstract class BaseGameView(context: Context) : View(context) {
    var mCanvasCache: Canvas = Canvas()
    val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    var mViewWidth = 0
    var mViewHeight = 0
    /**
     * Read once at construction; rotation does not update it.
     */
    val mScreenHeight: Int = context.resources.displayMetrics.heightPixels
    var isRunning = false
    private var cache: Bitmap? = null

    /** Draws one frame into mCanvasCache. */
    abstract fun onDrawCache()

    /** Sets the board up once the view has its size. */
    abstract fun onInitCache()

    abstract fun onRelease()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bitmap.createBitmap throws on a zero size, so the previous cache is kept.
        if (w <= 0 || h <= 0) return
        mViewWidth = w
        mViewHeight = h
        // 4 bytes per pixel: 1080 x 1920 takes about 8.3 MB, and every size change allocates a new
        // bitmap.
        cache = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        mCanvasCache = Canvas(cache!!)
        // Runs on every size change, after mCanvasCache already points at the new bitmap.
        onInitCache()
    }

    override fun onDraw(canvas: Canvas) {
        // Draws nothing until the first non-zero size.
        val bitmap = cache ?: return
        // Cleared each frame, so onDrawCache always starts from a transparent bitmap.
        bitmap.eraseColor(Color.TRANSPARENT)
        onDrawCache()
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        // stop() ends the loop after the current frame.
        if (isRunning) postInvalidateOnAnimation()
    }

    // Draws from when it is on screen, as a drawing thread starts with its surface: the game board
    // that takes the tutorial's place mid-game is started by nothing else.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startRendering()
    }

    fun getmViewHeight(): Int = mViewHeight

    fun startRendering() {
        isRunning = true
        postInvalidateOnAnimation()
    }

    fun start() = startRendering()

    fun stop() {
        isRunning = false
    }

    fun stopThread() {
        stop()
        // Rendering stops before onRelease frees the board.
        onRelease()
    }
}
