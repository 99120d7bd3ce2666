/*
 * Places a list of ChartItems as evenly spaced points across the chart rectangle and hands each
 * item, with its point, to drawItem for a subclass to draw. setDatas stores the list, sets COUNT
 * and allocates one PointF per item. The first drawChart after that fills the points from the
 * rectangle and MAX, and later draws reuse them until setDatas runs again.
 */
package com.aliyun.alink.page.health.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsPartsChartView extends BaseCoordinateView {

    public static class ChartItem {
        public boolean highlighted = false;

        public boolean belowGoal = false;

        public float value;
    }

    protected List<PointF> mPointList;

    protected List<ChartItem> mItemList;

    /**
     * Item count set by setDatas; it is -1 until then, so the loop in drawChart does nothing.
     */
    protected int COUNT = -1;

    /**
     * Value that maps to the top of the rectangle. setMax changes it without clearing
     * mPointInited, so a new value takes effect at the next point computation.
     */
    protected float MAX = 100f;

    private float mPaddingLeft;

    private float mPaddingRight;

    protected int mNormalColor = 0xfff1e9e9;

    protected int mHighLightColor = 0xffffc107;

    private boolean mPointInited;

    public AbsPartsChartView(Context context) {
        super(context);
    }

    public AbsPartsChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the horizontal values are kept; they narrow the span over which makePoints spreads the
     * points.
     */
    public void setInnerPadding(float left, float top, float right, float bottom) {
        this.mPaddingLeft = left;
        this.mPaddingRight = right;
    }

    public void setColors(int normalColor, int highLightColor) {
        this.mNormalColor = normalColor;
        this.mHighLightColor = highLightColor;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF mainRect) {
        if (!mPointInited) {
            makePoints(mainRect);
        }
        int i = 0;
        PointF pointF = null;
        ChartItem item = null;
        for (i = 0; i < COUNT; i++) {
            pointF = mPointList.get(i);
            item = mItemList.get(i);
            drawItem(canvas, item, pointF, mainRect);
        }
    }

    private void makePoints(RectF mainRect) {
        // Worked case: a rectangle from 0 to 400 with paddings of 50 and 10 and COUNT 7 gives
        // mainWidth 340, GAP_X of about 56.7 and startX 50, so the points run from 50 to 390. With
        // COUNT 1, the single point sits at the right edge minus the right padding.
        float mainWidth = mainRect.right - mainRect.left - mPaddingLeft - mPaddingRight;
        float mainHeight = mainRect.bottom - mainRect.top;

        final float GAP_X = mainWidth / (COUNT == 1 ? 1 : COUNT - 1);
        float x = mainRect.right - mPaddingRight - (COUNT - 1) * GAP_X;
        float y = mainRect.bottom;
        float startX = x;
        for (int i = 0; i < COUNT; i++) {
            x = startX + i * GAP_X;
            ChartItem item = mItemList.get(i);
            float value = item.value;
            // A value of 50 with MAX 100 on a rectangle from 20 to 220 gives y 120. A value of
            // zero or less gets y -1, a marker outside the rectangle that is passed on to
            // drawItem.
            if (value > 0) {
                final float percentage = value / MAX;
                y = mainRect.bottom - percentage * mainHeight;
                // A value over MAX is capped at mainRect.top, so it never rises into the top padding.
                if (y < mainRect.top) {
                    y = mainRect.top;
                }
            } else {
                y = -1;
            }

            mPointList.get(i).set(x, y);
        }
        mPointInited = true;
    }

    public void setDatas(List<ChartItem> datas) {
        setDatas(datas, true);
    }

    public void setDatas(List<ChartItem> datas, boolean redraw) {
        mItemList = datas;
        COUNT = mItemList.size();
        mPointList = new ArrayList<PointF>(COUNT);

        PointF pointF = null;
        for (int i = 0; i < COUNT; i++) {
            pointF = new PointF();
            mPointList.add(pointF);
        }

        mPointInited = false;
        if (redraw) {
            invalidate();
        }
    }

    public void setMax(float max){
        MAX = max;
    }

    protected abstract int drawItem(Canvas canvas, ChartItem item, PointF centerPoint, RectF mainRect);
}
