/*
 * Mirrors the settings panel's ALink listener for MTopBusiness requests: success does nothing, and
 * failures are logged under the SettingPanelActivity tag.
 */
package unnamed;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.view.SettingPanelActivity;
import com.aliyun.alink.utils.ALog;

public class SettingPanelMtopListener implements MTopBusiness.IListener {

    final SettingPanelActivity activity;

    public SettingPanelMtopListener(SettingPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        // A null response is logged as "null" rather than through toString.
        ALog.i("SettingPanelActivity",
                "//onFailed response = " + (response == null ? "null" : response.toString()));
    }

    @Override
    public boolean needUISafety() {
        // Returns false here, as the ALink listener for the same panel does.
        return false;
    }

}
