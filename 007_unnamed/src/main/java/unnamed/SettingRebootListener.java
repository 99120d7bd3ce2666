/*
 * Reports the result of a device reboot request with toasts: success shows a please-wait message,
 * and failure picks a message from the result code. needUISafety returns true.
 */
package unnamed;

import android.widget.Toast;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.view.SettingPanelActivity;
import com.aliyun.alink.utils.ALog;

public class SettingRebootListener implements ALinkBusiness.IListener {
    final SettingPanelActivity activity;

    public SettingRebootListener(SettingPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        Toast.makeText(activity, "正在重启，请稍等", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        ALog.i("SettingPanelActivity", "KKK response = " + ALinkResponse.getJSONString(response));

        // A missing response or result falls back to the generic retry toast.
        if (response == null || response.getResult() == null) {
            Toast.makeText(activity, "重启失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }

        ALinkResponse.Result result = response.getResult();

        // Code "3205" selects the no-administrator-permission message and "12104" the
        // device-offline message; every other code gets the generic retry message.
        if (result.code.equals("3205")) {
            Toast.makeText(activity, "非管理员没有重启设备的权限", Toast.LENGTH_SHORT).show();
        } else if (result.code.equals("12104")) {
            Toast.makeText(activity, "当前设备没有在线，无法重启", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "重启失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
