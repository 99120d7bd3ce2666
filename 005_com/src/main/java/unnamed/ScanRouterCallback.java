/*
 * Adapts a router scan result for the caller. On success it takes the "resultList" list from the
 * bundle and passes it as the callback result; on failure it forwards the error. The scan-router
 * flag is cleared before either call, so the callback may start a new scan.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

import java.util.ArrayList;

public class ScanRouterCallback implements BindCallBack<Bundle> {

    final BindDeviceManager manager;
    final BindCallBack callback;

    public ScanRouterCallback(BindDeviceManager manager, BindCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bundle result) {
        LogUtil3.i("BindDeviceManager", "scanRouterAP : scan success");
        // Bundle returns null when the key is absent, and that null is passed on as the result.
        ArrayList scanResultList = result.getParcelableArrayList("resultList");
        BindDeviceManager.cleanScanRouterFlagOf(manager);
        callback.onSuccess(scanResultList);

    }

    @Override
    public void onFailure(int errorCode, Bundle resultBundle) {
        LogUtil3.e("BindDeviceManager", "scanRouterAP : failed");
        BindDeviceManager.cleanScanRouterFlagOf(manager);
        callback.onFailure(errorCode, resultBundle);
    }
}
