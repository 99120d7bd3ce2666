/*
 * Listens to ALinkBusiness requests sent from the settings panel without acting on replies:
 * success is ignored and a failure is only logged.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.ipc.view.SettingPanelActivity;
import com.aliyun.alink.utils.ALog;

public class SettingPanelALinkListener implements ALinkBusiness.IListener {

    final SettingPanelActivity activity;

    public SettingPanelALinkListener(SettingPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // Logs "null" instead of calling getJSONString when no response came back.
        ALog.i("SettingPanelActivity",
                "//onFailed response = " + (aLinkResponse == null ? "null" : ALinkResponse.getJSONString(aLinkResponse)));
    }

    @Override
    public boolean needUISafety() {
        // Returns false, unlike the guard panel listeners, which return true.
        return false;
    }

}
