/*
 * Handles a pick in the device pop-up window of the scene detail presenter: a newly chosen camera
 * starts playing, and any other pick just closes the window.
 */
package unnamed;

import android.widget.Toast;

import com.aliyun.alink.page.security.models.SecPlayerParams;
import com.aliyun.alink.page.security.view.DevicePopWindow;

class DevicePopListener implements DevicePopWindow.OnPopEventListener {
    final SceneDetailPresenter presenter;

    DevicePopListener(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(SecPlayerParams param) {
        // A null pick only closes the window. A pick whose uuid matches currentParams closes it
        // and shows a short toast, so the same stream is not restarted.
        if (param == null) {
            this.presenter.devicePopWindow.dismiss();
        } else if (this.presenter.currentParams == null || !this.presenter.currentParams.uuid.equals(param.uuid)) {
            this.presenter.showPlayer(param);
            this.presenter.devicePopWindow.dismiss();
        } else {
            this.presenter.devicePopWindow.dismiss();
            Toast.makeText(this.presenter.activity, this.presenter.activity.getString(R.string.sec_home_pop_current_camera), Toast.LENGTH_SHORT).show();
        }
    }
}
