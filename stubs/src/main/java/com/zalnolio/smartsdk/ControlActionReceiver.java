// Stand-in for the remote-assistance SDK's notification-button receiver: each button's broadcast reaches the controller.
package com.zalnolio.smartsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.CCHelperController;
import unnamed.NotificationActions;

public class ControlActionReceiver extends BroadcastReceiver {
    private final CCHelperController controller;

    public ControlActionReceiver(CCHelperController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (NotificationActions.ACTION_DISCONNECT.equals(action)) {
            CCHelperController.onExitClicked(controller);
        } else if (NotificationActions.ACTION_VOICE_TOGGLE.equals(action)) {
            CCHelperController.onVoiceToggleClicked(controller);
        } else if (NotificationActions.ACTION_VIDEO_TOGGLE.equals(action)) {
            CCHelperController.onVideoToggleClicked(controller);
        }
    }
}
