package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.sampler.IndicatorCallback;
import config.IndicatorConfig;

/**
 * One particle of a burst (app.indicator.*): its look (state: colour, size, rotation), the motion
 * it follows (config: an IndicatorCallback), where it is drawn (centerX, centerY) and the anchor it
 * started from (index, total).
 */
public interface IndicatorShape {
    IndicatorCallback getConfig();

    void setConfig(IndicatorCallback callback);

    int getCenterX();

    void setCenterX(int x);

    int getCenterY();

    void setCenterY(int y);

    /**
     * Rotation can be set but not read back through this interface.
     */
    void setRotation(float rotation);

    int getTotal();

    void setTotal(int total);

    int getIndex();

    /**
     * Index is this shape's anchor among total anchors; the two are set together.
     */
    void setIndex(int index);

    /**
     * The look that measure() reads, so set its size first.
     */
    IndicatorConfig getState();

    /** Works out what the shape derives from its state, once its size is set. */
    void measure();

    void draw(Canvas canvas, Paint paint);
}
