/*
 * Turns the JSON reply to an extra-info update into a success or an error for the caller's
 * callback. onSuccess reads the first result as a JSON object and takes its integer "code". A code
 * of 0 means success, and the original result array is forwarded. Any other value is reported with
 * the reply's "desc". All error routes pass through onError, which logs them before forwarding.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateExtraInfoCallback implements IWxCallback {
    final IWxCallback callback;

    UpdateExtraInfoCallback(final IWxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        if (result != null && result.length > 0){
            try {
                JSONObject jsonObject = new JSONObject(result[0].toString());
                // If "code" is missing, the result is empty or the JSON fails to parse, the caller
                // is told through onError.
                if(jsonObject.has("code")){
                    int code = jsonObject.getInt("code");
                    // Only an exact 0 counts as success; for example, {"code":1,"desc":"bad"}
                    // becomes onError(1, "bad").
                    if(code == 0){
                        LogUploader2.i("YWTrackUtil", "updateExtraInfo Success!");
                        if(callback != null)
                            callback.onSuccess(result);
                    } else {
                        String desc = null;
                        if(jsonObject.has("desc"))
                            desc = jsonObject.getString("desc");
                        onError(code, desc);
                    }
                } else {
                    onError(-1, "updateExtraInfo reply has no code");
                }
            } catch (JSONException e){
                LogUploader2.w("YWTrackUtil", e.toString());
                onError(-1, e.toString());
            }
        } else {
            LogUploader2.w("YWTrackUtil", "updateExtraInfo Fail, result = null");
            onError(-1, "updateExtraInfo result = null");
        }
    }

    @Override
    public void onError(int code, String info) {
        LogUploader2.i("YWTrackUtil", "updateExtraInfo Fail, code = " + code + ", info = " + info);
        // A null wrapped callback is allowed; failures are then only logged.
        if(callback != null)
            callback.onError(code, info);
    }

    @Override
    public void onProgress(int progress) {
    }
}
