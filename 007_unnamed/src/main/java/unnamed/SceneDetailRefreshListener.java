/*
 * Click handler that reloads the scene detail product list, showing the loading dialog first, and
 * does nothing once the presenter's activity is finished; ProductListQueryListener dismisses that
 * dialog when the reload succeeds.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.presenters.SecSceneDetailPresenter;

public class SceneDetailRefreshListener implements View.OnClickListener {

    final SecSceneDetailPresenter presenter;

    public SceneDetailRefreshListener(SecSceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (!ActivityUtils.isActivityFinished(presenter.mContext)) {
            if (presenter.mLoadingDialog != null) {
                presenter.mLoadingDialog.show();
            }
            presenter.loadProductList();
        }
    }
}
