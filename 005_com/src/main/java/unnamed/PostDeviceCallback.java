/*
 * Runs after the bind request is posted, and both outcomes start a Wi-Fi scan through
 * BindWifiManager. On success it first builds a new Device carrying the returned "virtualId" and
 * "thirdModel". On failure it passes its error code and bundle on to the scan callback.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.Device;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;

class PostDeviceCallback implements BindCallBack<Bundle> {

    final StartConfigureCallback parent;
    final Device device;

    PostDeviceCallback(StartConfigureCallback startConfigureCallback, Device device) {
        parent = startConfigureCallback;
        this.device = device;
    }

    @Override
    public void onSuccess(Bundle result) {
        final Device deviceNew = new Device(device, result.getString("virtualId"));
        deviceNew.setThirdModel(result.getString("thirdModel"));
        BindWifiManager.getInstance().startScan(new ScanDoneCallback(this, deviceNew), 1, null);
    }

    @Override
    public void onFailure(int errorCode, final Bundle resultBundle) {
        BindWifiManager.getInstance().startScan(new ScanFailedCallback(this, errorCode, resultBundle), 1, null);
    }
}
