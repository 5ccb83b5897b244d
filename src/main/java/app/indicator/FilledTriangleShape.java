/*
 * Fills an isosceles triangle with its apex up, fitted to the config's width and height around
 * (centerX, centerY), then turned by rotation degrees about that centre. Each draw rebuilds the
 * outline in a reused Path and Matrix; measure has nothing to compute.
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

public final class FilledTriangleShape implements IndicatorShape {

    /**
     * Must be non-null when draw runs; Intrinsics.checkNotNull throws otherwise.
     */
    public IndicatorConfig state;

    public IndicatorCallback config;

    public final Path path = new Path();

    public float rotation;

    public final Matrix matrix = new Matrix();

    public int centerX;

    public int centerY;

    /**
     * Only stored and returned; they do not change what is drawn.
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

    public FilledTriangleShape() {}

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
        // The color and fill style stay set on the caller's paint after the call returns.
        paint.setColor(state.color);
        paint.setStyle(Paint.Style.FILL);
        IndicatorConfig config2 = this.state;
        Intrinsics.checkNotNull(config2);
        int width = config2.width;
        IndicatorConfig config1 = this.state;
        Intrinsics.checkNotNull(config1);
        int height = config1.height;
        Matrix matrix = this.matrix;
        // Both reused objects are reset first so the previous frame's rotation and points are
        // discarded, not added to.
        matrix.reset();
        matrix.postRotate(this.rotation, (float) this.centerX, (float) this.centerY);
        Path path = this.path;
        path.reset();
        // Dividing by 2.0F keeps half pixels, so an odd height of 31 gives 15.5 rather than 15.
        float halfHeight = height / 2.0F;
        float halfWidth = width / 2.0F;
        // The centre is the middle of the bounding box, not the triangle's centroid. Width 40 and
        // height 30 at (100,100) give points (100,85), (80,115) and (120,115).
        path.moveTo((float) this.centerX, (float) this.centerY - halfHeight);
        path.lineTo((float) this.centerX - halfWidth, (float) this.centerY + halfHeight);
        path.lineTo((float) this.centerX + halfWidth, (float) this.centerY + halfHeight);
        path.close();
        // The rotation is applied to the finished outline, so the triangle turns about the box
        // centre.
        path.transform(matrix);
        canvas.drawPath(path, paint);
    }
}
