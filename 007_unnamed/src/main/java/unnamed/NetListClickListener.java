/*
 * Opens the network list screen for the owner's scene. Fields are read at click time, so updates
 * from onActivityResult are used.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.activity.SecNetListActivity;

class NetListClickListener implements View.OnClickListener {
    final SettingsPresenter owner;

    NetListClickListener(SettingsPresenter owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        SecNetListActivity.launch(owner.activity, owner.sceneId + "", owner.uuid, owner.title, owner.onlineCount);
    }
}
