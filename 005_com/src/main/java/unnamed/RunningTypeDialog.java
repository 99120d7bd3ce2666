/*
 * Full-screen dialog for choosing how to start a run for a device set through setDevice. The
 * indoor choice opens a routed page with the device's details as query parameters and closes the
 * dialog. The outdoor choice hands the dialog and context to RunActivityLauncher on the UI thread,
 * and the close icon just dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.utils.url.URL;

public class RunningTypeDialog extends Dialog implements View.OnClickListener {
    Device device;

    public RunningTypeDialog(Context context) {
        this(context, R.style.alink_dialog);
    }

    public RunningTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Must be called before the indoor choice is tapped for the device details to be added;
     * without it only env is sent.
     */
    public void setDevice(Device device) {
        this.device = device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_dialog_select_running_type);

        findViewById(R.id.linearlayout_health_indoor_container).setOnClickListener(this);
        findViewById(R.id.linearlayout_health_outdoor_container).setOnClickListener(this);
        findViewById(R.id.imageview_close).setOnClickListener(this);

        // Set after setContentView so the dialog window matches the parent in both width and
        // height.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linearlayout_health_indoor_container) {
            URL url = new URL("https://api.router.example/common/router");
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
        } else if (v.getId() == R.id.linearlayout_health_outdoor_container) {
            // The dialog is not dismissed here; RunActivityLauncher receives it.
            ThreadUtils.runOnUiThread(new RunActivityLauncher(this, getContext()));
        } else if (v.getId() == R.id.imageview_close) {
            dismiss();
        }
    }


}
