/*
 * Finishes AuidRegisterTask after register-and-bind. Success rereads the auid and the stored uuid
 * and reports them through returnDeviceInfo. Failure sends a fixed failure message to the task's
 * callback.
 */
package unnamed;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.health.listener.ICallBack;

class RegisterCallback implements ICallBack {
    final AuidRegisterTask owner;

    RegisterCallback(AuidRegisterTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, String descr) {
        if (success) {
            String auid = LoginBusiness.getAuid();
            String uuid = PreferenceUtils.getString(owner.getContext(), DeviceKeys.uuidKey);
            owner.returnDeviceInfo(auid, uuid);
        } else {
            owner.getCallBack().onFailure("注册绑定设备失败");
        }
    }
}
