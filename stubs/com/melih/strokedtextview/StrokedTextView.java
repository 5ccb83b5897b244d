// Stand-in for the StrokedTextView library (com.melih.strokedtextview), which is not served here:
// a TextView that outlines its text. Each draw paints the text once as a stroke in the stroke
// colour and width, then once normally on top. In XML the stroke is read from the attributes
// app:strokeColor (color) and app:strokeWidth (dimension), looked up by name in the app's
// resources (Material declares both), so the view needs no styleable of its own.
package com.melih.strokedtextview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Arrays;

public class StrokedTextView extends AppCompatTextView {
    private int strokeColor = Color.BLACK;
    private float strokeWidth;
    private boolean drawingStroke;

    public StrokedTextView(Context context) {
        this(context, null);
    }

    public StrokedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            readStrokeAttributes(context, attrs, defStyleAttr);
        }
    }

    private void readStrokeAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        int colorAttr = context.getResources().getIdentifier("strokeColor", "attr", context.getPackageName());
        int widthAttr = context.getResources().getIdentifier("strokeWidth", "attr", context.getPackageName());
        // obtainStyledAttributes wants the ids of the attributes it reads in ascending order.
        int[] wanted = colorAttr == 0 ? new int[] {widthAttr}
                : widthAttr == 0 ? new int[] {colorAttr} : new int[] {colorAttr, widthAttr};
        if (wanted[0] == 0) {
            return;
        }
        Arrays.sort(wanted);
        TypedArray values = context.obtainStyledAttributes(attrs, wanted, defStyleAttr, 0);
        try {
            for (int i = 0; i < wanted.length; i++) {
                if (!values.hasValue(i)) {
                    continue;
                }
                if (wanted[i] == colorAttr) {
                    strokeColor = values.getColor(i, strokeColor);
                } else {
                    strokeWidth = values.getDimension(i, strokeWidth);
                }
            }
        } finally {
            values.recycle();
        }
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    /** Width in pixels; 0 draws no stroke. */
    public void setStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            ColorStateList textColors = getTextColors();
            TextPaint paint = getPaint();
            drawingStroke = true;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColors);
            drawingStroke = false;
        }
        super.onDraw(canvas);
    }

    /** Switching colours between the two passes must not schedule yet another draw. */
    @Override
    public void invalidate() {
        if (!drawingStroke) {
            super.invalidate();
        }
    }
}
