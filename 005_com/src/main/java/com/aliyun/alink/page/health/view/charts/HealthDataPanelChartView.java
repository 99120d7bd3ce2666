/*
 * A histogram chart with its y axis turned off in init; the data it is given goes straight to the
 * parent's setDatas.
 */
package com.aliyun.alink.page.health.view.charts;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

public class HealthDataPanelChartView extends HistogramChartView {

    public HealthDataPanelChartView(Context context) {
        super(context);
    }

    public HealthDataPanelChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void init() {
        super.init();

        needYAxis(false);

    }


    /**
     * Adds nothing to the parent, so all data handling stays in HistogramChartView.
     */
    @Override public void setDatas(List<ChartItem> list) {
        super.setDatas(list);

    }
}
