/*
 * On click, opens the mode setting screen for the presenter's device. checkedModeType is passed as
 * a string, made by concatenating it with an empty string.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.activity.SecSettingModeActivity;

class SettingModeClickListener implements View.OnClickListener {
    final SceneDetailPresenter presenter;

    SettingModeClickListener(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        SecSettingModeActivity.launch(this.presenter.activity, this.presenter.deviceUuid, "" + this.presenter.checkedModeType);
    }
}
