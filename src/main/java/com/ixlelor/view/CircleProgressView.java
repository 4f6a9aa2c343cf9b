/*
 * Spinner view that draws a 270-degree arc and rotates it by scheduling its own redraws while
 * visible.
 */
package com.ixlelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 转圈的加载指示
 */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int startAngle = 0;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width also serves as the drawing inset in onDraw.
        paint.setStrokeWidth(6f);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getPaintColor() {
        return paint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // The stroke is centred on the oval's edge, so insetting by the stroke width keeps it
        // inside the view bounds.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, startAngle, 270, false, paint);
        if (getVisibility() == VISIBLE) {
            // At 10 degrees every 30 ms, a full turn takes 36 frames, about 1.08 s; the modulo
            // keeps the angle within 0..350.
            startAngle = (startAngle + 10) % 360;
            // Self-scheduling stops as soon as a draw finds the view not VISIBLE.
            postInvalidateDelayed(30);
        }
    }
}
