/*
 * Strokes the outline of a five-point star around (centerX, centerY) in the config's color and
 * stroke width, then turns it by rotation degrees. Outer points sit on radius and inner points on
 * innerRadius. measure computes innerRadius from radius and draw only reads it, so measure must
 * run after state is set and after radius changes. The outline is rebuilt in a reused Path on
 * every draw.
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

public final class StrokedStarShape implements IndicatorShape {

    /**
     * Both measure and draw dereference it through Intrinsics.checkNotNull, which throws while it
     * is null.
     */
    public IndicatorConfig state;

    public IndicatorCallback config;

    public final Path path = new Path();

    public float rotation;

    public final Matrix matrix = new Matrix();

    /**
     * Stays -1 until measure runs. draw uses it as it is, so an unmeasured star flips its inner
     * points through the centre.
     */
    public float innerRadius = -1.0F;

    public int centerX;

    public int centerY;

    // Star vertices lie every 36 degrees, starting from the top.
    public final float sin1 = (float) Math.sin(0.6283185307179586);

    /**
     * The angles in the pairs are 36, 72, 108, 144, 216, 252, 288 and 324 degrees. The 0 and 180
     * degree points sit straight above and below the centre and need no table.
     */
    public final float cos1 = (float) Math.cos(0.6283185307179586);

    public final float sin2 = (float) Math.sin(1.2566370614359172);

    public final float cos2 = (float) Math.cos(1.2566370614359172);

    public final float sin3 = (float) Math.sin(1.8849555921538759);

    public final float cos3 = (float) Math.cos(1.8849555921538759);

    public final float sin4 = (float) Math.sin(2.5132741228718345);

    public final float cos4 = (float) Math.cos(2.5132741228718345);

    public final float sin5 = (float) Math.sin(3.7699111843077517);

    public final float cos5 = (float) Math.cos(3.7699111843077517);

    public final float sin6 = (float) Math.sin(4.39822971502571);

    public final float cos6 = (float) Math.cos(4.39822971502571);

    public final float sin7 = (float) Math.sin(5.026548245743669);

    public final float cos7 = (float) Math.cos(5.026548245743669);

    public final float sin8 = (float) Math.sin(5.654866776461628);

    public final float cos8 = (float) Math.cos(5.654866776461628);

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

    public StrokedStarShape() {
        Math.sin(3.141592653589793);
        Math.cos(3.141592653589793);
    }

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

    // Inner radius of the star, derived from the outer radius.
    @Override
    public final void measure() {
        IndicatorConfig config1 = state;
        Intrinsics.checkNotNull(config1);
        // The expression reduces to radius·cos72/cos36, about 0.382·radius. Each inner point then
        // lands on the line between two outer points, so radius 50 gives about 19.1.
        this.innerRadius = (float) config1.radius * cos1 - (float) config1.radius * sin1 * sin1 / cos1;
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        IndicatorConfig state = this.state;
        Intrinsics.checkNotNull(state);
        paint.setColor(state.color);
        paint.setStyle(Paint.Style.STROKE);
        IndicatorConfig config2 = this.state;
        Intrinsics.checkNotNull(config2);
        // Stroke width, color and STROKE style stay set on the caller's paint after the call.
        paint.setStrokeWidth(config2.strokeWidth);
        IndicatorConfig config1 = this.state;
        Intrinsics.checkNotNull(config1);
        float radius = (float) config1.radius;
        Matrix matrix = this.matrix;
        // Clearing the reused matrix and path first stops the last frame's rotation and points
        // from carrying over.
        matrix.reset();
        matrix.postRotate(rotation, (float) centerX, (float) centerY);
        Path path = this.path;
        path.reset();
        // Vertices run clockwise on screen, outer and inner in turn. Screen y points down, so y
        // subtracts r·cos: angle 0 is straight up and 90 degrees would be straight right.
        path.moveTo((float) centerX, (float) centerY - radius);
        path.lineTo((float) centerX + innerRadius * sin1, (float) centerY - innerRadius * cos1);
        path.lineTo((float) centerX + radius * sin2, (float) centerY - radius * cos2);
        path.lineTo((float) centerX + innerRadius * sin3, (float) centerY - innerRadius * cos3);
        path.lineTo((float) centerX + radius * sin4, (float) centerY - radius * cos4);
        // The inner point at 180 degrees is directly below the centre at distance innerRadius.
        path.lineTo((float) centerX, (float) centerY + innerRadius);
        path.lineTo((float) centerX + radius * sin5, (float) centerY - radius * cos5);
        path.lineTo((float) centerX + innerRadius * sin6, (float) centerY - innerRadius * cos6);
        path.lineTo((float) centerX + radius * sin7, (float) centerY - radius * cos7);
        path.lineTo((float) centerX + innerRadius * sin8, (float) centerY - innerRadius * cos8);
        path.close();
        // The upright outline is rotated about the centre only after it is complete.
        path.transform(matrix);
        canvas.drawPath(path, paint);
    }
}
