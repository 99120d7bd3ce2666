package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the "stat" string out of a JSON reply and passes it to the wrapped callback.
 */
class StatParsingCallback
implements IWxCallback {
    final CloudMessageManager manager;
    final IWxCallback callback;

    StatParsingCallback(CloudMessageManager cloudMessageManager, IWxCallback iWxCallback) {
        this.manager = cloudMessageManager;
        this.callback = iWxCallback;
    }

    @Override
    public void onSuccess(Object ... results) {
        // The first result must be the JSON text; a non-string result throws a ClassCastException
        // here.
        String response = (String)results[0];
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A nonzero code means the wrapped callback is never called,
            // neither on success nor on error; a JSON error is passed on as an error.
            if (jsonObject != null && jsonObject.getInt("code") == 0) {
                String stat = jsonObject.getJSONObject("result").getString("stat");
                this.callback.onSuccess(stat);
            }
        }
        catch (JSONException e) {
            this.callback.onError(0, e.getMessage());
        }
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        this.callback.onError(errorCode, errorMessage);
    }
}
