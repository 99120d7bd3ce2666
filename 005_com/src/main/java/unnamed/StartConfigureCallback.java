/*
 * Handles the configurator result. It takes the Device from the "device" key and builds a bind
 * request from the manager's base bind info and getEncryptedSn value. It then posts that request
 * through the manager's HTTP manager and continues with PostDeviceCallback. On failure the user
 * callback gets the error and the bind info is cleared.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.Device;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

class StartConfigureCallback implements BindCallBack<Bundle> {

    final ConnectApCallback parent;

    StartConfigureCallback(ConnectApCallback connectApCallback) {
        this.parent = connectApCallback;
    }

    @Override
    public void onSuccess(Bundle result) {
        Device device = (Device) result.get("device");
        // A missing device or missing bind info ends the chain quietly, without calling the user
        // callback.
        if (device == null || BindDeviceManager.getBaseBindInfo(parent.parent.parent.manager) == null)
            return;
        ApiRequest bindOrPushRequest;
        // Session-based bind info produces a VirtualBindRequest; any other info is cast to
        // TokenParams for a ThirdBindRequest.
        if (BindDeviceManager.getBaseBindInfo(parent.parent.parent.manager) instanceof SessionParams)
            bindOrPushRequest = new VirtualBindRequest((SessionParams) BindDeviceManager.getBaseBindInfo(parent.parent.parent.manager), BindDeviceManager.getEncryptedSn(parent.parent.parent.manager), device);
        else
            bindOrPushRequest = new ThirdBindRequest((TokenParams) BindDeviceManager.getBaseBindInfo(parent.parent.parent.manager), BindDeviceManager.getEncryptedSn(parent.parent.parent.manager), device);
        BindDeviceManager.getHttpManager(parent.parent.parent.manager).post(bindOrPushRequest, new PostDeviceCallback(this, device));
    }

    @Override
    public void onFailure(int errorCode, Bundle resultBundle) {
        LogUtil3.e("BindDeviceManager", "bindDevice failed : " + resultBundle.toString());
        parent.parent.parent.callback.onFailure(errorCode, resultBundle);
        // The error is reported before the bind info is cleared, matching the order in
        // ConnectApCallback.
        BindDeviceManager.cleanBindInfoOf(parent.parent.parent.manager);
    }
}
