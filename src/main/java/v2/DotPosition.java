package v2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.graphics.DrawableBitmap;

/**
 * A board cell: where it is drawn (current), where it is heading (target) and its size. The board
 * reads current as posX/posY.
 */
public abstract class DotPosition {
    public int row;
    public int column;
    public float currentX, currentY;
    public float targetX, targetY;
    public float width, height;
    public float targetWidth, targetHeight;
    /** Rows fallen per step: a larger value makes the cell reach its target sooner. */
    public float fallSpeed = 1f;
    public float glowOffset;
    public float textScale;
    public float padding;
    public boolean paused;
    public boolean isHighlighted;
    public boolean isSwapSelected;
    public boolean isPreview;
    public boolean mergeAnimating;
    public DrawableBitmap baseBitmap;

    public DotPosition(Builder builder) {
        row = builder.row;
        column = builder.column;
        width = builder.width;
        height = builder.height;
        targetWidth = builder.targetWidth;
        targetHeight = builder.targetHeight;
        // A new cell starts at rest: current equals target, so moveTowardTarget changes nothing
        // until the target moves.
        currentX = targetX = builder.x;
        currentY = targetY = builder.y;
    }

    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * All position getters below read current, which is the cell's centre, not its corner.
     */
    public final float getPosX() { return currentX; }
    public final void setPosX(float x) { currentX = x; }
    public final float getPosY() { return currentY; }
    public final void setPosY(float y) { currentY = y; }
    public final float getX() { return currentX; }
    public final float getY() { return currentY; }

    public final float centerX() { return currentX; }
    public final float centerY() { return currentY; }
    public final float getCenterX() { return currentX; }
    public final float getCenterY() { return currentY; }

    public final RectF drawRect() {
        // A new RectF on each call, centred on current: width 40 at x 100 spans 80 to 120.
        return new RectF(currentX - width / 2f, currentY - height / 2f, currentX + width / 2f, currentY + height / 2f);
    }

    public final RectF boundsRect() {
        return drawRect();
    }

    /** One frame toward the target position. */
    public final void moveTowardTarget() {
        // A tenth of the cell height per frame, times fallSpeed but never below 1: height 100 with
        // fallSpeed 3 gives 30 per frame.
        float step = Math.max(fallSpeed, 1f) * height * 0.1f;
        currentX = approach(currentX, targetX, step);
        currentY = approach(currentY, targetY, step);
        // At rest the speed falls back to 1, so a faster fall does not carry into the next move.
        if (currentY == targetY && currentX == targetX) fallSpeed = 1f;
    }

    private static float approach(float from, float to, float step) {
        // Within one step it snaps to the target, so it never overshoots; a step of zero or less
        // (height 0) jumps straight there.
        if (step <= 0f || Math.abs(to - from) <= step) return to;
        return from < to ? from + step : from - step;
    }

    public static class Builder {
        public int row;
        public int column;
        public float width, height, targetWidth, targetHeight;
        public float x, y;

        public final void setPosition(float x, float y) {
            // These become both the current and target position of the built cell.
            this.x = x;
            this.y = y;
        }
    }
}
