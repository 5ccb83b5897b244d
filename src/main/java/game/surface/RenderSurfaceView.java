/*
 * A SurfaceView that renders each frame off screen into a bitmap sized to the surface and then
 * copies it onto the locked surface canvas. surfaceChanged builds the bitmap and its canvas, calls
 * onSizeReady and draws once. draw clears to the background color, lets the subclass paint through
 * drawFrame, and posts the result. draw and the bitmap swap share the instance lock.
 */
package game.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import bls.merge.numbers.puzzle.games.R;

public abstract class RenderSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public SurfaceHolder holder;

    /**
     * canvas draws into the bitmap. lockedCanvas is the surface canvas while a frame is open and
     * null otherwise.
     */
    public Canvas canvas, lockedCanvas;
    public Bitmap bitmap;
    /**
     * bottom always mirrors viewHeight once a size arrives.
     */
    public int viewWidth, viewHeight, bottom;

    public Paint paint;

    /**
     * Loaded from a color resource. setBgColor overrides it from the next frame on.
     */
    public int bgColor;

    public RenderSurfaceView(Context context) {
        super(context);

        {
            bgColor = getContext().getColor(R.color.custom_canvas_bg);

            lockedCanvas = null;

            holder = getHolder();
            holder.addCallback(this);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);

            setFocusable(true);
        }
    }

    public abstract void drawFrame();

    public abstract void onSizeReady();

    public final synchronized void draw() {
        boolean isSubmitted = false;
        boolean completed = false;
        try {
            // Skips the frame until surfaceChanged has made the bitmap, and also while a previous
            // surface canvas is still held.
            if (holder != null && bitmap != null && paint != null
                    && holder.getSurface().isValid() && lockedCanvas == null) {
                // lockCanvas can return null. drawFrame still paints the bitmap, but nothing is
                // copied or posted.
                lockedCanvas = holder.lockCanvas();
                {
                    canvas.drawColor(bgColor);

                    drawFrame();

                    if (lockedCanvas != null) {
                        lockedCanvas.drawBitmap(bitmap, 0, 0, paint);
                        isSubmitted = true;
                    }
                }
            }
            completed = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // after a failed frame the locked canvas is released as well
            if (holder != null && lockedCanvas != null && (isSubmitted || !completed)) {
                try {
                    // Clearing the field lets the next draw lock the surface again.
                    holder.unlockCanvasAndPost(lockedCanvas);
                    lockedCanvas = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public int getmViewHeight() {
        return viewHeight;
    }

    public void setmViewHeight(int mViewHeight) {
        this.viewHeight = mViewHeight;
    }

    public int getmViewWidth() {
        return viewWidth;
    }

    public void setBgColor(int color) {
        this.bgColor = color;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {
            // Repeat callbacks with an unchanged size are ignored, so the bitmap is rebuilt only
            // on a real resize.
            if (viewWidth != width || viewHeight != height) {
                viewWidth = width;
                viewHeight = height;
                bottom = viewHeight;

                Math.min(width, height);

                synchronized (this) {
                    // Done under the same lock as draw, so a frame never pairs the new bitmap with
                    // the old canvas. RGB_565 uses 2 bytes a pixel: a 1080×1920 surface costs
                    // 4,147,200 bytes.
                    bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);
                    canvas = new Canvas(bitmap);
                }

                // The subclass sizes its content before the first frame is drawn.
                onSizeReady();

                draw();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

}
