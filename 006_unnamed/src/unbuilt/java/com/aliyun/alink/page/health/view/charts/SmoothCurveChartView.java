/*
 * Smooth line chart: each data point gets a small teal dot, and consecutive points are joined by
 * cubic Bézier segments drawn after the superclass has drawn the chart. Grey lines mark the top of
 * the chart area and its vertical middle. init fills the chart with seven random example values
 * from 0 up to 10 and sets MAX to 10. drawChart stores the chart's top-left corner in mOriginPoint
 * before the two line helpers read it.
 */
package com.aliyun.alink.page.health.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class SmoothCurveChartView extends AbsPartsChartView {
    private Paint mXAxisPaint;
    private PointF mOriginPoint;
    private Paint mPointPaint;
    private Paint mLinePaint;

    public SmoothCurveChartView(Context context) {
        super(context);
        init();
    }

    public SmoothCurveChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mOriginPoint = new PointF();
        mXAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mXAxisPaint.setStrokeWidth(1);
        mXAxisPaint.setColor(Color.parseColor("#eaeaea"));
        mXAxisPaint.setStyle(Paint.Style.FILL);

        mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(Color.parseColor("#00c7b2"));

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(4);
        mLinePaint.setColor(Color.parseColor("#7d00c7b2"));

        needYAxis(false);
        showExample();
    }

    private void showExample() {
        // MAX is the inherited value scale; 10 matches the random range below.
        MAX = 10;
        List<ChartItem> items = new ArrayList<ChartItem>();
        for (int i = 4; i <= 10; i++) {
            ChartItem item = new ChartItem();
            item.value = (float) (10 * Math.random());
            items.add(item);
        }
        setDatas(items, true);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF chartRect) {
        mOriginPoint.set(chartRect.left, chartRect.top);
        drawTopXAxis(canvas, chartRect);
        drawTargetXAxis(canvas, chartRect);
        super.drawChart(canvas, chartRect);
        // Stops at size - 1 because each pass joins point i to point i + 1, so fewer than two
        // points draw no curve. For example, (0, 50) to (40, 10) gives control points (20, 50) and
        // (20, 10).
        for (int i = 0; i < mPointList.size() - 1; i++) {
            PointF pointF1 = mPointList.get(i);
            PointF pointF2 = mPointList.get(i + 1);

            PointF bctrl = new PointF();
            PointF ectrl = new PointF();

            /**
             * 两点之间画一条三阶贝塞尔曲线，p1、p2为数据点（起点和终点），bctrl、ectrl为控制点
             */
            bctrl.x = (pointF1.x + pointF2.x) / 2;
            // Both control points share the midpoint x, and each sits level with its own
            // end, which flattens the curve at both data points.
            bctrl.y = pointF1.y;

            ectrl.x = (pointF1.x + pointF2.x) / 2;
            ectrl.y = pointF2.y;

            // Each segment is its own path, stroked on top of what super.drawChart drew.
            Path path = new Path();
            path.moveTo(pointF1.x, pointF1.y);
            path.cubicTo(bctrl.x, bctrl.y, ectrl.x, ectrl.y, pointF2.x, pointF2.y);
            canvas.drawPath(path, mLinePaint);
        }
    }

    @Override
    protected int drawItem(Canvas canvas, ChartItem item, PointF point, RectF rect) {
        // The dot radius is a fixed 5 px, not scaled by density.
        canvas.drawCircle(point.x, point.y, 5, mPointPaint);
        return 0;
    }

    private void drawTargetXAxis(Canvas canvas, RectF chartRect) {
        // This line sits at half the chart height whatever the data.
        float y = chartRect.bottom - 0.5f * chartRect.height();
        canvas.drawLine(mOriginPoint.x, y, chartRect.right, y, mXAxisPaint);
    }

    private void drawTopXAxis(Canvas canvas, RectF chartRect) {
        canvas.drawLine(mOriginPoint.x, mOriginPoint.y, chartRect.right, mOriginPoint.y, mXAxisPaint);
    }
}
