/*
 * Fetches a resource with a GET that carries the web token. execute loads it into memory through
 * requestResource; requestBigResource writes it to filePath. Both use TokenCheckGetRequest with
 * this object as callback, so replies go through BaseTokenRequest's status handling and single
 * token retry.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.constant.WXType.WXAppTokenType;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.Map;

public class WebResourceRequest extends BaseTokenRequest {

    private String url;
    private Map<String, String> params;
    private String filePath;

    public WebResourceRequest(ImAccountSession account, String url, Map<String, String> params,
            IWxCallback callback) {
        super(account, WXAppTokenType.webToken, callback);
        initParams(url, params);
    }

    public WebResourceRequest(ImAccountSession account, String url, String filePath,
            Map<String, String> params, IWxCallback callback) {
        super(account, WXAppTokenType.webToken, callback);
        initParams(url, params);
        this.filePath = filePath;
    }

    /**
     * Writes into the caller's map, so params must be mutable and, when account is set, non-null.
     * With a null account the map is stored untouched.
     */
    private void initParams(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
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
        // The token is read again on each call, so the re-run after retryWithNewToken sends the
        // newly stored token. An empty token leaves the earlier value in place.
        if (account != null) {
            String token = TokenManager.getInstance().getWxWebToken(account);
            if (!TextUtils.isEmpty(token)) {
                params.put("wx_web_token", token);
            }
        }

        byte[] result = new TokenCheckGetRequest(url, params, this).requestResource();

        // If a retry ran during the callback, its bytes replace the first reply.
        if (super.result != null) {
            result = super.result;
        }
        return result;
    }

    /**
     * Unlike execute, this does not check super.result; the returned boolean comes from the first
     * request only.
     */
    public boolean requestBigResource() {

        if (account != null) {
            String token = TokenManager.getInstance().getWxWebToken(account);
            if (!TextUtils.isEmpty(token)) {
                params.put("wx_web_token", token);
            }
        }

        return new TokenCheckGetRequest(url, filePath, params, this).requestBigResource();
    }

    @Override
    protected String getUrl() {
        return url;
    }

}
