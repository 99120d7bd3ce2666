/*
 * Shows orange bars with no Y axis and 5dp-wide bars. A light line runs along the top of the plot,
 * and when a target is set a second line is drawn at the target's height. HistogramChartView's
 * constructor calls init, and init loads sample data through showExample. That happens before this
 * class's field initializers and constructor body run. So mTarget is still 0 at that point, every
 * sample bar is marked highlighted, and the paints used by drawChart are created only afterwards.
 */
package com.aliyun.alink.page.health.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;

public class HealthStepNumbChartView extends HistogramChartView {
    private PointF mOriginPoint;
    private Paint mXAxisPaint;
    private Paint mXTargetAxisPaint;
    /**
     * -1 means no target, and no target line is drawn.
     */
    private float mTarget = -1;

    public HealthStepNumbChartView(Context context) {
        this(context, null);
    }

    public HealthStepNumbChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setColors(Color.parseColor("#4cf5a623"), Color.parseColor("#f5a623"));

        mOriginPoint = new PointF();
        mXAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mXAxisPaint.setStrokeWidth(1);
        mXAxisPaint.setColor(Color.parseColor("#eaeaea"));
        mXAxisPaint.setStyle(Paint.Style.FILL);
        mXTargetAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mXTargetAxisPaint.setStrokeWidth(1);
        mXTargetAxisPaint.setColor(Color.parseColor("#4cf5a623"));
        mXTargetAxisPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void init() {
        super.init();
        needYAxis(false);

        setRectWidth(DensityUtils.dp2px(getContext(), 5f));

        showExample();
    }

    private void showExample() {
        List<ChartItem> items = new ArrayList<ChartItem>();
        // Seven sample bars with values 40, 50, ... 100.
        for (int i = 4; i <= 10; i++) {
            ChartItem item = new ChartItem();
            item.value = i * 10;
            item.highlighted = item.value >= mTarget;
            items.add(item);
        }
        setDatas(items, true);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF rect) {
        // Unlike the base class, the origin here is the top-left corner, because the extra lines
        // are measured from the top.
        mOriginPoint.set(rect.left, rect.top);
        drawTopXAxis(canvas, rect);
        if (mTarget != -1) {
            drawTargetXAxis(canvas, rect);
        }
        // The lines are drawn before the bars, so the bars are painted over them.
        super.drawChart(canvas, rect);
    }

    public void setTarget(float target) {
        mTarget = target;
    }

    private void drawTargetXAxis(Canvas canvas, RectF rect) {
        // Maps the target to a height in units of MAX. For example, MAX 200 and target 100 give y
        // = bottom - 0.5 * height, the vertical middle.
        float y = rect.bottom - mTarget / MAX * rect.height();
        canvas.drawLine(mOriginPoint.x, y, rect.right, y, mXTargetAxisPaint);
    }

    private void drawTopXAxis(Canvas canvas, RectF rect) {
        canvas.drawLine(mOriginPoint.x, mOriginPoint.y, rect.right, mOriginPoint.y, mXAxisPaint);
    }
}
