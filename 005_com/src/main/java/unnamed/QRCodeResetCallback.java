/*
 * Completion callback for a reset started from BindDeviceManager. Success is only logged and
 * failure is ignored, so the reset outcome never reaches a caller.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

public class QRCodeResetCallback implements BindCallBack<Void> {

    final BindDeviceManager manager;

    public QRCodeResetCallback(BindDeviceManager manager) {
        this.manager = manager;
    }


    @Override
    public void onSuccess(Void resultBundle) {
        LogUtil3.debug("BindDeviceManager", "QRCodeManager reset success");
    }

    @Override
    public void onFailure(int errorCode, Bundle extraMessage) {

    }
}
