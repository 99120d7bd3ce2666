/*
 * Marks the treadmill part of LoseWeightPresenter's load as done on either outcome. The banner is
 * shown with true on success and false on failure, and tryComplete runs after both.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;

import java.util.List;

/**
 * 跑步机绑定返回后的回调
 */
class TreadmilBindCallback implements ResultCallBack<List<Device>> {

    final LoseWeightPresenter presenter;

    TreadmilBindCallback(LoseWeightPresenter loseWeightPresenter) {
        this.presenter = loseWeightPresenter;
    }

    @Override
    public void onSuccess(List<Device> result) {
        // Unlike the other two callbacks, the flag and tryComplete run even without a view;
        // tryComplete checks the view itself.
        presenter.treadmilLoaded = true;
        if (null != presenter.view) {
            presenter.view.renderingTreadmilBanner(true);
        }
        presenter.tryComplete();
    }

    @Override
    public void onFailure(String errorCode, String message) {
        presenter.treadmilLoaded = true;
        if (presenter.view != null) {
            presenter.view.renderingTreadmilBanner(false);
        }
        presenter.tryComplete();
    }
}
