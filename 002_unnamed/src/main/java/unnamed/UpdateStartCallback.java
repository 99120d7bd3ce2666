/*
 * Handles the reply to the start command sent by FirmwareUpdater.onUpdate. On success it begins
 * status polling with a new UpdatePoller; on failure it reports onStartFailed to the listener.
 */
package unnamed;

import com.galsaza.action.updatefirmware.OnFirmwareUpdateListener;

final class UpdateStartCallback extends BaseResponseHandler {
    final String deviceIp;
    final OnFirmwareUpdateListener listener;

    UpdateStartCallback(String deviceIp, OnFirmwareUpdateListener listener) {
        super();
        this.deviceIp = deviceIp;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        try {
            // The 1700 ms pause blocks the thread that delivered this callback. The first poll
            // then adds its own 500 ms.
            Thread.sleep(1700);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        DebugLog2.i("onUpdteStart sucess ==>" + response);
        new FirmwareUpdater.UpdatePoller(deviceIp, listener).execute();
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        FirmwareUpdater.logDebug("onUpdteStart failed");
        if (listener != null) {
            listener.onStartFailed();
        }
    }
}
