/*
 * Wraps a caller's IWxCallback for the add-track HTTP request and turns the server's JSON reply
 * into a success or an error. onSuccess parses the first result as JSON and reads its integer
 * "code". Zero forwards the untouched result array. Any other code goes through this class's own
 * onError, which logs the failure and then forwards it to the wrapped callback when one was given.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class AddTrackCallback implements IWxCallback {
    final IWxCallback callback;

    AddTrackCallback(final IWxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        if (result != null && result.length > 0){
            try {
                // Only the first element is parsed, through toString(), so any object whose text
                // is a JSON object works; for example a reply of {"code":5,"desc":"busy"} ends as
                // callback.onError(5, "busy").
                JSONObject jsonObject = new JSONObject(result[0].toString());
                // A reply without "code" or a JSON parse failure is reported through onError; an
                // empty result is logged only.
                if(jsonObject.has("code")){
                    int code = jsonObject.getInt("code");
                    if(code == 0){
                        LogUploader2.i("YWTrackUtil", "addTrack Success!");
                        if(callback != null)
                            callback.onSuccess(result);
                    } else {
                        String desc = null;
                        if(jsonObject.has("desc"))
                            desc = jsonObject.getString("desc");
                        onError(code, desc);
                    }
                } else {
                    onError(-1, "addTrack reply has no code");
                }
            } catch (JSONException e){
                LogUploader2.w("YWTrackUtil", e.toString());
                onError(-1, e.toString());
            }
        } else {
            LogUploader2.w("YWTrackUtil", "addTrack Fail, result = null");
        }
    }

    @Override
    public void onError(int code, String info) {
        LogUploader2.i("YWTrackUtil", "addTrackFail, code = " + code + ", info = " + info);
        if(callback != null)
            callback.onError(code, info);
    }

    @Override
    public void onProgress(int progress) {
    }
}
