/*
 * Wraps a callback to unpack a JSON status reply. On code 0, the string at result.stat is passed
 * on as the only result; errors are forwarded unchanged and progress is ignored.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

import org.json.JSONException;
import org.json.JSONObject;

class StatusCallback implements IWxCallback {
    IWxCallback callback;
    final TribeAtMessageManager manager;

    StatusCallback(TribeAtMessageManager tribeatmessagemanager, IWxCallback iwxcallback) {
        manager = tribeatmessagemanager;
        callback = iwxcallback;
    }

    public void onError(int i, String s) {
        callback.onError(i, s);
    }

    public void onProgress(int i) {
    }

    /**
     * A nonzero code makes no call at all; malformed JSON is passed on as an error.
     */
    public void onSuccess(Object args[]) {
        // args[0] must be the reply text. A missing code, result or stat key raises JSONException,
        // which becomes onError(0, message).
        String s = (String) args[0];
        try {
            JSONObject jsonobject = new JSONObject(s);
            if (jsonobject != null) {
                int i = jsonobject.getInt("code");
                if (i == 0) {
                    callback.onSuccess(new Object[] { jsonobject.getJSONObject("result").getString("stat") });
                }
            }
        } catch (JSONException jsonexception) {
            callback.onError(0, jsonexception.getMessage());
        }
    }
}
