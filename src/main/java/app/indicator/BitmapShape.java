/*
 * Draws a bitmap from the IndicatorConfig, centred on (centerX, centerY), stretched to the
 * config's width and height and turned by rotation degrees. measure turns that size into scaleX
 * and scaleY, and draw only reads them. So measure has to run again after the bitmap or size
 * changes, or draw keeps the old factors.
 */
package app.indicator;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import shape.IndicatorShape;
import config.IndicatorConfig;
import app.sampler.IndicatorCallback;

public final class BitmapShape implements IndicatorShape {

    /**
     * Read by both measure and draw; Intrinsics.checkNotNull throws if it is still null when
     * either one runs.
     */
    public IndicatorConfig state;

    public IndicatorCallback config;

    /**
     * Shared by every draw call and reset at its start, so transforms from the previous frame
     * never pile up.
     */
    public final Matrix matrix = new Matrix();

    /**
     * Stays 1 until measure sees a bitmap, so an unmeasured shape draws the bitmap at its natural
     * pixel size.
     */
    public float scaleX = 1f;

    public float scaleY = 1f;

    public int centerX;

    public int centerY;

    public float rotation;

    public int total;

    public int index;

    @Override
    public final IndicatorCallback getConfig() {
        return config;
    }

    @Override
    public final void setConfig(IndicatorCallback callback) {
        this.config = callback;
    }

    @Override
    public final int getCenterX() {
        return centerX;
    }

    @Override
    public final void setCenterX(int integer) {
        this.centerX = integer;
    }

    @Override
    public final int getCenterY() {
        return centerY;
    }

    @Override
    public final void setCenterY(int integer) {
        this.centerY = integer;
    }

    public BitmapShape() {}

    @Override
    public final void setRotation(float rotate) {
        this.rotation = rotate;
    }

    @Override
    public final int getTotal() {
        return total;
    }

    @Override
    public final void setTotal(int count) {
        this.total = count;
    }

    @Override
    public final int getIndex() {
        return index;
    }

    @Override
    public final void setIndex(int position) {
        this.index = position;
    }

    @Override
    public final IndicatorConfig getState() {
        return state;
    }

    // Scales the bitmap to the configured width and height.
    @Override
    public final void measure() {
        IndicatorConfig state = this.state;
        Intrinsics.checkNotNull(state);
        Bitmap bitmap = state.bitmap;
        // With no bitmap, both scale factors keep their previous values. Example: a config of
        // 100x80 with a 50x40 bitmap gives scaleX 2 and scaleY 2.
        if (bitmap != null) {
            IndicatorConfig config1 = this.state;
            Intrinsics.checkNotNull(config1);
            float width = (float) config1.width;
            int bitmapWidth = bitmap.getWidth();
            this.scaleX = width / (float) bitmapWidth;
            IndicatorConfig config2 = this.state;
            Intrinsics.checkNotNull(config2);
            int height = config2.height;
            int bitmapHeight = bitmap.getHeight();
            this.scaleY = (float) height / (float) bitmapHeight;
        }
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        IndicatorConfig state = this.state;
        Intrinsics.checkNotNull(state);
        Bitmap src = state.bitmap;
        // Without a bitmap nothing is drawn and the paint is not touched.
        if (src != null) {
            Matrix matrix = this.matrix;
            matrix.reset();
            // Order matters: moving the bitmap's centre to the origin first makes the scale grow
            // it about its own centre, not about its corner. With a 50x40 bitmap, scale 2 and
            // centre (200,300), corner (0,0) goes to (-25,-20), then (-50,-40), then (150,260),
            // before the turn about that same centre.
            matrix.postTranslate(-(float) src.getWidth() / 2.0F, -(float) src.getHeight() / 2.0F);
            matrix.postScale(this.scaleX, this.scaleY);
            matrix.postTranslate((float) this.centerX, (float) this.centerY);
            matrix.postRotate(this.rotation, (float) this.centerX, (float) this.centerY);
            canvas.drawBitmap(src, matrix, paint);
        }
    }
}
