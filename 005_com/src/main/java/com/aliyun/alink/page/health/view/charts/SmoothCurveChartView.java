/*
 * Draws a chart whose points are joined by smooth curves, with a horizontal guide line across the
 * top of the plot area and one across its middle. The constructor paths set up the paints, turn
 * off the y axis and load seven random sample values with a maximum of 10. Each drawChart pass
 * draws the two guide lines first, then the inherited chart, then one cubic curve between each
 * neighbouring pair in the inherited mPointList.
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



    //分割线画笔
    private Paint mXAxisPaint;
    private Paint mPointPaint;
    private Paint mLinePaint;
    /**
     * Set to the plot area's top-left corner on each drawChart call, so both guide lines start at
     * that left edge.
     */
    private PointF mOriginPoint;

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
        mLinePaint.setStrokeWidth(4f);
        mLinePaint.setColor(Color.parseColor("#7d00c7b2"));

        needYAxis(false);

        // Runs at construction, so every new view starts out showing random data until other data
        // is set.
        showExample();
    }

    private void showExample() {
        MAX = 10;
        List<ChartItem> dataList = new ArrayList<>();
        // The loop covers i from 4 to 10, so it adds seven items with values from 0 up to but not
        // including 10.
        for(int i = 4;i <= 10;i ++){
            ChartItem partData = new ChartItem();
            partData.value = (float)(Math.random() * 10);
            dataList.add(partData);
        }
        setDatas(dataList,true);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF mainRect) {
        mOriginPoint.set(mainRect.left, mainRect.top);

        drawTopXAxis(canvas, mainRect);

        drawTargetXAxis(canvas, mainRect);

        // The guide lines are drawn before this call and the curves after it, so the curves lie
        // over both.
        super.drawChart(canvas, mainRect);

        // With fewer than two points the loop does not run and no curve is drawn.
        for (int i = 0; i < mPointList.size() - 1; i++) {
            PointF start = mPointList.get(i);
            PointF end = mPointList.get(i + 1);

            PointF startPoint = new PointF();
            PointF endPoint = new PointF();
            startPoint.x = (start.x + end.x) / 2;
            // Both control points sit at the mid x, each pulled a quarter of the vertical gap
            // toward the other end; from (0,100) to (40,20) they are (20,80) and (20,40).
            startPoint.y = start.y - (start.y - end.y) / 4;
            endPoint.x = (start.x + end.x) / 2;
            endPoint.y = end.y + (start.y - end.y) / 4;
            Path p1 = new Path();
            p1.moveTo(start.x, start.y);
            p1.cubicTo(startPoint.x, startPoint.y, endPoint.x, endPoint.y, end.x, end.y);

            canvas.drawPath(p1, mLinePaint);
        }

    }

    @Override
    protected int drawItem(Canvas canvas, ChartItem partData, PointF center, RectF insetRect) {
        // Fixed 5-pixel radius, filled with the opaque point colour.
        canvas.drawCircle(center.x, center.y, 5, mPointPaint);
        return 0;
    }

    private void drawTargetXAxis(Canvas canvas, RectF mainRect) {
        // Subtracting half the height from the bottom gives the vertical midpoint of the plot
        // area.
        float h = mainRect.bottom - mainRect.height() * 0.5f;
        canvas.drawLine(mOriginPoint.x, h, mainRect.right, h, mXAxisPaint);
    }

    private void drawTopXAxis(Canvas canvas, RectF mainRect) {
        canvas.drawLine(mOriginPoint.x, mOriginPoint.y, mainRect.right, mOriginPoint.y, mXAxisPaint);
    }

}
