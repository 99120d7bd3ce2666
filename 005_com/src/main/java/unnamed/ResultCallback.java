/*
 * Base callback for settings writes that turns a site-app reply into success or error. onSuccess
 * reads the JSON in the CascRspSiteApp's response data. A "code" of 0 runs the subclass's
 * success() hook and then forwards an empty onSuccess, while any other code is forwarded with the
 * reply's message. Errors and progress pass straight through to the wrapped callback, and the
 * wrapped callback may be null.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.CascRspSiteApp;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResultCallback implements IWxCallback {
    private IWxCallback callback;

    public ResultCallback(IWxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int errCode, String description) {
        if(this.callback != null) {
            this.callback.onError(errCode, description);
        }

    }

    @Override
    public void onProgress(int progress) {
        if(this.callback != null) {
            this.callback.onProgress(progress);
        }

    }

    @Override
    public void onSuccess(Object... result) {
        // An empty result array is reported as an error.
        if(result != null && result.length > 0 && result[0] instanceof CascRspSiteApp) {
            CascRspSiteApp siteApp = (CascRspSiteApp) result[0];

            try {
                JSONObject json = new JSONObject(siteApp.getRspData());
                // A reply without "code" is reported as an error.
                if(json.has("code")) {
                    int code = json.getInt("code");
                    String message = json.optString("message");
                    // Subclasses store their settings in success(), which runs before the wrapped
                    // callback is told, so those writes are done by then.
                    if(code == 0) {
                        this.success();
                        if(this.callback != null) {
                            this.callback.onSuccess(new Object[0]);
                        }
                    } else if(this.callback != null) {
                        // For example, {"code":3,"message":"busy"} gives onError(3, "busy");
                        // optString yields "" when "message" is absent.
                        this.callback.onError(code, message);
                    }
                } else if(this.callback != null) {
                    this.callback.onError(0, "");
                }
            } catch (JSONException e) {
                if(this.callback != null) {
                    this.callback.onError(0, "");
                }
            }
        } else if(this.callback != null) {
            this.callback.onError(0, "");
        }

    }

    /**
     * Called only for a reply whose code is 0.
     */
    public abstract void success();
}
