/*
 * Handles each further page requested by loadMoreData. A non-empty page goes to the view, and a
 * null or empty page adds nothing. The end-of-data check runs after every success.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.run.bean.RunRecordBean;

import java.util.List;

/**
 * 加载更多
 */
class MoreRecordCallback implements ResultCallBack<List<RunRecordBean>> {

    final RunRecordPresenter2 presenter;

    MoreRecordCallback(RunRecordPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<RunRecordBean> result) {
        if (presenter.view != null) {
            if (null != result && !result.isEmpty()) {
                presenter.view.renderingRunRecordList(result);
            }
            if (presenter.model.isOver()) {
                presenter.view.allLoaded(true);
            }
        }
    }

    @Override
    public void onFailure(String errorCode, String message) {
        // Like onSuccess, view is null-checked here.
        presenter.toast(message);
        if (presenter.view != null) {
            // Passes false here, whereas true is passed only when the model reports it is over.
            presenter.view.allLoaded(false);
        }
    }
}
