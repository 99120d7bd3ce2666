/*
 * Turns the ALinkBusiness events of a user registration request into IRegisterDeviceByUser calls
 * that carry a result code and the new uuid. On success it reads result.data.uuid from the
 * response's JSON form and passes it along with the server's code. On failure it passes the code
 * and a null uuid.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.health.AddDeviceCommonRequest;
import com.aliyun.alink.utils.ALog;

public final class RegisterDeviceListener implements ALinkBusiness.IListener {
    final AddDeviceCommonRequest.IRegisterDeviceByUser registerCallback;

    public RegisterDeviceListener(AddDeviceCommonRequest.IRegisterDeviceByUser user) {
        this.registerCallback = user;
    }

    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        try {
            ALog.d("AlinkWifi_AddDeviceCommonRequest", "registerDeviceByUser(),onSuccess,rsp=" + ALinkResponse.getJSONString(aLinkResponse));
            // Any missing level in result.data.uuid throws here; the catch below then reports "-1"
            // to the callback with a null uuid.
            JSONObject responseJsonObj = ALinkResponse.getJSONObject(aLinkResponse);
            JSONObject result = responseJsonObj.getJSONObject("result");
            JSONObject data = result.getJSONObject("data");
            String uuid = data.getString("uuid");
            // The code comes from getResult() rather than the parsed JSON. RegisterDeviceCallback
            // continues only when it is "1000", so a well-formed response with another code still
            // ends the chain.
            this.registerCallback.onResult(aLinkResponse.getResult().code, uuid);
        } catch (Exception e) {
            e.printStackTrace();
            ALog.d("AlinkWifi_AddDeviceCommonRequest", "registerDeviceByUser,onSucc, parse error");
            // "-1" differs from the "1000" that RegisterDeviceCallback accepts, so a response that
            // can't be parsed ends the chain as a failure.
            this.registerCallback.onResult("-1", null);
        }
    }

    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d("AlinkWifi_AddDeviceCommonRequest", "registerDeviceByUser(),onFail,rsp=" + ALinkResponse.getJSONString(aLinkResponse));
        this.registerCallback.onResult(aLinkResponse.getResult().code, null);
    }

    public boolean needUISafety() {
        return true;
    }
}
