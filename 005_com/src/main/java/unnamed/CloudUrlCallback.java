/*
 * Unwraps a reply whose single argument is a JSON string and passes only its data.url value to the
 * wrapped callback.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudUrlCallback implements IWxCallback {

    private IWxCallback callback;

    public CloudUrlCallback(IWxCallback cb) {
        callback = cb;
    }

    private void notifyUrl(String url) {
        if (callback != null)
            callback.onSuccess(url);
    }

    @Override
    public void onSuccess(Object... arg0) {
        // Anything other than exactly one argument is reported as code 11 before parsing starts.
        if (arg0 == null || arg0.length != 1) {
            onError(11, "");
            return;
        }

        try {
            String jsonStr = (String) arg0[0];
            String resultUrl = "";

            // A missing "data" object or "url" key throws JSONException and is reported as code
            // 254, the same code used for an empty url.
            JSONObject jtemp = new JSONObject(jsonStr);
            JSONObject data = jtemp.getJSONObject("data");
            resultUrl = data.getString("url");

            if (!TextUtils.isEmpty(resultUrl))
                notifyUrl(resultUrl);
            else
                onError(254, "url empty");

        } catch (JSONException e) {
            onError(254, "");
        }
    }


    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onError(int code, String info) {
        if (callback != null)
            callback.onError(code, info);
    }
}
