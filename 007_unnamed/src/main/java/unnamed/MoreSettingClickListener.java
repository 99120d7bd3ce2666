/*
 * Opens the more-settings screen with the owner's activity, title, uuid and scene id as text. It
 * passes 202, the value SettingsPresenter.onActivityResult matches.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.activity.SecSettingMoreActivity;

class MoreSettingClickListener implements View.OnClickListener {
    final SettingsPresenter owner;

    MoreSettingClickListener(SettingsPresenter owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        SecSettingMoreActivity.launch(owner.activity, 202, owner.title, owner.uuid, owner.sceneId + "");
    }
}
