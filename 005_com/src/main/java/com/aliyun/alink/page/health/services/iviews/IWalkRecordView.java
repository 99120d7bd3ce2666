/*
 * Declares what a step-record screen must render: top, center and bottom panels of step data, an
 * empty layout per panel, and refresh start and completion states.
 */
package com.aliyun.alink.page.health.services.iviews;

import com.aliyun.alink.page.health.mvp.IView;
import com.aliyun.alink.page.health.view.charts.AbsPartsChartView;

import java.util.List;

public interface IWalkRecordView extends IView {
    /**
     * Only the progress and step count arrive as ints; the remaining figures come as display-ready
     * strings.
     */
    void renderingTopPanel(int targetProgress, int todayStep, String calorie, String distance, String targetDistance);
    void renderingCenterPanel(String maxStandard, String minStandard, String averateStep, String reachStandard, List<AbsPartsChartView.ChartItem> weeklySteps, String[] xLabels);
    void renderingBottomPanel(String totalStep, String looseWeight, String duration, String compare);

    /**
     * 显示没有数据页面
     */
    void showEmptyLayout(boolean hasTopPanel, boolean hasCenterPanel, boolean hasBottomPanel);


    void refereshing();

    void refereshComplete();
}
