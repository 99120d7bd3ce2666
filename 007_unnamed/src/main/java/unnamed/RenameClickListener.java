/*
 * Opens the rename screen with the current name and uuid under request code 203.
 * SecSettingPresenter.onActivityResult matches that code to take the new name.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.activity.SecSettingRenameActivity;

class RenameClickListener implements View.OnClickListener {
    final SecSettingPresenter page;

    RenameClickListener(SecSettingPresenter secSettingPresenter) {
        this.page = secSettingPresenter;
    }

    @Override
    public void onClick(View view) {
        SecSettingRenameActivity.launch(page.activity, page.deviceName, page.deviceUuid, 203, "from_scene");
    }
}
