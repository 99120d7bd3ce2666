/*
 * Downstream command listener for the setting panel. It accepts only the deviceStatusChange path
 * and logs the parsed command's parameters as JSON, changing no state.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.ipc.view.SettingPanelActivity;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;

public class SettingDownstreamListener implements IWSFNetDownstreamCommandListener {
    final SettingPanelActivity activity;

    public SettingDownstreamListener(SettingPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommand(String cmd) {
        // A command that fails to parse has its exception printed and swallowed instead of thrown
        // to the caller.
        try {
            ALog.i("SettingPanelActivity", "//Downstream response = " + JSON.toJSONString(ALinkRequest.parse(cmd).getParams()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean filter(String path) {
        return "deviceStatusChange".equals(path);
    }
}
