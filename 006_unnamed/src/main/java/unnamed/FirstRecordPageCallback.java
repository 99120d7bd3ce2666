/*
 * Handles the first page of run records requested by beginLoadData. It shows the list, or an empty
 * layout for a null or empty list, and then checks the model for the end of data. All view calls
 * are skipped once the presenter's view is null.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.run.bean.RunRecordBean;

import java.util.List;

/**
 * 第一次进入页面，调用
 */
class FirstRecordPageCallback implements ResultCallBack<List<RunRecordBean>> {

    final RunRecordPresenter2 presenter;

    FirstRecordPageCallback(RunRecordPresenter2 r) {
        this.presenter = r;
    }

    @Override
    public void onSuccess(List<RunRecordBean> result) {
        if (presenter.view != null) {
            if (null == result || result.isEmpty()) {
                presenter.view.showEmptyLayout();
            } else {
                presenter.view.renderingRunRecordList(result);
            }
            // Checked even after an empty first page, so a list with no records can be marked
            // fully loaded straight away.
            if (presenter.model.isOver()) {
                presenter.view.allLoaded(true);
            }
        }
    }

    @Override
    public void onFailure(String errorCode, String message) {
        if (presenter.view != null) {
            presenter.view.toast(message);
            presenter.view.showEmptyLayout();
        }
    }
}
