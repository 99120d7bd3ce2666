/*
 * Runs one click-captcha check on a worker thread and turns the SDK's JSON reply into a callback
 * outcome. CaptchaManager.authCheckCode builds it with the token, the entered code and the tap
 * geometry, then queues it on the thread pool. A SUCCESS. reply carrying a checkcode goes on to
 * CaptchaManager.verifyAuthCode, whose result reaches the caller through a CheckCodeCallback2
 * wrapper. A reply carrying an index reports that index directly.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.taobao.omeo.CaptchaSDK;

import org.json.JSONObject;

final class CaptchaCheckTask implements Runnable {
    final String token;
    final String code;
    final float x;
    final float y;
    final float width;
    final float height;
    final EgoAccountWrapper verifyParams;
    final IWxCallback callback;

    CaptchaCheckTask(String token, String code, float x, float y, float width, float height, EgoAccountWrapper verifyParams, IWxCallback callback) {
        this.token = token;
        this.code = code;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.verifyParams = verifyParams;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // 点击式阿里滑块查验
                JSONObject result = CaptchaSDK.getInstance().checkCaptcha(token, "wangxin_click", code, x, y,
                        width, height, null);

                // A null reply, or one with no message key, is reported as error 0, which keeps it
                // apart from the error 5 used for rejected or malformed checks.
                if (result != null && result.has("message")) {

                    String message = result.optString("message");
                    Logger2.d("check2 captch", "captch result:" + message);
                    // The comparison ignores case, so success. also counts. A SUCCESS. reply with
                    // neither a checkcode nor an index still ends as error 5.
                    if (message.equalsIgnoreCase("SUCCESS.")) {
                        if (result.has("checkcode")) {
                            String verifyKey = result.optString("checkcode");
                            CaptchaManager.verifyAuthCode(verifyParams, token, verifyKey, callback);

                        } else if (result.has("index")) {
                            int index = result.getInt("index");
                            callback.onSuccess(index);

                        } else {
                            callback.onError(5, "");
                        }
                    }

                    // Messages other than SUCCESS. produce error code 5.
                    if (!message.equalsIgnoreCase("SUCCESS.")) {
                        callback.onError(5, "");
                    }
                } else {
                    callback.onError(0, "");
                }
            } catch (Exception e) {
                // Any exception ends as error 5 and is logged under the manager's tag. This
                // includes one from the SDK call or from getInt on a non-numeric index.
                callback.onError(5, "");
                Logger2.w(CaptchaManager.TAG, e);
            }
    }
}
