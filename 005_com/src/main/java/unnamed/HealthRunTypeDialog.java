/*
 * A full-screen dialog that offers a choice between indoor and outdoor running. onCreate inflates
 * the layout, registers this dialog as click listener on the indoor, outdoor and close views, and
 * widens the window to fill the screen. Indoor builds a router URL and navigates to it, then
 * dismisses. The URL carries the device fields only if setDevice was called before the tap.
 * Outdoor posts a StartRunTask, built with this dialog and its context, to the UI thread. Close
 * just dismisses.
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

/**
 * 运动类型弹窗
 */
public class HealthRunTypeDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional; while null, the indoor URL carries only the env parameter.
     */
    Device device;
    public HealthRunTypeDialog(Context context, int theme) {
        super(context, theme);
    }
    public HealthRunTypeDialog(Context context) {
        this(context, AppResources.Style.alink_dialog);

    }

    /**
     * 设置跳转过去
     */
    public void setDevice(Device device){
        this.device = device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(AppResources.Layout.health_dialog_select_running_type);
        findViewById(AppResources.ViewIds.linearlayout_health_indoor_container).setOnClickListener(this);
        findViewById(AppResources.ViewIds.linearlayout_health_outdoor_container).setOnClickListener(this);
        findViewById(AppResources.ViewIds.imageview_close).setOnClickListener(this);
        // The window attributes are changed after setContentView, so the dialog spans the full
        // width and height of the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.linearlayout_health_indoor_container) {
            //构造URL对象

            URL url = new URL("https://api.health.example/common/router");
            // Without a device, navigation still happens with just the env parameter.
            if(device!=null){
                url.addParameter("model",device.model);
                url.addParameter("uuid",device.deviceUUID);
                url.addParameter("mac",device.mac);
                url.addParameter("version",device.version);
                url.addParameter("sn",device.sn);
            }
            url.addParameter("env", AConfigure.getH5Env());
            ARouter.navigate(getContext(), url.toString());
            dismiss();


        } else if (v.getId() == AppResources.ViewIds.linearlayout_health_outdoor_container) {
            // This branch does not call dismiss itself; the dialog is handed to StartRunTask
            // instead.
            ThreadUtils.runOnUiThread(new StartRunTask(this,getContext()));
        } else if (v.getId() == AppResources.ViewIds.imageview_close) {
            dismiss();
        }
    }
}
