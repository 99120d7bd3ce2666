/*
 * Callbacks for a weight-loss run screen. Each of its three panels, top, center and bottom, is
 * filled from strings, showEmptyLayout flags which panels are empty, and complete signals the end.
 */
package com.aliyun.alink.page.health.run.iviews;

import com.aliyun.alink.page.health.mvp.IView;

public interface IRunLoseWeightView extends IView {

    void showEmptyLayout(boolean top, boolean center, boolean bottom);

    void renderingTopPanel(String weight, String standardWeight, String bodyFatRate, String standardFatRate, String metabolic);

    void renderingCenterPanel(String consume, String kilocalorieConsume);

    void renderingBottomPanel(String firstDate, String firstWeight, String recentDate, String recentWeight);

    void complete();
}
