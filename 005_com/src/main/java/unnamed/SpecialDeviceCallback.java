/*
 * Network callback that saves a successful string response into the "deviceModelList" preference
 * file under a key of the same name. Missing or non-string data, failures and bad-network reports
 * leave the stored value as it was.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;

public class SpecialDeviceCallback implements IConnectListener {

    /**
     * Kept for the life of the callback and used only to open the preference file.
     */
    private Context context = null;

    public SpecialDeviceCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(com.aliyun.alink.sdk.net.anet.ARequest aRequest, com.aliyun.alink.sdk.net.anet.AResponse aResponse) {
        if(aResponse != null && aResponse.data != null && aResponse.data instanceof String) {
            SharedPreferences preferences = this.context.getSharedPreferences("deviceModelList", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("deviceModelList", (String) aResponse.data);
            // commit writes synchronously; its boolean result is ignored.
            editor.commit();
        }
    }

    @Override
    public void onFailed(ARequest aRequest, String s) {

    }

    @Override
    public void onBadNetwork(ARequest aRequest) {

    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
