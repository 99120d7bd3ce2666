package com.aliyun.alink.auikit.wheelview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.aliyun.alink.auikit.wheelview.adapter.WheelAdapter;
import com.aliyun.alink.auikit.wheelview.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.FlingScrollTask;
import unnamed.ItemSelectedNotifier;
import unnamed.SmoothScrollTask;
import unnamed.WheelFlingListener;
import unnamed.WheelMessageHandler;

/**
 * A vertical picker wheel. The item at initPosition sits in the middle when totalScrollY is 0;
 * each row is maxTextHeight * 2.35 high. Dragging moves totalScrollY, a fling runs a
 * FlingScrollTask, and every scroll ends with a SmoothScrollTask that snaps to the nearest row
 * and reports the selection (message 3000 to the handler).
 */
public class WheelView extends View {

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    private static final float LINE_SPACING = 2.35F;
    private static final int VISIBLE_ROWS = 5;

    public Handler handler;
    public OnItemSelectedListener onItemSelectedListener;
    public int totalScrollY;
    public boolean isLoop = true;
    public int maxTextHeight;
    public int initPosition;

    private WheelAdapter adapter;
    private String label;
    private float textSize;
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new WheelMessageHandler(this);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        outPaint.setColor(Color.GRAY);
        centerPaint.setColor(Color.BLACK);
        linePaint.setColor(Color.LTGRAY);
        applyTextSize();
    }

    private void applyTextSize() {
        outPaint.setTextSize(textSize);
        centerPaint.setTextSize(textSize);
        Rect rect = new Rect();
        centerPaint.getTextBounds("8", 0, 1, rect);
        maxTextHeight = Math.max(1, rect.height());
    }

    private float itemHeight() {
        return maxTextHeight * LINE_SPACING;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        if (size > 0) {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            applyTextSize();
            requestLayout();
            invalidate();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setCurrentItem(int index) {
        cancelFuture();
        initPosition = index;
        totalScrollY = 0;
        invalidate();
    }

    /** The index of the row in the middle. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = initPosition + Math.round(totalScrollY / itemHeight());
        if (isLoop) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        return index;
    }

    /** Called by the handler when a scroll has settled. */
    public void onItemSelected() {
        if (onItemSelectedListener != null) {
            postDelayed(new ItemSelectedNotifier(this), 200L);
        }
    }

    private ScheduledExecutorService liveExecutor() {
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        return executor;
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /** Snaps to the nearest row. */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        float h = itemHeight();
        int offset = (int) (((totalScrollY % h) + h) % h);
        int distance = offset > h / 2 ? (int) (h - offset) : -offset;
        future = liveExecutor().scheduleWithFixedDelay(new SmoothScrollTask(this, distance), 0, 10, TimeUnit.MILLISECONDS);
    }

    /** Starts a fling with the given vertical speed. */
    public void scrollBy(float velocityY) {
        cancelFuture();
        future = liveExecutor().scheduleWithFixedDelay(new FlingScrollTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += (int) dy;
                if (!isLoop) {
                    float h = itemHeight();
                    int min = (int) (-initPosition * h);
                    int max = (int) ((getItemsCount() - 1 - initPosition) * h);
                    totalScrollY = Math.max(min, Math.min(max, totalScrollY));
                }
                invalidate();
                break;
            default:
                smoothScroll(ACTION.DAGGLE);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        int steps = (int) Math.floor(totalScrollY / h);
        float rest = totalScrollY - steps * h;
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + steps + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            Object item = adapter.getItem(index);
            String text = String.valueOf(item);
            float rowCenter = centerY + i * h - rest;
            boolean center = Math.abs(rowCenter - centerY) < h / 2;
            if (center && label != null) {
                text = text + label;
            }
            Paint paint = center ? centerPaint : outPaint;
            float x = (getWidth() - paint.measureText(text)) / 2f;
            canvas.drawText(text, x, rowCenter + maxTextHeight / 2f, paint);
        }
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        executor.shutdownNow();
        super.onDetachedFromWindow();
    }
}
