/*
 * Completion callback for a reset started from BindDeviceManager. It logs success and does nothing
 * on failure, so callers never see the result.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

public class WifiResetCallback implements BindCallBack<Void> {

    final BindDeviceManager manager;

    public WifiResetCallback(BindDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Void resultBundle) {
        LogUtil3.debug("BindDeviceManager", "TypeManager reset success");
    }

    @Override
    public void onFailure(int errorCode, Bundle extraMessage) {

    }
}
