/*
 * Feeds a successful MTopBusiness reply straight to the guard panel's device-status handler,
 * without looking at the api name. Replies that are null or not marked successful are ignored, and
 * so are failures.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.view.GPPanelActivity;

public class GPPanelMtopRawListener implements MTopBusiness.IListener {

    final GPPanelActivity activity;

    public GPPanelMtopRawListener(GPPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        if (response == null || !response.isSuccess()) {
            return;
        }

        try {
            // Serializes the inner data object of the reply's data, not the outer wrapper; an
            // exception here ends the call without logging.
            String responseJSON = JSON.toJSONString(response.data.data);
            GPPanelActivity.applyDeviceStatus(activity, responseJSON);
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

}
