/*
 * Turns a JSON reply whose "data" object holds type, url and an optional thumbnail into a
 * MessageItem. The item's content is the url and its preview URL is the thumbnail, and it goes to
 * the wrapped callback. A malformed reply or wrong arguments become onError(254, "").
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.MessageItem;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewCallback implements IWxCallback {

    private IWxCallback callback;
    private static final String logTag = PreviewCallback.class.getSimpleName();

    public PreviewCallback(IWxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... arg) {
        if (arg != null && 1 == arg.length && null != arg[0]) {
            String sRet = (String) arg[0];
            LogUploader2.debug(logTag, sRet);

            MessageItem item = null;
            try {
                JSONObject jo = new JSONObject(sRet);
                JSONObject joData = jo.getJSONObject("data");
                // Required: getInt throws if it is missing. Its only other use is to decide
                // whether a missing thumbnail gets logged.
                int type = joData.getInt("type");

                String url = joData.getString("url");
                // Stays "" when the reply has no thumbnail. A missing thumbnail is logged only for
                // type 1.
                String thumbUrl = "";
                try {
                    thumbUrl = joData.getString("thumbnail");
                } catch (JSONException e1) {
                    if (type == 1) {
                        LogUploader2.warn(logTag, e1);
                    }
                }
                item = new MessageItem();
                item.setContent(url);
                item.setPreviewUrl(thumbUrl);
                callback.onSuccess(item);
                return;
            } catch (JSONException e) {
                LogUploader2.warn(logTag, e);
                LogUploader2.error("WxException", e.getMessage(), e);
            }
        }
        callback.onError(254, "");
    }

    @Override
    public void onProgress(int arg0) {
        callback.onProgress(arg0);
    }

    @Override
    public void onError(int arg0, String arg1) {
        callback.onError(arg0, arg1);
    }

}
