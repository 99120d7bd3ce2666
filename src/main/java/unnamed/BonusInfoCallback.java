package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of the bonus (welfare card) query: the token request has already checked the reply's
 * code, so this hands the reply's "data" object on; a reply without one is error 11.
 */
public class BonusInfoCallback implements IWxCallback {

    private final IWxCallback callback;

    public BonusInfoCallback(IWxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        JSONObject data = null;
        if (result != null && result.length > 0 && result[0] instanceof String) {
            try {
                data = new JSONObject((String) result[0]).optJSONObject("data");
            } catch (JSONException e) {
                LogUploader2.w("BonusInfoCallback", e);
            }
        }
        if (data == null) {
            onError(11, "");
        } else if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onError(int code, String info) {
        if (callback != null) {
            callback.onError(code, info);
        }
    }

    @Override
    public void onProgress(int progress) {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }
}
