/*
 * Reports the current account auid and the device uuid as a JSON success result. If no uuid is
 * stored yet, it first runs DeviceRegistrar's register-and-bind chain, which stores the uuid, and
 * reports only once that chain succeeds. A failed chain reports a failure message instead.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.health.listener.ICallBack;

public class DeviceBindingAction extends RegisterTask {

    @Override
    public void register() {
        String auid = LoginBusiness.getAuid();
        String uuid = PreferenceUtils.getString(getContext(),DeviceInfoUtils.uuidKey);
        // An empty stored uuid means the device has not been registered on this install.
        if(TextUtils.isEmpty(uuid)) {
            DeviceRegistrar.registerAndBind(getContext(), new ICallBack() {
                @Override
                public void onResult(boolean success, String message) {
                    if (success) {
                        // Both values are read again after the chain, because the uuid is written
                        // to preferences during registration.
                        String auid = LoginBusiness.getAuid();
                        String uuid = PreferenceUtils.getString(getContext(), DeviceInfoUtils.uuidKey);
                        reportResult(auid, uuid);
                    } else {
                        getCallBack().onFailure("注册绑定设备失败");
                    }
                }
            });
        }
        else{
            reportResult(auid,uuid);
        }
    }

    private void reportResult(String auid,String uuid){
        // The result string has the form {"auid":...,"uuid":...}.
        JSONObject bindInfo = new JSONObject();
        bindInfo.put("auid",auid);
        bindInfo.put("uuid",uuid);
        getCallBack().onSuccess(bindInfo.toJSONString());
    }
}
