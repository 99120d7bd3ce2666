/*
 * POSTs with the web token, and optional extra params, through TokenCheckPostRequest. Besides
 * BaseTokenRequest's own 410 and retCode 1 handling, onError also treats codes 410 and 400 as a
 * rejected token and retries once.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.constant.WXType.WXAppTokenType;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.Map;

public final class WebTokenRetryRequest extends BaseTokenRequest {

    private String url;
    private Map<String, String> params;
    private Map<String, String> extraParams;

    public WebTokenRetryRequest(ImAccountSession account, String url, Map<String, String> params,
            IWxCallback callback) {
        this(account, url, params, null, callback);
    }

    public WebTokenRetryRequest(ImAccountSession account, String url, Map<String, String> params,
            Map<String, String> extraParams, IWxCallback callback) {
        super(account, WXAppTokenType.webToken, callback);
        this.params = params;
        this.extraParams = extraParams;
        this.url = url;

        // Unlike the other web-token requests, this does not ask TokenManager for a token. It
        // fills the sentinel only when the caller's map has no token, and it needs a non-null map
        // even without an account. With a null account the sentinel stays, so
        // TokenCheckPostRequest answers 410 and a retry follows.
        if (TextUtils.isEmpty(this.params.get("wx_web_token"))) {
            this.params.put("wx_web_token", "wrongWebToken");
        }

    }

    @Override
    protected byte[] execute() {
        if (account != null) {
            String token = TokenManager.getInstance().getWxWebToken(account);
            if (!TextUtils.isEmpty(token)) {
                params.put("wx_web_token", token);
            }
        }
        byte[] result = new TokenCheckPostRequest(params, extraParams, this, url).execute();
        if (super.result != null) {
            result = super.result;
        }
        return result;
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {

        // Catches 400 and 410 however they reach onError, including from a "code" reply passed on
        // by onSuccess. Once retried is set, retryWithNewToken calls onError(255, ""), which lands
        // in the else branch and reaches the caller.
        if (errorCode == 410 || errorCode == 400) {
            super.retryWithNewToken();
            // Logged only after retryWithNewToken has returned, which includes any re-run of
            // execute.
            LogUploader2.debug(logTag, "token expiress, start retry.");
            return;
        } else {
            super.onError(errorCode, errorMsg);
        }

    }

}
