/*
 * Turns OnControllerListener callbacks into SdkController actions. Most callbacks post a message
 * code that ControllerHandler2 handles on its looper, with ints in arg1 and booleans autoboxed
 * into obj. The exit-type callbacks instead call stop or stopConnect directly on the calling
 * thread.
 */
package unnamed;

import android.os.Message;

import com.zalnolio.smartsdk.OnControllerListener;

class ControllerListenerImpl implements OnControllerListener {
    final SdkController owner;

    ControllerListenerImpl(SdkController outer) {
        this.owner = outer;
    }

    @Override
    public void onServerError(int errorCode) {
        owner.sendServerError(errorCode);
    }

    @Override
    public void onBrokerError(int errorCode) {
        owner.sendBrokerError(errorCode);
    }

    @Override
    public void onLoginRespond(int respondCode) {
        owner.sendLoginRespond(respondCode);
    }

    /**
     * Stops without releasing media or notifying onStopConnect, unlike onExit and
     * onCancelProgressDialog, which go through stop and do both.
     */
    @Override
    public void onProviderExit() {
        owner.stopConnect(false);
    }

    @Override
    public void onCancelProgressDialog() {
        owner.stop();

    }


    @Override
    public void onVideoConnectResult(int result) {
        owner.sendVideoConnectResult(result);

    }

    @Override
    public void onExit() {
        owner.stop();
    }

    @Override
    public void onProviderBusy() {
        owner.logger.d("onProviderBusy");
        owner.sendEvent(17);

    }

    @Override
    public void onConnectSuccess(String type) {
        owner.logger.d("onConnectSuccess  " + type);
        owner.sendMessage(18, type);


    }

    @Override
    public void onSwitchProvider() {
        owner.logger.d("onSwitchProvider");
        owner.sendEvent(19);
    }

    @Override
    public void onRequestSharedScreen() {
        owner.logger.d("onRequestSharedScreen");
        owner.sendEvent(20);
    }

    @Override
    public void onRequestSaticfaction() {
        owner.logger.d("onRequestSaticfaction");
        owner.sendEvent(22);
    }

    @Override
    public void onRequestOpenCamera(int type) {
        owner.logger.d("onRequestOpenCamera " + type);
        // Built by hand because the type goes in arg1, which sendMessage does not set.
        Message message = owner.messageHandler
                .obtainMessage(23);
        message.arg1 = type;
        message.sendToTarget();
    }

    @Override
    public void onCameraStatus(int type, boolean enable) {
        owner.logger.d("onRequestOpenCamera " + type);
        Message message = owner.messageHandler
                .obtainMessage(28);
        message.arg1 = type;
        message.obj = enable;
        message.sendToTarget();
    }

    @Override
    public void onWaitProvider(boolean isClose) {
        // A true value posts event 7; a false value ends the session through stop, which releases
        // media and notifies onStopConnect.
        if (isClose) {
            owner.sendEvent(7);
        } else {
            owner.stop();
        }
    }
}
