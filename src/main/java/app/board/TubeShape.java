/*
 * A numbered board tile, drawn as a filled rounded rectangle with its value as a label, whose
 * position and size come from the fields and moveTowardTarget inherited from DotPosition. Each
 * draw call first steps the tile toward its target. Once the tile rests on its target row and is
 * not paused, draw advances a bounce held in offsetY: startBounce sets rising, later frames grow
 * offsetY to a peak, then shrink it back to zero. offsetY enlarges both the fill rect from
 * getBounds and the label size, and flags add a shadow, a dashed border, a stroke, a white outline
 * or a pulsing hint ring.
 */
package app.board;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import java.math.BigInteger;

import app.game.NumberUtils;
import app.graphics.DrawableBitmap;
import v2.DotPosition;

public final class TubeShape extends DotPosition {
    public BigInteger count = new BigInteger("0");
    public final int columns;
    public final int rows;
    public boolean shadowEnabled;
    public boolean dashedBorder;
    public boolean pulseHint;
    public boolean hintShown;
    public float offsetY;  // vertical offset of the bounce animation
    public boolean selected;
    public boolean rising;
    public DrawableBitmap animator;
    public boolean innerOutline;
    public float outlineRatio = 0.08f;
    public int color;
    public boolean strokeHighlight;
    public float cornerRadius = 25.99f;

    public TubeShape(Builder build) {
        super(build);
        Intrinsics.checkNotNullParameter(build, "build");
        new RectF();
        // The cell's column and row (the board sets them on the builder as column and row).
        this.columns = build.column;
        this.rows = build.row;
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        moveTowardTarget();
        // Nothing is drawn while the tile's bottom edge, currentY plus height, is at or above the
        // top of the canvas.
        if (this.currentY + this.height > 0.0f) {
            paint.setColor(this.color);
            float centerX = centerX();
            float centerY = centerY();
            if (this.currentY == this.targetY) {
                // The dashed border is cleared only once the tile is at rest: not selected, with
                // no bounce offset, and with both X and Y on target.
                if (!this.selected && this.offsetY == 0.0f && this.dashedBorder && this.currentX == this.targetX) {
                    this.dashedBorder = false;
                }
                if (!this.paused) {
                    // Trace with width 100, so step 5: rising takes offsetY through 0, 5, 10 and
                    // 15, and it stops at 15 because that reaches 12.5; the following frames take
                    // it to 10, 5, then 0, where it stays.
                    if (!this.rising) {
                        float offset = this.offsetY;
                        float step = width * 0.05f;
                        if (offset > (-1) * step && offset != 0.0f) {
                            this.offsetY = offset - step;
                        }
                        else if (offset < (-1) * step) {
                            // A negative offset also ends at 0: one more step takes it below minus
                            // one step, and this branch then resets it.
                            this.offsetY = 0.0f;
                        }
                    }
                    else {
                        float offset = this.offsetY;
                        this.offsetY = offset + (width * 0.05f);
                        if (this.offsetY >= (width * 0.125f)) {
                            this.rising = false;
                        }
                    }
                }
            }
            // Recomputed every frame as 40% of the width, so the 25.99 initial value holds only
            // before the first draw.
            this.cornerRadius = width * 0.4f;
            // Shadow and style are set on a copy; the caller's paint receives only the fill colour
            // set above and the label colour set further down.
            Paint paint_clone = new Paint(paint);
            if (this.shadowEnabled) {
                paint_clone.setShadowLayer(width * 0.2f, 0.0f, 2.0f, paint_clone.getColor());
            }
            if (this.dashedBorder) {
                Paint paint_border = new Paint(paint_clone);
                paint_border.setColor(-1);
                paint_border.setStyle(Paint.Style.STROKE);
                paint_border.setStrokeWidth(5.0f);
                paint_border.setPathEffect(new DashPathEffect(new float[]{20.0f, 10.0f}, 0.0f));
                // offsetY is set to 2.5% of the width only to push the dashed square outward
                // around the tile, then set back to 0 at the end of this block, so while the
                // border is on, any bounce offset is cleared every frame.
                this.offsetY = width * 0.025f;
                RectF borderRect = new RectF(centerX - (width / 2.0f) - this.offsetY, centerY - (this.height / 2.0f) - this.offsetY, (width / 2.0f) + centerX + this.offsetY, (this.height / 2.0f) + centerY + this.offsetY);
                Path path = new Path();
                path.addRect(borderRect, Path.Direction.CW);
                canvas.drawPath(path, paint_border);
                this.offsetY = 0.0f;
            }
            paint_clone.setStyle(Paint.Style.FILL);
            // getBounds includes offsetY, so during a bounce the fill grows by offsetY on every
            // side.
            canvas.drawRoundRect(getBounds(), this.cornerRadius, this.cornerRadius, paint_clone);
            if (this.strokeHighlight) {
                paint_clone.setStyle(Paint.Style.STROKE);
                paint_clone.setStrokeWidth(10.0f);
                paint_clone.setColor(darken(this.color));
                canvas.drawRoundRect(centerX - (width / 2.0f) - this.offsetY, centerY - (this.height / 2.0f) - this.offsetY, (width / 2.0f) + centerX + this.offsetY, (this.height / 2.0f) + centerY + this.offsetY, this.cornerRadius, this.cornerRadius, paint_clone);
            }
            if (this.innerOutline) {
                Paint paint_innerOutline = new Paint();
                paint_innerOutline.setColor(-1);
                paint_innerOutline.setStyle(Paint.Style.STROKE);
                paint_innerOutline.setStrokeWidth(3.0f);
                // A white 3-pixel ring extended by outlineRatio of the width and height on each
                // side, so it lies outside the fill; with width 100 that is 8 pixels, and it
                // ignores offsetY.
                canvas.drawRoundRect(centerX - (width / 2.0f) - (width * this.outlineRatio), centerY - (this.height / 2.0f) - (this.height * this.outlineRatio), (width / 2.0f) + centerX + (width * this.outlineRatio), (this.height / 2.0f) + centerY + (this.height * this.outlineRatio), this.cornerRadius, this.cornerRadius, paint_innerOutline);
            }
            if (this.pulseHint && this.currentY == this.targetY) {
                // hintShown makes the delayed bounce post only once, while the ring below is drawn
                // on every frame that the tile rests on its target row.
                if (!this.hintShown) {
                    this.hintShown = true;
                    // Runs startBounce on the main thread after 200 ms; if a bounce is still
                    // running at that moment, startBounce does nothing.
                    new Handler(Looper.getMainLooper()).postDelayed(this::startBounce, 200);
                }
                float hintX = centerX();
                float hintY = centerY();
                Paint paint_hint = new Paint();
                paint_hint.setColor(darken(this.color));
                paint_hint.setStyle(Paint.Style.STROKE);
                paint_hint.setStrokeWidth(5.0f);
                canvas.drawRoundRect(hintX - (width / 2.0f) - (width * this.outlineRatio), hintY - (this.height / 2.0f) - (this.height * this.outlineRatio), (width / 2.0f) + hintX + (width * this.outlineRatio), (this.height / 2.0f) + hintY + (this.height * this.outlineRatio), this.cornerRadius, this.cornerRadius, paint_hint);
            }
            String label = NumberUtils.INSTANCE.format(this.count);
            float textSize;
            // Longer labels get smaller text, as a fraction of height: 1 character 60%, 2
            // characters 50%, 3 characters 40%, any other length 35%. With height 80, a
            // two-character label gets size 40.
            if (label.length() == 1) {
                textSize = this.height * 0.6f;
            }
            else if (label.length() == 2) {
                textSize = this.height * 0.5f;
            }
            else if (label.length() != 3) {
                textSize = this.height * 0.35f;
            }
            else {
                textSize = this.height * 0.4f;
            }
            // Labels listed in NumberUtils.blackTextLabels are drawn opaque black (0xFF000000) and
            // all others white (-1); this colour is written to the caller's paint.
            paint.setColor(NumberUtils.blackTextLabels.contains(label) ? -16777216 : -1);
            Paint paint_couunt = new Paint(paint);
            paint_couunt.setTextSize(this.offsetY + textSize);
            // The baseline sits 35% of the text size below the centre, which roughly centres the
            // glyphs vertically.
            canvas.drawText(label, centerX(), (textSize * 0.35f) + centerY(), paint_couunt);
        }
    }

    /**
     * The cell rect is centred on centerX and centerY and enlarged by offsetY on each side. With
     * width and height 100 centred at 50,50 and offsetY 10, it is -10,-10,110,110.
     */
    public final RectF getBounds() {
        float centerX = centerX();
        float centerY = centerY();
        return new RectF(centerX - (width / 2.0f) - this.offsetY,
                centerY - (this.height / 2.0f) - this.offsetY,
                (width / 2.0f) + centerX + this.offsetY,
                (this.height / 2.0f) + centerY + this.offsetY);
    }

    /**
     * Moves each colour channel halfway toward 255 and keeps alpha, so the result is lighter. For
     * example, red 100 becomes 100 plus 155 times 0.5, which is 177.5, truncated to 177.
     */
    public static int darken(int baseColor) {
        int a = Color.alpha(baseColor);
        int r = (int) (Color.red(baseColor) + (255 - Color.red(baseColor)) * 0.5f);
        int g = (int) (Color.green(baseColor) + (255 - Color.green(baseColor)) * 0.5f);
        int b = (int) (Color.blue(baseColor) + (255 - Color.blue(baseColor)) * 0.5f);
        return Color.argb(a, r, g, b);
    }

    /**
     * Starts a bounce only from rest, meaning not rising and offsetY at 0, so calls made during a
     * bounce do not restart it; the motion itself happens frame by frame in draw.
     */
    public final void startBounce() {
        if (!this.rising && this.offsetY == 0.0f) {
            this.rising = true;
            this.offsetY = 0.0f;
        }

    }

    // The board reads and writes these as number and isSelected.
    public final BigInteger getNumber() { return count; }
    public final void setNumber(BigInteger number) { count = number; }
    /**
     * Selection affects drawing only by keeping the dashed border from being cleared; it does not
     * start a bounce on its own.
     */
    public final boolean isSelected() { return selected; }
    public final void setSelected(boolean selected) { this.selected = selected; }

    public final void animateSelection() {
        startBounce();
    }

    // The tutorial board (animation.BoardView, StageSetupTask) reads these under its own names.
    public boolean isBlinking;
    public final boolean isShouldDrawShadow() { return shadowEnabled; }
    public final void setShouldDrawShadow(boolean shadow) { shadowEnabled = shadow; }
    public final boolean isStrokeColored() { return strokeHighlight; }
    public final void setStrokeColored(boolean stroke) { strokeHighlight = stroke; }
    public final float getCellWidth() { return targetWidth; }
    public final float getCellHeight() { return targetHeight; }
    /** The rect the tile's fill is drawn in (grows with the bounce). */
    public final RectF contentRect() { return getBounds(); }
    /** The tile's cell rect. */
    public final RectF outerRect() { return drawRect(); }
    /** Shows a change of selection: the tile bounces. */
    public final void refresh() { animateSelection(); }

    public static final class Builder extends DotPosition.Builder {
        public int columns;
        public int rows;

        // The tutorial board sets the cell's full size as maxWidth and maxHeight.
        public final float getMaxWidth() { return targetWidth; }
        public final void setMaxWidth(float width) { targetWidth = width; }
        public final float getMaxHeight() { return targetHeight; }
        public final void setMaxHeight(float height) { targetHeight = height; }
    }
}
