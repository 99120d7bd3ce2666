/*
 * Opens the time-setting screen under request code 201, passing the uuid and current_mode_type
 * extras from the presenter's stored intent. Fast double clicks are ignored.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.activity.SecModeTimeSettingActivity;

class TimeSettingClickListener implements View.OnClickListener {
    final SecModeDetailPresenter2 presenter;

    TimeSettingClickListener(SecModeDetailPresenter2 secModeDetailPresenter) {
        this.presenter = secModeDetailPresenter;
    }

    @Override
    public void onClick(View view) {
        if (!ActivityUtils.isFastDoubleClick()){
            SecModeTimeSettingActivity.launch(presenter.activity,presenter.intent.getStringExtra("uuid"),201, presenter.intent.getStringExtra("current_mode_type"));
        }
    }
}
