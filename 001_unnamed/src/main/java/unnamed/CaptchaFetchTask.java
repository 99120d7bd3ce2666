/*
 * Fetches a click captcha for an app key on a worker thread and hands its parts to the callback.
 * The SDK reply must carry both imgurl and imgid. The optional tag array adds a key and a hover
 * url, and both default to empty strings.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.taobao.omeo.CaptchaSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CaptchaFetchTask implements Runnable {
    final String appKey;
    final IWxCallback callback;

    CaptchaFetchTask(String appKey, IWxCallback callback) {
        this.appKey = appKey;
        this.callback = callback;
    }

    @Override
    public void run() {
        JSONObject obj = CaptchaSDK.getInstance().getCaptcha(appKey, "wangxin_click", "wangxin_click", null);
        // With no image url or id the callback reports an error.
        if (obj != null && obj.has("imgurl") && obj.has("imgid")) {
            String verifyImgUrl = obj.optString("imgurl");
            String imgId = obj.optString("imgid");
            String imgKey = "";
            String imgHoverUrl = "";
            if (obj.has("tag")) {
                try {
                    JSONArray array = obj.getJSONArray("tag");
                    // A one-element tag fills only the key. Two elements fill the key and then the
                    // hover url. Any other length leaves both empty.
                    if (array.length() == 1) {
                        imgKey = array.optString(0);
                    } else if (array.length() == 2) {
                        imgKey = array.optString(0);
                        imgHoverUrl = array.optString(1);
                    }
                } catch (JSONException e) {
                    // A tag value that is not an array is logged and ignored, so success is still
                    // reported with the image url and id.
                    Logger2.w("CheckCodeActivity", e.getMessage());
                }
            }
            callback.onSuccess(verifyImgUrl, imgId, imgKey, imgHoverUrl);
        } else {
            // Error code 0 here matches the code the check task uses for an unusable SDK reply.
            callback.onError(0, "captcha unavailable");
        }
    }
}
