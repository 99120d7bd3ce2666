/*
 * Parses a JSON string into a MessageItem whose content is data.url and whose preview URL is
 * data.thumbnail, then passes it to the wrapped callback. A missing data object, type or url, or
 * an unusable result, yields error 254. Progress and errors are forwarded unchanged.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.MessageItem;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaUrlCallback implements IWxCallback {

    private IWxCallback callback;

    private final static String TAG = MediaUrlCallback.class.getSimpleName();

    public MediaUrlCallback(IWxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        JSONObject json;
        if (result != null && 1 == result.length && null != result[0]) {
            String str = (String) result[0];
            LogUploader2.debug(TAG, str);
            try {
                json = new JSONObject(str);
                JSONObject data = json.getJSONObject("data");
                int type = data.getInt("type");
                String url = data.getString("url");
                // A missing thumbnail is not fatal: the preview URL stays the empty string, and
                // the failure is logged only when type is 1.
                String thumbUrl = "";
                try {
                    thumbUrl = data.getString("thumbnail");
                } catch (JSONException e) {
                    if (1 == type)
                        LogUploader2.warn(TAG, e);
                }
                MessageItem msg = new MessageItem();
                msg.setContent(url);
                msg.setPreviewUrl(thumbUrl);
                // Returning here keeps the 254 error below from following a success.
                callback.onSuccess(msg);
                return;
            } catch (JSONException e) {
                LogUploader2.warn(TAG, e);
                LogUploader2.error("WxException", e.getMessage(), e);
            }
        }
        callback.onError(254, "");
    }

    @Override
    public void onProgress(int process) {
        callback.onProgress(process);
    }

    @Override
    public void onError(int code, String info) {
        callback.onError(code, info);

    }
}
