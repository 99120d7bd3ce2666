/*
 * Sends a GET that carries the web token through TokenCheckGetRequest.execute. The token goes into
 * params at construction and is read again before every execute, so a re-run after
 * BaseTokenRequest's token refresh sends the new token.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.constant.WXType.WXAppTokenType;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.Map;

public class WebTokenRequest extends BaseTokenRequest {

    private String url;
    private Map<String, String> params;

    public WebTokenRequest(ImAccountSession account, String url, Map<String, String> params,
            IWxCallback callback) {
        super(account, WXAppTokenType.webToken, callback);
        this.url = url;
        this.params = params;
        
        // Writes into the caller's map, which must be mutable and non-null when account is set.
        if (account != null) {
            String token = TokenManager.getInstance().getWxWebToken(account);
            if (TextUtils.isEmpty(token)) {
                this.params.put("wx_web_token", "wrongWebToken");
            } else {
                this.params.put("wx_web_token", token);
            }
        }
    }

    @Override
    public byte[] execute() {
        if (account != null) {
            String token = TokenManager.getInstance().getWxWebToken(account);
            if (!TextUtils.isEmpty(token)) {
                params.put("wx_web_token", token);
            }
        }

        // TokenCheckGetRequest looks for the "wrongWebToken" sentinel in the URL's query string,
        // not in these params.
        byte[] result = new TokenCheckGetRequest(url, params, this).execute();

        // Set only when a retry ran during this request's callback; the retried reply is returned
        // instead.
        if (super.result != null) {
            result = super.result;
        }
        return result;
    }

    @Override
    protected String getUrl() {
        return url;
    }

}
