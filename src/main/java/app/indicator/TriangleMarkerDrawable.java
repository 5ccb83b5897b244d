package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.sampler.IndicatorCallback;
import config.IndicatorConfig;
import shape.IndicatorShape;

/**
 * The filled rectangle particle (ShapeType.RECTANGLE, the shape the merge and break bursts use):
 * width by height around its centre, turned by its rotation, drawn while visible.
 */
public final class TriangleMarkerDrawable implements IndicatorShape {
    /**
     * There is no setter for state in this class, so it is assigned through the public field.
     * Until then nothing is drawn.
     */
    public IndicatorConfig state;
    public IndicatorCallback config;
    public boolean visible;
    public float rotation;
    public int centerX;
    public int centerY;
    public int total;
    public int index;

    @Override
    public IndicatorCallback getConfig() { return config; }

    @Override
    public void setConfig(IndicatorCallback callback) { this.config = callback; }

    @Override
    public int getCenterX() { return centerX; }

    @Override
    public void setCenterX(int x) { this.centerX = x; }

    @Override
    public int getCenterY() { return centerY; }

    @Override
    public void setCenterY(int y) { this.centerY = y; }

    @Override
    public void setRotation(float rotation) { this.rotation = rotation; }

    @Override
    public int getTotal() { return total; }

    @Override
    public void setTotal(int total) { this.total = total; }

    @Override
    public int getIndex() { return index; }

    @Override
    public void setIndex(int index) { this.index = index; }

    @Override
    public IndicatorConfig getState() { return state; }

    /**
     * Does nothing, because the size is read from state at each draw.
     */
    @Override
    public void measure() {}

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (!visible || state == null) return;
        // The paint is shared, so its colour and style are overwritten on every draw and not
        // restored.
        paint.setColor(state.color);
        paint.setStyle(Paint.Style.FILL);
        // With width 20 and height 10 the rectangle spans centerX - 10 to centerX + 10 and centerY
        // - 5 to centerY + 5.
        float halfW = state.width / 2f;
        float halfH = state.height / 2f;
        // Save and restore keep the rotation from carrying over to later draws on the same canvas.
        canvas.save();
        // Rotation is in degrees, about the particle's own centre.
        canvas.rotate(rotation, centerX, centerY);
        canvas.drawRect(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH, paint);
        canvas.restore();
    }
}
