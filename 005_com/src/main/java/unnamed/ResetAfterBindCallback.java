/*
 * Wraps a callback so that the request-token flag and the prepare-request-token state are both
 * cleared before the result or error is forwarded. Code inside the wrapped callback therefore
 * already sees them cleared and can start a new request.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

public class ResetAfterBindCallback implements BindCallBack<Bundle> {

    final BindDeviceManager manager;
    final BindCallBack callback;

    public ResetAfterBindCallback(BindDeviceManager manager, BindCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bundle bundle)  {
        BindDeviceManager.cleanRequestTokenFlagOf(manager);
        BindDeviceManager.cleanPrepareRequestTokenOf(manager);
        // The bundle passes through unchanged, as do the code and bundle on failure.
        callback.onSuccess(bundle);
    }

    @Override
    public void onFailure(int code, Bundle bundle)  {
        BindDeviceManager.cleanRequestTokenFlagOf(manager);
        BindDeviceManager.cleanPrepareRequestTokenOf(manager);
        callback.onFailure(code, bundle);
    }
}
