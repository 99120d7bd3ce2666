/*
 * Bind-button click handler for SceneCameraPlayer.
 */
package unnamed;

import android.view.View;

class PlayerBindClickListener implements View.OnClickListener {
    final SceneCameraPlayer owner;

    PlayerBindClickListener(SceneCameraPlayer presenter) {
        this.owner = presenter;
    }

    @Override
    public void onClick(View view) {
        // Acts only in state 101. Moving to 102 and disabling the button blocks repeat requests
        // until message 204 resets them.
        if (101 == owner.state) {
            owner.state = 102;
            owner.bindButton.setEnabled(false);
            owner.addCameraAssociation(owner.playerParams.uuid, owner.cameraUuid);
        }
    }
}
