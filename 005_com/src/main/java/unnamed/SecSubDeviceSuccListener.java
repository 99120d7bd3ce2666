/*
 * Handles the success callback after a device is added. When the second-sub-device flag is set, it
 * opens a router page for the new device and reports true; otherwise it reports false without
 * navigating. The main device uuid comes from the constructor, while model and name come from
 * setters, so those fields stay null unless they are set before afterAddDeviceSucc runs.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.page.adddevice.listeners.IAddSuccLisenterResult;
import com.aliyun.alink.page.adddevice.listeners.IAddSuccListener;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

public class SecSubDeviceSuccListener implements IAddSuccListener {
    String model;
    String mainUuid;
    String name;

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    private boolean secSubDevice = false;

    public void setSecSubDeviceSuccFlag(boolean secSubDevice) {
        this.secSubDevice = secSubDevice;
    }

    public SecSubDeviceSuccListener(String mainUuid) {
        this.mainUuid = mainUuid;

    }

    @Override
    public void afterAddDeviceSucc(Context context, String uuid,
                                   IAddSuccLisenterResult secondSubDeviceSuccListenerResult) {
        ALog.d("AddSecSubSuccListener", "afterAddDeviceSucc: call");
        // The flag defaults to false, so without setSecSubDeviceSuccFlag(true) every call reports
        // false.
        if (!secSubDevice) {
            secondSubDeviceSuccListenerResult.onFinish(false);
        } else {
            ALog.d("AddSecSubSuccListener", "afterAddDeviceSucc: exe ");
            // Navigation starts before onFinish(true) is reported to the result callback.
            navigateRouter(context, model, mainUuid, uuid, name);
            secondSubDeviceSuccListenerResult.onFinish(true);
        }

    }

    private void navigateRouter(Context context, String model, String mainUuid, String uuid, String displayName) {
        URL url = new URL("https://api.router.example/common/router");
        url.addParameter("model", model);
        url.addParameter("uuid", uuid);
        url.addParameter("mainUuid", mainUuid);
        url.addParameter("name", displayName);
        // The same name fills both the name and the displayName parameters; env carries the H5
        // environment from AConfigure.
        url.addParameter("displayName", displayName);
        url.addParameter("env", AConfigure.getH5Env());
        ARouter.navigate(context, url.toString());
    }

}
