/*
 * Handles the device status response for DeviceWorkingView. It reads result.data and updates the
 * view's online flag when the data carries onlineState. It then passes the whole data object to
 * handleData as a JSON string. A failed request is only logged.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.cookbook.views.DeviceWorkingView;
import com.aliyun.alink.utils.ALog;

public class DeviceStatusListener implements ALinkBusiness.IListener {

    final DeviceWorkingView view;

    public DeviceStatusListener(DeviceWorkingView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        try {
            JSONObject result = ALinkResponse.getJSONObject(response).getJSONObject("result").getJSONObject("data");
            // Without an onlineState key, isOnline keeps its previous value and handleData still
            // runs.
            if (result.containsKey("onlineState")) {
                // Any value other than on, including missing or null, counts as offline.
                if ("on".equals(result.getJSONObject("onlineState").getString("value"))) {
                    view.isOnline = true;
                } else {
                    view.isOnline = false;
                }
            }
            view.handleData(result.toJSONString());
        } catch (Exception e){
            // A missing result or data object, or any other exception while parsing, ends up here,
            // and handleData is skipped.
            ALog.e("DeviceWorkingView", "checkDeviceStatus(),onSuccess(),parse error", e);
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        ALog.d("DeviceWorkingView", "checkDeviceStatus(),onFailed()");
    }

    @Override
    public boolean needUISafety() {
        // Returns false, whereas every other ALinkBusiness listener in these files returns true.
        return false;
    }
}
