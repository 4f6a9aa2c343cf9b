package com.megvii.idcard.demo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ID-card demo's IDCardGuide (megvii demo view; not served): draws the card frame (portrait) and
 * gives its position as fractions of the view and in screen pixels.
 */
public class IDCardGuide extends View {
    private final Paint paint = new Paint();
    private boolean drawRect;
    private boolean matchLine;

    public IDCardGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    /** The frame as fractions of this view: card ratio 1.58, 80% of the narrow side. */
    public RectF getPosition() {
        float w = 0.8f;
        float h = w / 1.58f * getWidthRatio();
        return new RectF((1 - w) / 2, (1 - h) / 2, (1 + w) / 2, (1 + h) / 2);
    }

    float getWidthRatio() {
        return getHeight() == 0 ? 1f : (float) getWidth() / getHeight();
    }

    public RectF getScreenPosition() {
        RectF p = getPosition();
        int[] at = new int[2];
        getLocationOnScreen(at);
        return new RectF(at[0] + p.left * getWidth(), at[1] + p.top * getHeight(), at[0] + p.right * getWidth(), at[1] + p.bottom * getHeight());
    }

    public void setDrawRect(boolean drawRect) {
        this.drawRect = drawRect;
        invalidate();
    }

    public void setDrawMatchLine(boolean matchLine) {
        this.matchLine = matchLine;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawRect) {
            RectF p = getPosition();
            paint.setColor(matchLine ? Color.BLUE : Color.WHITE);
            canvas.drawRect(p.left * getWidth(), p.top * getHeight(), p.right * getWidth(), p.bottom * getHeight(), paint);
        }
    }
}
