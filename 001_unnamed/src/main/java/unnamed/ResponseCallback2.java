/*
 * Wraps an optional IWxCallback and turns a CascRspSiteApp reply into success or error. onSuccess
 * parses the reply's JSON. Code 0 runs the subclass's success() and then the wrapped onSuccess
 * with no results. Any other code is passed on with the reply's message. A first result of another
 * type, a missing code or JSON that will not parse all become onError(0, ""). Errors and progress
 * are forwarded unchanged.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.CascRspSiteApp;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseCallback2 implements IWxCallback {

    private IWxCallback callback;

    public ResponseCallback2(IWxCallback callback) {
        this.callback = callback;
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

    @Override
    public void onSuccess(Object... results) {
        // An empty results array is reported as an error.
        if (results != null && results.length > 0 && results[0] instanceof CascRspSiteApp) {
            CascRspSiteApp rspSiteApp = (CascRspSiteApp) results[0];
            try {
                JSONObject jsonObject = new JSONObject(rspSiteApp.getRspData());
                // A reply without "code" is reported as an error.
                if (jsonObject.has("code")) {
                    int code = jsonObject.getInt("code");
                    // optString gives an empty string when "message" is absent, so an error code
                    // without a message still reaches onError.
                    String message = jsonObject.optString("message");
                    if (code == 0) {
                        // success() runs first so subclasses store their results before the caller
                        // hears of success; an unchecked exception thrown there would skip the
                        // wrapped onSuccess.
                        this.success();
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(code, message);
                        }
                    }
                } else if (callback != null) {
                    callback.onError(0, "");
                }
            } catch (JSONException e) {
                if (callback != null) {
                    callback.onError(0, "");
                }
            }
        } else {
            if (callback != null) {
                callback.onError(0, "");
            }
        }
    }

    public abstract void success();
}
