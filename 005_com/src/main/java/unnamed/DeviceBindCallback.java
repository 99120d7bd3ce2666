/*
 * Completes the bind flow once a post step finishes. It reports the device to the manager's bind
 * callback, if one is set, and then clears the manager's pending tasks through cleanTasksOf.
 */
package unnamed;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.Device;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.BindDeviceManager;

class DeviceBindCallback implements BindCallBack<Bundle> {

    final Device device;
    final PostDeviceCallback owner;

    DeviceBindCallback(PostDeviceCallback owner, Device device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public void onSuccess(Bundle resultBundle) {
        // The manager is reached through four owner links starting at PostDeviceCallback, and the
        // null check covers a manager with no bind callback registered.
        if (BindDeviceManager.getBindCallBack(owner.parent.owner.owner.owner.manager) != null) {
            BindDeviceManager.getBindCallBack(owner.parent.owner.owner.owner.manager).onSuccess(device);
        }
        // Tasks are cleared whether or not a bind callback was registered.
        BindDeviceManager.cleanTasksOf(owner.parent.owner.owner.owner.manager);
    }

    @Override
    public void onFailure(int errorCode, Bundle extraMessage) {
        if (BindDeviceManager.getBindCallBack(owner.parent.owner.owner.owner.manager) != null) {
            BindDeviceManager.getBindCallBack(owner.parent.owner.owner.owner.manager).onSuccess(device);
        }
        BindDeviceManager.cleanTasksOf(owner.parent.owner.owner.owner.manager);
    }
}
