/*
 * On a device item click, shows the presenter's loading dialog when one exists and then asks the
 * presenter for the product list. The dialog stays up until something dismisses it later.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.view.DeviceItem;

class DialogItemClickListener implements DeviceItem.OnDeviceItemEventListener {
    final SceneDetailPresenter presenter;

    DialogItemClickListener(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(View view) {
        if (this.presenter.loadingDialog != null) {
            this.presenter.loadingDialog.show();
        }
        this.presenter.queryProductList();
    }
}
