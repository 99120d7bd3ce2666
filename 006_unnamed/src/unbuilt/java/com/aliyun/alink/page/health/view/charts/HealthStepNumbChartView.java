/*
 * Step-count bar chart built on HistogramChartView, with narrow 5dp bars in two orange tones and
 * no Y axis. It adds a light grey line along the top of the chart area and, when a target is set,
 * a target line, both drawn before the bars. drawChart stores the chart's top-left corner in
 * mOriginPoint first, because both line helpers read it; a target of -1 means no target line.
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
    private Paint mXAxisPaint;
    private PointF mOriginPoint;
    private Paint mXTargetAxisPaint;
    private float mTarget = -1f;

    public HealthStepNumbChartView(Context context) {
        this(context, null);
    }

    public HealthStepNumbChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColors(Color.parseColor("#4cf5a623"), Color.parseColor("#f5a623"));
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
        // Runs after super.init, so it replaces the 10dp default bar width.
        setRectWidth(DensityUtils.dp2px(getContext(),5));
        showExample();
    }

    /**
     * Called from init during the superclass constructor, before the -1 initializer of mTarget has
     * run. mTarget therefore reads 0 here, and all seven example items (values 40 to 100) come out
     * highlighted.
     */
    private void showExample() {
        List<ChartItem> items = new ArrayList<ChartItem>();
        for (int i = 4; i <= 10; i++) {
            ChartItem item = new ChartItem();
            item.value = i * 10;
            item.highLighted = item.value >= mTarget;
            items.add(item);
        }
        setDatas(items, true);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF chartRect) {
        mOriginPoint.set(chartRect.left,chartRect.top);
        drawTopXAxis(canvas, chartRect);
        if (mTarget != -1) {
            drawTargetXAxis(canvas, chartRect);
        }
        super.drawChart(canvas, chartRect);
    }

    public void setTarget(float target) {
        this.mTarget = target;
    }

    private void drawTargetXAxis(Canvas canvas, RectF chartRect) {
        // Maps the value to pixels: a target of 50 with MAX 100 on a 200 px tall chart gives y =
        // bottom - 100.
        float y = chartRect.bottom - mTarget / MAX * chartRect.height();
        canvas.drawLine(mOriginPoint.x, y, chartRect.right, y, mXTargetAxisPaint);
    }

    private void drawTopXAxis(Canvas canvas, RectF chartRect) {
        canvas.drawLine(mOriginPoint.x, mOriginPoint.y, chartRect.right, mOriginPoint.y, mXAxisPaint);
    }
}
