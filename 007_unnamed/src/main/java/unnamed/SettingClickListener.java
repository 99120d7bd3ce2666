/*
 * Handler for the add-new-scene item: it shows the loading dialog, then asks the presenter to
 * create a scene for its device.
 */
package unnamed;

import android.view.View;

class SettingClickListener implements View.OnClickListener {
    final SceneSelectPresenter owner;

    SettingClickListener(SceneSelectPresenter p) {
        owner = p;
    }

    @Override
    public void onClick(View view) {
        owner.showLoading();
        owner.saveScene(owner.mainUuid, owner.devName);
    }
}
