package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the manager's delayed timeouts and posted events. Message codes: 4 provider exit, 5 login
 * timeout, 6 start video, 7 share timeout, 8 camera timeout, 9 pair refused, 11 rating auto-close,
 * 12 host discovery.
 */
class SessionHandler extends Handler {

    final RemoteSessionManager owner;

    SessionHandler(RemoteSessionManager manager) {
        owner = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 6:
                if (null != owner.serverListener) {
                    owner.serverListener.onStartVideo(owner.shareWidth,
                            owner.shareHeight);
                }
                break;
            case 4:
                if (null != owner.serverListener) {
                    owner.serverListener.onProviderExit();
                }
                break;
            case 5:
                owner.onLoginTimeout();
                break;
            case 11:
                owner.hideSatisfactionDialog();
                break;
            case 9:
                owner.onProviderRefused();
                break;
            // The flag is set before closing the dialog so that a cancel callback reports a
            // timeout (3), not a refusal.
            case 7:
                owner.shareTimedOut = true;
                owner.hideSharedScreenDialog();
                owner.handleVideoConnectResult((short) 3, true);
                break;
            case 8:
                owner.cameraTimedOut = true;
                owner.cancelCameraDialog();
                break;
            case 12:
                owner.startHostDiscovery();
                break;
        }
    }

}
