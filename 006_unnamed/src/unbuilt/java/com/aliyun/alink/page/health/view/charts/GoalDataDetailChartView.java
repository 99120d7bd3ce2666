/*
 * Seven-day goal chart. It scales the bars from the highest-ranked item, writes three fixed labels
 * near the top left, and draws horizontal dashed lines across the full width.
 */
package com.aliyun.alink.page.health.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.Collections;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.GoalDetailChartComparator;

public class GoalDataDetailChartView extends DataDetailChartViewBase {

    private float OFFSET_TEXT;
    private float HEIGHT_TEXT;

    public GoalDataDetailChartView(Context context) {
        super(context);
    }

    public GoalDataDetailChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        OFFSET_TEXT = DensityUtils.dp2px(getContext(), 5f);
        HEIGHT_TEXT = DensityUtils.dp2px(getContext(), 10f);
    }

    @Override
    public void setDatas(List<ChartItem> datas) {
        // The data is stored and the points reset before the maximum is taken; an empty list keeps
        // the current scale.
        super.setDatas(datas);
        if (datas.isEmpty()) {
            return;
        }
        // Collections.max would throw on an empty list, hence the return above. Scaling by 1.3
        // leaves headroom: an item with this value rises to 1/1.3, about 77%, of the chart height.
        float max = ((ChartItem) Collections.max(datas, new GoalDetailChartComparator(this))).value;
        setMax(max * 1.3f);
    }

    @Override
    protected void drawText(Canvas canvas, RectF mainRect) {
        final int count = 3;
        // The labels start OFFSET_TEXT to the right of the left edge and sit HEIGHT_TEXT above the
        // top edge and above the points one third and two thirds of the way down.
        final float gapY = mainRect.height() / count;
        for (int i = 0; i < count; i++) {
            float x = mainRect.left + OFFSET_TEXT;
            // Labels are placed at fixed heights and do not follow MAX; the loop writes 10000,
            // 12000 and 14000 from the bottom up.
            float y = mainRect.top + i * gapY - HEIGHT_TEXT;
            canvas.drawText("" + (count + 4 - i) * 2000, x, y, mDashTextPaint);
        }
    }

    @Override
    protected void drawDash(Canvas canvas, RectF mainRect) {
        // Adding OFFSET_RECT_PADDING_RIGHT back undoes the trim made in drawChart, so the lines
        // reach the untrimmed right edge.
        float endX = mainRect.right + OFFSET_RECT_PADDING_RIGHT;
        float height = mainRect.height() + OFFSET_RECT_PADDING_TOP;
        for (float i = 0; i < 1f; i += 0.1f) {
            float y;
            // y is measured from the view's top, not from mainRect.top, in steps of a tenth of a
            // height that includes the top padding.
            y = height * i;

            canvas.drawLine(mainRect.left, y, endX, y, mDashPaint);
        }
    }
}
