/*
 * Outlines a circle of the config's radius, color and strokeWidth at (centerX, centerY). Rotation
 * is dropped and measure does nothing, so draw reads all it needs from state on each call.
 */
package app.indicator;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Paint;

import shape.IndicatorShape;
import config.IndicatorConfig;
import app.sampler.IndicatorCallback;

public final class StrokedCircleShape implements IndicatorShape {

    /**
     * Needs to be non-null before draw; Intrinsics.checkNotNull throws while it is null.
     */
    public IndicatorConfig state;

    public IndicatorCallback config;

    public int centerX;

    public int centerY;

    /**
     * Kept only for the getters; drawing uses neither total nor index.
     */
    public int total;

    public int index;

    @Override
    public final IndicatorCallback getConfig() { return config; }

    @Override
    public final void setConfig(IndicatorCallback callback) {
        this.config = callback;
    }

    @Override
    public final int getCenterX() { return centerX; }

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

    @Override
    public final void measure() {}

    public StrokedCircleShape() {}

    @Override
    public final void setRotation(float f) {}

    @Override
    public final int getTotal() {
        return total;
    }

    @Override
    public final void setTotal(int count) {
        total = count;
    }

    @Override
    public final int getIndex() {
        return index;
    }

    @Override
    public final void setIndex(int position) {
        index = position;
    }

    @Override
    public final IndicatorConfig getState() {
        return state;
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        IndicatorConfig state = this.state;
        Intrinsics.checkNotNull(state);
        // Color, stroke width and STROKE style all stay set on the caller's paint after draw
        // returns.
        paint.setColor(state.color);
        IndicatorConfig config2 = this.state;
        Intrinsics.checkNotNull(config2);
        paint.setStrokeWidth(config2.strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        IndicatorConfig config3 = this.state;
        Intrinsics.checkNotNull(config3);
        // The stroke is centred on the outline, so the ring reaches strokeWidth/2 past radius on
        // both sides: radius 20 with width 4 covers 18 to 22 from the centre.
        canvas.drawCircle((float) this.centerX, (float) this.centerY, config3.radius, paint);
    }
}
