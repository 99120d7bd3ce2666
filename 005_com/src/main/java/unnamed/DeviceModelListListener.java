/*
 * Saves the device model list returned by a network request, as raw text, into the private
 * SharedPreferences file "deviceModelList" under the key of the same name. The failure and
 * bad-network callbacks do nothing, so the last stored value stays.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;

/**
 * 获取DeviceModelList的网络请求监听器
 */
public class DeviceModelListListener implements IConnectListener {
    private Context context = null;

    public DeviceModelListListener(Context ctx) {
        context = ctx;
    }

    @Override
    public boolean needUISafety() {
        return false;
    }

    @Override
    public void onFailed(ARequest aRequest, String s) {

    }

    @Override
    public void onSuccess(ARequest aRequest, AResponse aResponse) {
        // Only String data is stored; a null response or non-String data leaves the earlier value
        // unchanged.
        if (aResponse != null && aResponse.data != null && aResponse.data instanceof String) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("deviceModelList", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("deviceModelList", (String) aResponse.data);
            // apply queues the write in the background and reports no result.
            editor.apply();
        }
    }

    @Override
    public void onBadNetwork(ARequest aRequest) {

    }
}
