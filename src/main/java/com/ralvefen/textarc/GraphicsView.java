/*
 * Draws a string along the upper half of an ellipse, sized to fit the view. onDraw works in two
 * passes that share hofset. While hofset is null, a pass picks the largest text size that fits,
 * builds the arc path and stores the leftover width in hofset, without drawing anything. Later
 * passes draw the text along that path, shifted by half the leftover. setText clears hofset so the
 * next frame measures again, and every onDraw ends with invalidate, so the view keeps redrawing.
 */
package com.ralvefen.textarc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import bls.merge.numbers.puzzle.games.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.res.ResourcesCompat;

import ads.internal.DefaultModeValues;

public final class GraphicsView extends View {
    public Float hofset = null;
    public float radius;
    public String text;
    public final Paint arcPaint;
    public final Path arcPath;

    public GraphicsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        text = "text in a half-circle // text in a half-circle ";
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, DefaultModeValues.CustomGraphicsView);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr…eable.CustomGraphicsView)");
        arcPath = new Path();
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(3.0f);
        arcPaint = new Paint(1);
        arcPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        arcPaint.setColor(Color.WHITE);
        // Attribute index 1 of the styled array supplies the text; when it is unset, the default
        // set above is kept.
        String string = obtainStyledAttributes.getString(1);
        text = string == null ? text : string;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float f;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Float measuredOffset = hofset;
        Path path = arcPath;
        Paint paint = arcPaint;
        if (measuredOffset == null) {
            paint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.barlow_semi_condensed_black));
            paint.setLetterSpacing(0.0f);
            // The loop below limits the text to 90% of the view width and the height of a capital
            // letter to 90% of this half height.
            float height = ((float) getHeight()) * 0.5f;
            float width = ((float) getWidth()) * 0.9f;
            String str = text;
            Intrinsics.checkNotNullParameter(str, "text");
            Paint measurePaint = new Paint();
            measurePaint.setTextSize(0.0f);
            float firstCharWidth = 0.0f;
            // Size starts at 0 and rises by 1 per pass, and fittingSize keeps the last size that
            // passed every check; 25 is used only when the first pass already stops, as it does
            // for an empty string.
            float fittingSize = 25.0f;
            // grow the text size until the text fills the width or a capital letter gets too tall
            while (true) {
                // The width test leaves room for one more character as wide as the first one.
                if (measurePaint.measureText(str) >= width - firstCharWidth) {
                    break;
                }
                Rect rect = new Rect();
                measurePaint.getTextBounds("H", 0, 1, rect);
                if (((float) (rect.height() + 0)) >= height - 0.1f * height) {
                    break;
                }
                if (str.length() <= 0) {
                    break;
                }
                float textSize = measurePaint.getTextSize();
                fittingSize = measurePaint.getTextSize();
                measurePaint.setTextSize(textSize + 1.0f);
                firstCharWidth = measurePaint.measureText(String.valueOf(str.charAt(0)));
            }
            // The fitted size is cut by 1% as a margin, e.g. 40 becomes 39.6.
            paint.setTextSize(fittingSize - (0.01f * fittingSize));
            // The oval spans the full width from half height down to the bottom. The arc starts at
            // 180° and sweeps 180°, so it runs from the oval's left point over its top, which sits
            // at mid-height, to its right point.
            RectF rectF = new RectF(0.0f, height, (float) getWidth(), height * 2.0f);
            path.reset();
            path.addArc(rectF, ((float) 180) - 0.0f, (((float) 180) * 1.0f) - 0.0f);
            // Leftover width is the oval's width minus the text width. A 400 px wide view with 300
            // px of text stores 100 and later draws from offset 50; a negative value draws from
            // the start of the path.
            hofset = Float.valueOf(rectF.width() - paint.measureText(text));
        } else {
            Intrinsics.checkNotNull(measuredOffset);
            float floatValue = measuredOffset.floatValue();
            String str2 = text;
            if (floatValue > 0.0f) {
                f = hofset / 2;
            } else {
                f = 0.0f;
            }
            canvas.drawTextOnPath(str2, path, f, 0.0f, paint);
        }
        // Without this call, the measuring pass, which draws nothing, would not be followed by a
        // drawing pass.
        invalidate();
    }

    public final Float getHofset() {
        return hofset;
    }

    public final float getRadius() {
        return radius;
    }

    public final void setHofset(Float f) {
        hofset = f;
    }

    public final void setRadius(float f) {
        radius = f;
    }

    public final void setText(String str) {
        Intrinsics.checkNotNullParameter(str, "_text");
        text = str;
        hofset = null;
    }
}
