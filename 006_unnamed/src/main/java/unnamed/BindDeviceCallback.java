/*
 * Continues the register-and-bind chain once the bind request answers. A successful bind moves on
 * to setting the device's default_assign_auid property to the user's own auid. A failed bind whose
 * result code is "3086" takes the same step. Any other failure ends the chain with false.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.health.AddDeviceCommonRequest;
import com.aliyun.alink.page.health.listener.ICallBack;
import com.aliyun.alink.utils.ALog;

final class BindDeviceCallback implements AddDeviceCommonRequest.IBindDeviceByUser {
    final String uuid;
    final Context context;
    final ICallBack callback;

    BindDeviceCallback(String uuid, Context context, ICallBack callback) {
        this.uuid = uuid;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, ALinkResponse result) {
        ALog.d("RegisterDeviceHelper", "success uuid=" + uuid);
        if (success) {
            DevicePropertyRequests.setSelfAuidProperty(context, uuid, callback);
        } else {
            // Code "3086" is handled exactly like a success; the null checks keep a missing
            // response or result from throwing.
            if (result != null && result.getResult() != null && "3086".equals(result.getResult().code)) {
                DevicePropertyRequests.setSelfAuidProperty(context, uuid, callback);
            } else {
                callback.onResult(false, "bindDeviceByUser Fail");
            }
        }
    }
}
