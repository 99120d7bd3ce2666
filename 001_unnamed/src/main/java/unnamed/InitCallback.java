/*
 * Wraps the caller's callback for the tracking init request and checks the server reply before
 * passing it on. The first result is parsed as a JSON object. A "code" of 0 forwards the original
 * result array. A non-zero code is turned into onError with that code and the "desc" text, or null
 * when "desc" is absent.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class InitCallback implements IWxCallback {
    final IWxCallback callback;

    InitCallback(final IWxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        if (result != null && result.length > 0){
            try {
                JSONObject jsonObject = new JSONObject(result[0].toString());
                // A reply without "code" or unparsable JSON is reported through onError; an empty
                // result is only logged.
                if(jsonObject.has("code")){
                    int code = jsonObject.getInt("code");
                    if(code == 0){
                        LogUploader2.i("YWTrackUtil", "init Success!");
                        if(callback != null)
                            callback.onSuccess(result);
                    } else {
                        String desc = null;
                        if(jsonObject.has("desc"))
                            desc = jsonObject.getString("desc");
                        onError(code, desc);
                    }
                } else {
                    onError(-1, "init reply has no code");
                }
            } catch (JSONException e){
                LogUploader2.w("YWTrackUtil", e.toString());
                // This covers both unparsable text and a "code" that is not a number; for example,
                // {"code":"x"} reaches the wrapped callback as onError(-1, ...).
                onError(-1, e.toString());
            }
        } else {
            LogUploader2.w("YWTrackUtil", "init Fail, result = null");
        }
    }

    @Override
    public void onError(int code, String info) {
        // Server-side failures found in onSuccess also come through here, so each failure is
        // logged once before it is forwarded.
        LogUploader2.i("YWTrackUtil", "init Fail, code = " + code + ", info = " + info);
        if(callback != null)
            callback.onError(code, info);
    }

    @Override
    public void onProgress(int progress) {
    }
}
