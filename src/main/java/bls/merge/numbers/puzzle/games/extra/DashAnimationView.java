/*
 * Draws a white dashed outline of a rounded rectangle filling the view. Each draw shifts the dash
 * phase by one unit and requests another draw right away, so the dashes appear to crawl around the
 * border without end.
 */
package bls.merge.numbers.puzzle.games.extra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public final class DashAnimationView extends View {

    /**
     * A stroke-only paint whose dash effect is replaced on every draw so the new phase takes
     * effect.
     */
    public final Paint paint = new Paint();
    public float dashOffset = 0f;
    public final float dashOn = 30f;
    public final float dashOff = 15f;
    public final float cornerRadius = 20f;

    public DashAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(10f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOff}, 0f));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Create a rounded rectangle path
        Path path = new Path();
        path.addRoundRect(0f, 0f, getWidth(), getHeight(), cornerRadius, cornerRadius, Path.Direction.CW);

        // Update the dash offset for animation
        dashOffset += 1f;
        // The phase wraps at one dash period, 30 + 15 = 45. Starting from 0, draws use phases 1
        // through 44, then 45 resets to 0, so the pattern repeats every 45 frames.
        if (dashOffset >= dashOn + dashOff) {
            dashOffset = 0f;
        }

        paint.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOff}, dashOffset));
        canvas.drawPath(path, paint);
        // Invalidating from inside onDraw schedules the next frame at once, which drives the
        // animation without a separate animator.
        invalidate();
    }
}
