/*
 * Base view for charts drawn over optional axes. On the first draw after a size change or a reDraw
 * call, the main rectangle is rebuilt from the view padding and narrowed by the overridable
 * narrowMainRect, and its bottom-left corner becomes the axis origin. Each onDraw then draws the
 * enabled axes and hands fresh copies of that rectangle to beforeDraw and drawChart, so subclasses
 * can shrink their copy freely.
 */
package com.aliyun.alink.page.health.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtils;

public abstract class BaseCoordinateView extends View {

    /**
     * Cached main rectangle; null means it must be rebuilt on the next draw.
     */
    private RectF mRealRect0;

    /**
     * Scratch copies of mRealRect0, refilled on every draw and allocated along with it in
     * initRealRect.
     */
    private RectF mRealRect1;

    private RectF mRealRect2;

    private Paint mXAxisPaint;

    private Paint mYAxisPaint;

    private PointF mOriginPoint;

    public static final String TAG = "MChartView";

    private boolean mNeedXAxis = true;

    private boolean mNeedYAxis = true;

    public BaseCoordinateView(Context context) {
        super(context);
        init0(null);
    }

    public BaseCoordinateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init0(attrs);
    }

    private void init0(AttributeSet attrs) {

        float d2p = DensityUtils.dp2px(getContext(), 1f);
        float mainLSW = 1.0f * d2p;
        mXAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mXAxisPaint.setStrokeWidth(1.0f);
        mXAxisPaint.setColor(0xffcccccc);
        mXAxisPaint.setStyle(Paint.Style.FILL);

        mYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mYAxisPaint.setStrokeWidth(1f * d2p);
        mYAxisPaint.setColor(0xffcccccc);
        mYAxisPaint.setStyle(Paint.Style.FILL);

        mOriginPoint = new PointF();
    }

    /**
     * Forces the rectangle, and with it the origin, to be recomputed on the next draw.
     */
    public void reDraw() {
        mRealRect0 = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRealRect0 = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRealRect0 = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skips drawing until the view has a size.
        if (getWidth() + getHeight() <= 0) {
            return;
        }

        if (mRealRect0 == null) {
            initRealRect();
        }
        if (mNeedXAxis) {
            drawXAxis(canvas);
        }
        if (mNeedYAxis) {
            drawYAxis(canvas);
        }
        // Copies are needed because subclasses change their rectangle; DataDetailChartViewBase,
        // for example, trims the right edge inside drawChart.
        mRealRect1.set(mRealRect0);
        mRealRect2.set(mRealRect0);
        beforeDraw(canvas, mRealRect1);
        drawChart(canvas, mRealRect2);
    }

    /**
     * 根据内边距和子类的收缩设定,计算主绘制区域的实际UI尺寸
     */
    private void initRealRect() {
        mRealRect0 = new RectF();
        mRealRect0.left = getPaddingLeft();
        mRealRect0.right = getWidth() - getPaddingRight();
        mRealRect0.top = getPaddingTop();
        mRealRect0.bottom = getHeight() - getPaddingBottom();

        narrowMainRect(mRealRect0);

        mOriginPoint.set(mRealRect0.left, mRealRect0.bottom);

        mRealRect1 = new RectF();
        mRealRect2 = new RectF();
    }

    abstract protected void drawChart(Canvas canvas, RectF chartRect);

    protected void needXAxis(boolean xAxis) {
        mNeedXAxis = xAxis;
    }

    protected void needYAxis(boolean yAxis) {
        mNeedYAxis = yAxis;
    }

    protected void beforeDraw(Canvas canvas, RectF mainRect) {

    }

    /**
     * The default passes 5dp to DensityUtils.narrowRectF; subclasses may replace it.
     */
    protected void narrowMainRect(RectF mainRect) {
        DensityUtils.narrowRectF(mainRect, DensityUtils.dp2px(getContext(), 5f));
    }

    public Paint getXAxisPaint() {
        return mXAxisPaint;
    }

    public Paint getYAxisPaint() {
        return mYAxisPaint;
    }

    private void drawXAxis(Canvas canvas) {
        float offset = getXAxisOffset();
        canvas.drawLine(mOriginPoint.x, mOriginPoint.y + offset,
                mRealRect0.right, mOriginPoint.y + offset, mXAxisPaint);
    }

    /**
     * Half the stroke width moves the line below the origin, so it sits just outside the
     * rectangle; with the 1px x-axis stroke that is 0.5px.
     */
    protected float getXAxisOffset() {
        return mXAxisPaint.getStrokeWidth() / 2f;
    }

    private void drawYAxis(Canvas canvas) {
        float offset = getYAxisOffset();
        canvas.drawLine(mOriginPoint.x - offset,
                mOriginPoint.y,
                mOriginPoint.x - offset, mRealRect0.top, mYAxisPaint);
    }

    /**
     * Likewise moves the y axis left of the origin by half of its 1dp stroke.
     */
    protected float getYAxisOffset() {
        return mYAxisPaint.getStrokeWidth() / 2f;
    }
}
