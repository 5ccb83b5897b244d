/*
 * Strokes an isosceles triangle with its apex up, sized by the config's width and height around
 * (centerX, centerY) and turned by rotation degrees about that point. Each draw rebuilds the three
 * corners in a reused Path, rotates them with a reused Matrix and strokes them; measure has
 * nothing to do.
 */
package app.indicator;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import shape.IndicatorShape;
import config.IndicatorConfig;
import app.sampler.IndicatorCallback;

public final class StrokedTriangleShape implements IndicatorShape {

    /**
     * draw needs it non-null; Intrinsics.checkNotNull throws otherwise.
     */
    public IndicatorConfig state;

    public IndicatorCallback config;

    public final Path path = new Path();

    public float rotation;

    public final Matrix matrix = new Matrix();

    public int centerX;

    public int centerY;

    /**
     * Stored and returned only; neither affects the outline.
     */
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

    public StrokedTriangleShape() {}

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

    @Override
    public final void measure() {}

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        IndicatorConfig state = this.state;
        Intrinsics.checkNotNull(state);
        // The color, STROKE style and stroke width remain on the caller's paint after the call.
        paint.setColor(state.color);
        paint.setStyle(Paint.Style.STROKE);
        IndicatorConfig config2 = this.state;
        Intrinsics.checkNotNull(config2);
        paint.setStrokeWidth(config2.strokeWidth);
        IndicatorConfig config4 = this.state;
        Intrinsics.checkNotNull(config4);
        int width = config4.width;
        IndicatorConfig config3 = this.state;
        Intrinsics.checkNotNull(config3);
        int height = config3.height;
        Matrix matrix = this.matrix;
        // Reset first so the old rotation and corners are dropped instead of combined with the new
        // ones.
        matrix.reset();
        matrix.postRotate(this.rotation, (float) this.centerX, (float) this.centerY);
        Path path = this.path;
        path.reset();
        // Halves are floats, so an odd width of 25 gives 12.5 on each side.
        float halfHeight = height / 2.0F;
        float halfWidth = width / 2.0F;
        // The apex sits halfHeight above the box centre and the base halfHeight below it. Width 40
        // and height 30 at (100,100) give (100,85), (80,115) and (120,115).
        path.moveTo((float) this.centerX, (float) this.centerY - halfHeight);
        path.lineTo((float) this.centerX - halfWidth, (float) this.centerY + halfHeight);
        path.lineTo((float) this.centerX + halfWidth, (float) this.centerY + halfHeight);
        // close strokes the last side back to the apex and joins it as a corner.
        path.close();
        path.transform(matrix);
        canvas.drawPath(path, paint);
    }
}
