/*
 * Fills the bottom panel from the run history totals. It also marks the history part of
 * LoseWeightPresenter's three-part load as finished, so tryComplete can fire once the record and
 * treadmill parts are done.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.HistoryTotalDataBean;

/**
 * 历史总数
 */
class HistoryTotalCallback implements ResultCallBack<HistoryTotalDataBean> {

    final LoseWeightPresenter presenter;

    HistoryTotalCallback(LoseWeightPresenter loseWeightPresenter) {
        this.presenter = loseWeightPresenter;
    }

    @Override
    public void onSuccess(HistoryTotalDataBean result) {
        if (presenter.view != null) {
            // The flag is set before tryComplete so the check sees it. Without a view, neither
            // runs.
            presenter.historyLoaded = true;
            presenter.tryComplete();
            // A total distance of zero shows the empty layout instead of the panel.
            if (result.distance == 0) {
                presenter.view.showEmptyLayout(false, false, true); //显示空布局
            } else {
                String distanceStr = HealthUtils.formatDouble(result.distance / 1000.0); //米变为千米
                String calorieStr = HealthUtils.formatDouble(result.calorie / 1000.0, "0"); //卡路里转换为千卡
                String useTimeStr = HealthUtils.formatDouble(result.useTime / 60.0);//跑步时间 秒需要换成分
                // Kilometres are divided by 15. For example, 4500 m gives 4.5 km and 0.3 before
                // formatting, with the suffix appended.
                String circleStr = HealthUtils.formatDouble(result.distance / 1000.0 / 15.0) + "圈";
                presenter.view.renderingBottomPanel(distanceStr, calorieStr, useTimeStr, circleStr);
            }
        }
    }

    @Override
    public void onFailure(String errorCode, String message) {
        if (presenter.view != null) {
            presenter.historyLoaded = true;
            presenter.tryComplete();
            presenter.toast(message);
            presenter.view.showEmptyLayout(false, false, true);
        }
    }
}
