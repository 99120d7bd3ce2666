/*
 * Wraps a caller's callback around a token request. A good reply is parsed, its key, token and
 * expiry are stored on the account, and the caller is told of success with no arguments. Every
 * other outcome reaches the caller as an error.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspGetToken;
import com.alibaba.mobileim.channel.service.IEgoAccount;
import com.pnf.dex2jar0;

import org.json.JSONException;
import org.json.JSONObject;

class GetTokenCallback implements IWxCallback {
    private IWxCallback callback;
    private IEgoAccount account;
    private static final String tag = GetTokenCallback.class.getSimpleName();

    GetTokenCallback(IWxCallback callback, IEgoAccount account) {
        this.callback = callback;
        this.account = account;
    }

    @Override
    public void onSuccess(Object... objects) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        ImRspGetToken token;
        // Exactly one result object is accepted; any other count falls through to the error at the
        // end.
        if ((objects != null) && (objects.length == 1)) {
            token = (ImRspGetToken) objects[0];
            if (token != null) {
                LogUploader2.d(tag, "ReqGetToken retcode:" + token.getRetcode() + " type:" + token.getType());
            }
            if (token != null) {
                String info = token.getToken();
                try {
                    if (!TextUtils.isEmpty(info)) {
                        // The token text must be JSON with uniqkey, token and expire; a missing
                        // key throws JSONException, which is logged and then ends in the error
                        // path.
                        JSONObject object = new JSONObject(info);
                        if (object != null) {
                            String key = object.getString("uniqkey");
                            String cloudToken = object.getString("token");
                            long expire = object.getLong("expire");
                            if (account != null) {
                                try {
                                    account.setCloudUniqKey(key);
                                    account.setCloudExpire(expire);
                                    account.setCloudToken(cloudToken);
                                    // The stored time comes from the local clock in milliseconds,
                                    // not from server time.
                                    account.setCloudTokenTime(System.currentTimeMillis());
                                } catch (Exception ex) {
                                    LogUploader2.e("WxException", ex.getMessage(), ex);
                                }
                            }
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        }
                    }
                } catch (JSONException jex) {
                    LogUploader2.e("WxException", jex.getMessage(), jex);
                }
            }
        }
        // A null token, empty token text, a wrong count or a parse failure all end here with code
        // 255 and empty info.
        onError(255, "");
    }

    @Override
    public void onError(int code, String info) {
        if (callback != null) {
            callback.onError(code, info);
        }
    }

    @Override
    public void onProgress(int i) {

    }
}
