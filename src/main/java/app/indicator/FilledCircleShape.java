/*
 * Paints a solid circle of the config's radius and color at (centerX, centerY). measure does
 * nothing, so draw reads everything straight from state on each call.
 */
package app.indicator;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Paint;

import shape.IndicatorShape;
import config.IndicatorConfig;
import app.sampler.IndicatorCallback;

public final class FilledCircleShape implements IndicatorShape {

    /**
     * Must be non-null by the time draw runs, or Intrinsics.checkNotNull throws.
     */
    public IndicatorConfig state;

    public IndicatorCallback config;

    public int centerX;

    public int centerY;

    /**
     * total and index are only stored and returned; drawing ignores both.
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

    public FilledCircleShape() {}

    @Override
    public final void setRotation(float rotate) {}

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
    public final void draw(Canvas canvas, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        IndicatorConfig state = this.state;
        Intrinsics.checkNotNull(state);
        // The color and FILL style are written into the caller's paint and stay set afterwards, so
        // a shared paint carries them into whatever is drawn next.
        paint.setColor(state.color);
        paint.setStyle(Paint.Style.FILL);
        IndicatorConfig config2 = this.state;
        Intrinsics.checkNotNull(config2);
        canvas.drawCircle((float) this.centerX, (float) this.centerY, config2.radius, paint);
    }

    @Override
    public final void measure() {}
}
