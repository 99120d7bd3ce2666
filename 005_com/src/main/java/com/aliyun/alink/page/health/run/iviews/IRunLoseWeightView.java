package com.aliyun.alink.page.health.run.iviews;

import android.util.Pair;

import com.aliyun.alink.page.health.mvp.IView;

/**
 * View for the weight-loss run page; the presenter passes all values already formatted as strings.
 */
public interface IRunLoseWeightView extends IView {
    /**
     * 渲染顶部面板的数据
     *
     * @param time
     * @param maxHr
     * @param avgHr
     * @param hrNum
     * @param calorie
     */
    void renderingTopPanel(String time, String maxHr, String avgHr, String hrNum, String calorie);

    /**
     * 渲染中间面板的数据
     *
     * @param max
     * @param min
     */
    void renderingCenterPanel(String max, String min);

    /**
     * Each pair is one chart point of the speed curve.
     */
    void renderingCenterPanelWithSpeedChart(Pair<Float, Float>[] speedChartDatas);

    /**
     * 渲染底部面板的数据
     *
     * @param distance => 跑步距离
     * @param distanceCompare => 距离同比
     * @param speed => 速度
     * @param speedCompare => 速度同比
     */
    void renderingBottomPanel(String distance, String distanceCompare, String speed, String speedCompare);

    /**
     * 显示没有数据页面
     */
    void showEmptyLayout(boolean hasTopPanel, boolean hasCenterPanel, boolean hasBottomPanel);

    /**
     * 设置结束状态
     */
    void complete();

    /**
     * Shows or hides the treadmill banner.
     */
    void renderingTreadmilBanner(boolean show);

}
