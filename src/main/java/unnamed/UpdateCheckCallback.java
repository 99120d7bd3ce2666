package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.zalnolio.smartsdk.utils.HttpRequest;

import org.json.JSONObject;

/**
 * The answer to the SDK's update check: a newer SDK ("new_version", "update_description") is
 * announced (message 11), otherwise the broker is queried (message 10); no answer is broker error 0.
 */
class UpdateCheckCallback implements HttpRequest.Callback {
    private final SdkController controller;

    UpdateCheckCallback(SdkController controller) {
        this.controller = controller;
    }

    @Override
    public void onHttpError(String error) {
        controller.logger.e("update check failed: " + error);
        controller.sendBrokerError(0);
    }

    @Override
    public void onHttpComplete(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String newVersion = json.optString("new_version");
            if (TextUtils.isEmpty(newVersion)) {
                controller.sendEvent(10);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("new_version", newVersion);
            bundle.putString("update_description", json.optString("update_description"));
            Message m = controller.messageHandler.obtainMessage(11);
            m.obj = bundle;
            m.sendToTarget();
        } catch (Exception e) {
            onHttpError("bad answer: " + data);
        }
    }
}
