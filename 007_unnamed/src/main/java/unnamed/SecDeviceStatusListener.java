/*
 * Handles the reply to a device status request. On success it parses the result data as JSON,
 * reads onlineState.value, and reports "on" as true and "off" as false to the stored callback.
 * Failures are only logged, and needUISafety returns false.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.activity.SecurityActivity;
import com.aliyun.alink.utils.ALog;

public class SecDeviceStatusListener implements ALinkBusiness.IListener {
    final SecurityActivity activity;
    final SecurityActivity.GetDevicePropertyCallBack callback;

    public SecDeviceStatusListener(SecurityActivity activity, SecurityActivity.GetDevicePropertyCallBack callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // A null response or a null result ends the call without a callback, so the device item
        // keeps its current description.
        if (aLinkResponse == null || aLinkResponse.getResult() == null) {
            return;
        }
        ALog.d("SecSceneDetailPresenter", "getDeviceStatus success:" + JSON.toJSONString(aLinkResponse.getResult()));

        JSONObject payload = JSON.parseObject(aLinkResponse.getResult().data.toString());
        // A missing onlineState key or a missing value key also ends the call without a callback.
        if (payload.containsKey("onlineState")) {
            JSONObject onlineState = payload.getJSONObject("onlineState");
            if (onlineState.containsKey("value")) {
                String onlineValue = onlineState.getString("value");
                if (callback != null) {
                    // Any value other than "on" or "off", including null, is ignored; for example
                    // {"onlineState":{"value":"off"}} leads to callback(false).
                    if ("on".equals(onlineValue)) {
                        this.callback.callback(true);
                    } else if ("off".equals(onlineValue)) {
                        this.callback.callback(false);
                    }
                }
            }
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d("SecSceneDetailPresenter", "getDeviceStatus fail:" + JSON.toJSONString(aLinkResponse.getResult()));
    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
