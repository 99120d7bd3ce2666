package unnamed;

import com.aliyun.alink.page.health.listener.ResultCallBack;

/**
 * Forwards the uploaded image URL to the view. On failure it toasts the message and calls
 * uploadImageSuccess with an empty string, so the view gets the same call either way. Both calls
 * are skipped without a view.
 */
class UploadImageCallback implements ResultCallBack<String> {

    final RunPresenter presenter;

    UploadImageCallback(RunPresenter r) {
        this.presenter = r;
    }

    @Override
    public void onSuccess(String result) {
        if (presenter.view != null) {
            presenter.view.uploadImageSuccess(result);
        }

    }

    @Override
    public void onFailure(String errorCode, String message) {
        if (presenter.view != null) {
            presenter.view.toast(message);
            presenter.view.uploadImageSuccess("");
        }
    }
}
