package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import wheel.listener.WheelFlingListener;
import wheel.model.PickerViewData;
import wheel.task.InertiaTask;
import wheel.task.SmoothScrollTask;
import wheel.task.WheelMessageHandler;

/**
 * Stand-in for Android-PickerView's WheelView (not served): a column of items that is dragged or flung and
 * snaps to the item in the middle. Its fling, snap and message steps are the tree's wheel.task and
 * wheel.listener classes.
 */
public class WheelView extends View {
    public enum ACTION { CLICK, FLING, DAGGLE }

    private static final int VISIBLE_ITEMS = 5;

    private final Handler handler = new WheelMessageHandler(this);
    private final GestureDetector gestureDetector;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScheduledFuture<?> future;
    private OnItemSelectedListener listener;
    private List<?> items = Collections.emptyList();
    private int initPosition;
    private int totalScrollY;
    private final float itemHeight;
    private int textColorCenter = Color.BLACK;
    private float lastY;
    private float downY;

    public WheelView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = paint.getTextSize() * 2.4f;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
    }

    /**
     * This takes a plain list, whereas the library's WheelView takes a WheelAdapter through
     * setAdapter.
     */
    public void setItems(List<?> items) {
        cancelFuture();
        this.items = items == null ? Collections.emptyList() : items;
        initPosition = 0;
        totalScrollY = 0;
        invalidate();
    }

    public void setCurrentItem(int index) {
        cancelFuture();
        initPosition = Math.max(0, Math.min(index, Math.max(0, items.size() - 1)));
        totalScrollY = 0;
        invalidate();
    }

    /** The item in the middle. */
    public int getCurrentItem() {
        if (items.isEmpty()) {
            return 0;
        }
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * This always returns false, because this wheel has no cyclic mode; the library's wheel loops
     * after setCyclic(true).
     */
    public boolean isLoop() {
        return false;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(int totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /** Flings at the given speed (pixels per second); the snap follows when it slows down. */
    public void scrollBy(float velocityY) {
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new InertiaTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /** Snaps to the nearest item. */
    public void smoothScroll(ACTION action) {
        snap(0);
    }

    private void snap(int extra) {
        cancelFuture();
        float rest = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
        int offset = (int) (rest > itemHeight / 2 ? itemHeight - rest : -rest) + extra;
        future = executor.scheduleWithFixedDelay(new SmoothScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    public void onItemSelected() {
        if (listener != null) {
            listener.onItemSelected(getCurrentItem());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float top = -initPosition * itemHeight;
                float bottom = (items.size() - 1 - initPosition) * itemHeight;
                totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            default:
                // a tap moves the tapped item to the middle, a drag snaps to the nearest one
                boolean tap = Math.abs(event.getY() - downY) < itemHeight / 4;
                snap(tap ? (int) (Math.round((event.getY() - getHeight() / 2f) / itemHeight) * itemHeight) : 0);
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (itemHeight * VISIBLE_ITEMS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        float shift = totalScrollY % itemHeight;
        int first = initPosition + (int) (totalScrollY / itemHeight);
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = first + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            paint.setColor(i == 0 ? textColorCenter : Color.GRAY);
            Object item = items.get(index);
            String text = item instanceof PickerViewData ? ((PickerViewData) item).getPickerViewText() : String.valueOf(item);
            canvas.drawText(text, getWidth() / 2f, middle + i * itemHeight - shift + paint.getTextSize() / 3, paint);
        }
    }
}
