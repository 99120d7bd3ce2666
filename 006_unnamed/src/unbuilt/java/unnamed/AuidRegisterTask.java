/*
 * Reports the account auid and the stored device uuid as a JSON string. When no uuid is stored
 * yet, it first registers and binds the device, and RegisterCallback reports the result later.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.login.LoginBusiness;

public class AuidRegisterTask extends BaseRegisterTask {
    @Override
    public void register() {
        String auid = LoginBusiness.getAuid();
        String uuid = PreferenceUtils.getString(getContext(), DeviceKeys.uuidKey);
        if (TextUtils.isEmpty(uuid)) {
            DevicePropertyRequests.registerAndBind(getContext(), new RegisterCallback(this));
        } else {
            returnDeviceInfo(auid, uuid);
        }
    }

    /**
     * Builds a JSON object with auid and uuid and passes its string form to the base callback's
     * onSuccess.
     */
    final void returnDeviceInfo(String auid, String uuid) {
        JSONObject deviceInfo = new JSONObject();
        deviceInfo.put("auid", auid);
        deviceInfo.put("uuid", uuid);
        getCallBack().onSuccess(deviceInfo.toJSONString());
    }
}
