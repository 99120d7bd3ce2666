/*
 * Wraps a caller's callback so that, after a result or error is forwarded unchanged, the manager's
 * request-model flag is cleared; the flag therefore stays set while the wrapped callback runs.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

public class CleanupCallback implements BindCallBack<Bundle> {

    final BindDeviceManager manager;
    final BindCallBack callback;

    /**
     * The wrapped callback must not be null, because both paths call it without a check.
     */
    public CleanupCallback(BindDeviceManager manager, BindCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bundle result) {
        callback.onSuccess(result);
        BindDeviceManager.cleanRequestModelFlagOf(manager);
    }

    @Override
    public void onFailure(int errorCode, Bundle resultBundle) {
        callback.onFailure(errorCode, resultBundle);
        BindDeviceManager.cleanRequestModelFlagOf(manager);
    }
}
