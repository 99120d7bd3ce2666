/*
 * Checks the server reply to a track-time report before handing it to the caller's callback. The
 * first result is parsed as JSON. A "code" of 0 passes the original results to onSuccess, and any
 * other code becomes onError with that code and the optional "desc". Every failure path ends in
 * this class's onError, which logs the failure and forwards it when a callback was given.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ReportTrackTimeCallback implements IWxCallback {
    final IWxCallback callback;

    ReportTrackTimeCallback(final IWxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        if (result != null && result.length > 0){
            try {
                JSONObject jsonObject = new JSONObject(result[0].toString());
                // A missing "code" field, an empty result or malformed JSON is logged and
                // reported to the wrapped callback through onError.
                if(jsonObject.has("code")){
                    int code = jsonObject.getInt("code");
                    if(code == 0){
                        LogUploader2.i("YWTrackUtil", "reportTrackTime Success!");
                        // With no wrapped callback, a success is only logged.
                        if(callback != null)
                            callback.onSuccess(result);
                    } else {
                        // desc stays null when the reply has no "desc", so a reply of {"code":2}
                        // ends as onError(2, null).
                        String desc = null;
                        if(jsonObject.has("desc"))
                            desc = jsonObject.getString("desc");
                        onError(code, desc);
                    }
                } else {
                    onError(-1, "code missing");
                }
            } catch (JSONException e){
                LogUploader2.w("YWTrackUtil", e.toString());
                onError(-1, e.toString());
            }
        } else {
            LogUploader2.w("YWTrackUtil", "reportTrackTime Fail, result = null");
            onError(-1, "result = null");
        }
    }

    @Override
    public void onError(int code, String info) {
        LogUploader2.i("YWTrackUtil", "reportTrackTime Fail, code = " + code + ", info = " + info);
        if(callback != null)
            callback.onError(code, info);
    }

    @Override
    public void onProgress(int progress) {
    }
}
