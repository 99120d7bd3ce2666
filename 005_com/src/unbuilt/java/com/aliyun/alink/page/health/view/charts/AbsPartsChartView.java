/*
 * Places a list of values as points across the chart area and hands each one to a subclass to
 * draw. setDatas stores the list, sets COUNT and allocates one PointF per item, then clears the
 * cached-points flag. The next drawChart runs makePoints once to fill in x and y for every item,
 * then calls drawItem for each index in order.
 */
package com.aliyun.alink.page.health.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

/**
 * 分段表 , 可能有x,y轴，也可能无
 */

public abstract class AbsPartsChartView extends BaseCoordinateView {

    /**
     * Number of items from the last setDatas; it is -1 until then, so drawChart's loop draws
     * nothing.
     */
    protected int COUNT = -1;

    /**
     * Value that maps to the top of the main rect; larger values are clamped there.
     */
    protected float MAX = 100F;

    protected int mNormalColor = 0xfff1e9e9;
    protected int mHighLightColor = 0xffffc107;
    protected List<PointF> mPointList;
    protected List<PartData> mItemList;
    private boolean mPointInited;
    private float mPaddingLeft, mPaddingRight;

    public AbsPartsChartView(Context context) {
        super(context);
    }

    public AbsPartsChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the horizontal padding is kept; it narrows the span the points are spread across.
     */
    public void setInnerPadding(float left, float top, float right, float bottom) {
        mPaddingLeft = left;
        mPaddingRight = right;
    }

    public void setColors(int mNormalColor, int mHighLightColor) {
        this.mNormalColor = mNormalColor;
        this.mHighLightColor = mHighLightColor;
    }

    @Override protected void drawChart(Canvas canvas, RectF mainRect) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Points are cached, so a later setMax or setInnerPadding takes effect only after setDatas
        // clears the flag.
        if (!mPointInited) makePoints(mainRect);

        for (int i = 0; i < COUNT; i++) {
            PointF point = mPointList.get(i);

            drawItem(canvas, mItemList.get(i), point, mainRect);
        }
    }

    private void makePoints(RectF mainRect) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);

        float width = (mainRect.right - mainRect.left - mPaddingLeft - mPaddingRight);
        float height = mainRect.bottom - mainRect.top;

        // The spacing puts the first and last points on the padded edges, e.g. width 300 with 4
        // items gives points 100 apart; a single item gets the whole width as spacing, which
        // places it at the right edge.
        float itemWidth = width / (COUNT == 1 ? 1 : (COUNT - 1));
        float firstX = mainRect.right - mPaddingRight - (COUNT - 1) * itemWidth;
        float y;
        float x;
        float yBottom = mainRect.bottom;
        PartData data;
        for (int i = 0; i < COUNT; i++) {
            data = mItemList.get(i);

            float v = data.value;
            x = firstX + i * itemWidth;
            if (v > 0) {
                // Height scales linearly up from the bottom: with MAX 100 and height 200, a value
                // of 50 lands 100 above the bottom.
                y = yBottom - (v / MAX) * height;
                //MAX 小于实际值，目前暂定为最大值
                if (y < mainRect.top) y = mainRect.top;

            } else {
                // Values of zero or less get y = -1, a marker that drawItem receives in place of a
                // real height.
                y = -1;
            }

            mPointList.get(i).set(x, y);

        }
        mPointInited = true;
    }

    public void setDatas(List<PartData> mItemList) {
        setDatas(mItemList, true);
    }

    public void setDatas(List<PartData> mItemList, boolean isDraw) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        this.mItemList = mItemList;
        COUNT = this.mItemList.size();

        // Fresh PointF objects are made so makePoints can set them in place; this list must match
        // mItemList index for index.
        mPointList = new ArrayList<PointF>(COUNT);

        for (int i = 0; i < COUNT; i++) {
            final PointF point = new PointF();
            mPointList.add(point);
        }

        mPointInited = false;
        // Passing false leaves the redraw to the caller.
        if (isDraw)
            invalidate();
    }

    public void setMax(float max) {
        MAX = max;
    }

    /**
     * Called once per item, in list order, with that item's precomputed point; drawChart ignores
     * the returned int.
     */
    protected abstract int drawItem(Canvas canvas, PartData partData, PointF location,
                                    RectF mainRect);
    /**
     * One segment's value, which is scaled against MAX, plus a highlight flag for drawItem to act
     * on.
     */
    public static class PartData {
        public boolean highLight = false;
        public float value;
    }

}
