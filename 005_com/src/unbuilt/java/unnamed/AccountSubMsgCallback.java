/*
 * Reads a reply JSON string and passes its "data" value on as text when "code" is 200. Otherwise
 * it reports the server code and "msg".
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSubMsgCallback implements IWxCallback {
    private static final String TAG = AccountSubMsgCallback.class.getSimpleName();
    private IWxCallback callback;

    public AccountSubMsgCallback(IWxCallback cb) {
        this.callback = cb;
    }

    /**
     * Code 13 is dropped here and never reaches the wrapped callback, whether it comes from the
     * channel or from the server's code field.
     */
    public void onError(int arg0, String arg1) {
        if(arg0 != 13 && this.callback != null) {
            this.callback.onError(arg0, arg1);
        }

    }

    public void onProgress(int progress) {
    }

    public void onSuccess(Object... arg0) {
        if(arg0 != null && arg0.length == 1) {
            String rs = (String)arg0[0];
            if(rs != null) {
                LogUploader2.debug(TAG, "AccountSubMsgJsonInterpret:" + rs);

                try {
                    JSONObject e = new JSONObject(rs);
                    int code = e.getInt("code");
                    if(code == 200) {
                        Object retObj = e.get("data");
                        if(this.callback != null) {
                            // toString gives the JSON text for an object or array, and the plain
                            // value otherwise.
                            this.callback.onSuccess(new Object[]{retObj.toString()});
                        }

                        return;
                    }

                    // If "msg" is missing, getString throws and the catch below reports code 11
                    // instead of the server code.
                    this.onError(code, e.getString("msg"));
                } catch (JSONException err) {
                    this.onError(11, err.toString());
                }

                return;
            }
        }

        this.onError(11, "");
    }
}
