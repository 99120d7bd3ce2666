/*
 * A full-screen dialog with three buttons. One opens a routing page through ARouter, adding the
 * optional device's details as query parameters. One posts a RunActivityLauncher to the UI thread,
 * and one just closes the dialog. setDevice must be called before a click for the device
 * parameters to be added; without it, only the env parameter is sent.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.utils.url.URL;

public class DeviceRouterDialog extends Dialog implements View.OnClickListener {
    Device device;//如果存在，则把设备信息作为参数带到路由页面

    public DeviceRouterDialog(Context context, int theme) {
        super(context, theme);
    }

    public DeviceRouterDialog(Context context) {
        // Delegates to the two-argument constructor with the alink_dialog style as the theme.
        this(context, unnamed.R.style.alink_dialog);
    }

    public void setDevice(Device device){
        this.device=device;
    }


    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(unnamed.R.layout.health_dialog_router);

        findViewById(unnamed.R.id.routerButton).setOnClickListener(this);
        findViewById(unnamed.R.id.runButton).setOnClickListener(this);
        findViewById(unnamed.R.id.closeButton).setOnClickListener(this);

        // The window attributes are changed after setContentView, so the dialog fills the screen
        // in both directions.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height=ViewGroup.LayoutParams.MATCH_PARENT;
        params.width=ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick (View v) {
        if (v.getId() == unnamed.R.id.routerButton) {
            URL url = new URL("https://api.router-portal.example/common/router");
            if (device != null) {
                url.addParameter("model", device.model);
                url.addParameter("uuid", device.deviceUUID);
                url.addParameter("mac", device.mac);
                url.addParameter("version", device.version);
                url.addParameter("sn", device.sn);
            }
            // env is added whether or not a device is set.
            url.addParameter("env", AConfigure.getH5Env());

            ARouter.navigate(getContext(), url.toString());
            dismiss();
        } else if (v.getId() == unnamed.R.id.runButton) {
            // This branch does not dismiss the dialog itself.
            ThreadUtils.runOnUiThread(new RunActivityLauncher(DeviceRouterDialog.this, getContext()));
        } else if (v.getId() == unnamed.R.id.closeButton) {
            dismiss();
        }
    }
}
