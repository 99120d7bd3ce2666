/*
 * Receives the registration result. With code "1000" it stores the returned uuid under
 * DeviceInfoUtils.uuidKey, where the getDeviceProperty requests read it, and then starts the bind
 * step. Any other code reports false and shows the code in a short toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.aliyun.alink.page.health.AddDeviceCommonRequest;
import com.aliyun.alink.page.health.listener.ICallBack;
import com.aliyun.alink.utils.ALog;

final class RegisterDeviceCallback implements AddDeviceCommonRequest.IRegisterDeviceByUser {
    final Context context;
    final ICallBack callback;

    RegisterDeviceCallback(Context context, ICallBack callBack) {
        this.context = context;
        this.callback = callBack;
    }

    @Override
    public void onResult(String code, String uuid) {
        ALog.d("RegisterDeviceHelper", "registerDeviceByUser,code = " + code);
        // RegisterDeviceListener sends "-1" when it can't parse the response, so that case lands
        // in the error branch.
        if (code.equals("1000")) {
            ALog.d("RegisterDeviceHelper", "uuid=" + uuid);
            PreferenceUtils.setString(context, DeviceInfoUtils.uuidKey, uuid);
            DevicePropertyRequests.bindDevice(context, uuid, callback);
            return;
        } else {
            callback.onResult(false, "registerDeviceByUser error code: " + code);
            Toast.makeText(context, ("registerDeviceByUser error code: " + code), Toast.LENGTH_SHORT).show();
        }
    }
}
