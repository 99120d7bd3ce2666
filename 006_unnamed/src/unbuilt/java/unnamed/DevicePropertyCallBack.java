/*
 * Holds the device, chosen member ID and result callback for one setDeviceProperty call. onResult
 * moves the outcome to the UI thread through DevicePropertyResultTask, which reads these fields.
 * The message string from onResult is not passed on.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.ICallBack;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;

class DevicePropertyCallBack
        implements ICallBack {
    final DataAttributionModel model;
    final String uuid;
    final Device device;
    final ResultCallBack<Device> back;

    DevicePropertyCallBack(DataAttributionModel paramDataAttributionModel, String paramString, Device paramDevice, ResultCallBack<Device> paramResultCallBack) {
        this.model = paramDataAttributionModel;
        this.uuid = paramString;
        this.device = paramDevice;
        this.back = paramResultCallBack;
    }

    public void onResult(final boolean paramBoolean, String paramString) {
        ThreadUtils.runOnUiThread(new DevicePropertyResultTask(this, paramBoolean));
    }
}
