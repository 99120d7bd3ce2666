/*
 * Loads model details for a device by uuid and model through AddDeviceCommonRequest and passes the
 * result to the view's refreshUI.
 */
package unnamed;

import com.aliyun.alink.page.adddevice.base.AddDeviceCommonRequest;
import com.aliyun.alink.page.adddevice.iviews.IDeviceOperationFragment;
import com.aliyun.alink.page.adddevice.models.DeviceModel;

public class DeviceOperationPresenter {
    private final String tag = "DeviceOperationPresenter";
    private IDeviceOperationFragment view;

    public DeviceOperationPresenter(IDeviceOperationFragment view) {
        this.view = view;
    }

    public void loadOperationSteps(final String model, String uuid) {
        AddDeviceCommonRequest.IloadDeviceModelInfoCallback callback = new AddDeviceCommonRequest.IloadDeviceModelInfoCallback() {
            @Override
            public void onResult(DeviceModel deviceDetail) {
                view.refreshUI(deviceDetail);
            }

            // A bad network triggers no view callback, so the view hears back only when a result
            // arrives.
            @Override
            public void onBadNet() {
            }
        };
        AddDeviceCommonRequest.loadDeviceModelInfoMtop(uuid, model, callback);
    }
}
