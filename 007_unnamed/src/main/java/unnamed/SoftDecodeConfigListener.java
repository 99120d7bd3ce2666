/*
 * Receives the downloaded soft-decode device list and strips its carriage returns and newlines. It
 * stores the result under SoftList in the LiveStreamingConfig preferences and reruns
 * SoftDecodeConfig's device check against it. Empty content, failures and bad networks all leave
 * the stored list untouched.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;

final class SoftDecodeConfigListener implements IConnectListener {

    final Context context;

    SoftDecodeConfigListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(ARequest aRequest, AResponse aResponse) {
        String content = (String)aResponse.data;
        if (!TextUtils.isEmpty(content)) {
            String replace = content.replaceAll("(\\r|\\n)", "");
            // apply updates the in-memory preferences at once, so the check on the next line
            // already reads the new list.
            context.getSharedPreferences("LiveStreamingConfig", Context.MODE_PRIVATE)
                    .edit()
                    .putString("SoftList", replace)
                    .apply();
            SoftDecodeConfig.checkSoftDecodeDevice(context);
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
