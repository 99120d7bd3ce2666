package unnamed;

import com.aliyun.alink.page.health.listener.ResultCallBack;

/**
 * Passes the run-data upload result to the view's needNotify when a view is attached; on failure
 * it only toasts the message through the presenter.
 */
class RunUploadCallback implements ResultCallBack<Boolean> {

    final RunPresenter presenter;

    RunUploadCallback(RunPresenter r) {
        this.presenter = r;
    }

    @Override
    public void onSuccess(Boolean result) {
        if (presenter.view != null) {
            presenter.view.needNotify(result);
        }
    }

    @Override
    public void onFailure(String errorCode, String message) {
        presenter.toast(message);
    }
}
