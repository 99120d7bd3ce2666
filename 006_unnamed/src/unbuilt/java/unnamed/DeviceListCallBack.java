/*
 * Completion handler for the device property load. On success it keeps the first returned device
 * as model.mainDevice. Either way it then marks the load done and lets the model build the list if
 * the health query has also finished.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;

import java.util.List;

class DeviceListCallBack
        implements ResultCallBack<List<Device>> {
    final DataAttributionModel model;
    final ResultCallBack<List<Device>> back;

    DeviceListCallBack(DataAttributionModel paramDataAttributionModel, ResultCallBack<List<Device>> paramResultCallBack) {
        this.model = paramDataAttributionModel;
        this.back = paramResultCallBack;
    }

    public void onSuccess(List<Device> devices) {
        // A null or empty list leaves mainDevice as it was.
        if ((devices != null) && (devices.size() >= 1)) {
            this.model.mainDevice = ((Device) devices.get(0));
        }
        this.model.devicePropertyLoaded = true;
        this.model.notifyIfReady(this.back);
    }

    public void onFailure(String code, String msg) {
        // A failure still counts as loaded, so the list can be built from the health devices
        // alone. The cache is cleared only after the notify.
        this.model.devicePropertyLoaded = true;
        this.model.notifyIfReady(this.back);
        HealthUtils.clearHealthCache(this.model.mContext);
    }
}
