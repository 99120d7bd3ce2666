/*
 * Completion callback for a reset started from BindDeviceManager. A success is written to the log,
 * and a failure is dropped without any action.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

public class ServerCheckResetCallback implements BindCallBack<Void> {

    final BindDeviceManager manager;

    public ServerCheckResetCallback(BindDeviceManager manager) {
        this.manager = manager;
    }


    @Override
    public void onSuccess(Void resultBundle) {
        LogUtil3.debug("BindDeviceManager", "ConfigureManager reset success");
    }

    @Override
    public void onFailure(int errorCode, Bundle extraMessage) {

    }
}
