/*
 * Request that adds the account's web token to the caller's parameter map under wx_web_token and
 * sends the map to the URL through HttpRequest2. The token is written both at construction and
 * again in execute, and an empty token becomes "wrongWebToken" both times. When cachedResponse
 * from the base class is non-null, it is returned instead of the fresh bytes.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.Map;

/**
 * 基于webToken验证的网络请求
 */
public class WebTokenSimpleRequest extends BaseTokenRequest {
    
    private String url;
    private Map<String, String> params;
    
    
    public WebTokenSimpleRequest(EgoAccountWrapper account, String url, Map<String, String> params, IWxCallback callback) {
        super(account, WXType.WXAppTokenType.webToken, callback);
        this.url = url;
        this.params = params;
        // The caller's map is changed in place, so it must be mutable and non-null whenever an
        // account is set.
        if (this.account != null) {
            String webToken = WebTokenManager.getInstance().getWxWebToken(this.account);
            if(TextUtils.isEmpty(webToken)){
                this.params.put("wx_web_token", "wrongWebToken");
            }else{
                this.params.put("wx_web_token", webToken);
            }
        }
    }
    
    @Override
    public byte[] execute() {
        // The token is read again before sending; an empty token becomes the placeholder here too.
        if (account != null) {
            String webToken = WebTokenManager.getInstance().getWxWebToken(account);
            this.params.put("wx_web_token", TextUtils.isEmpty(webToken) ? "wrongWebToken" : webToken);
        }
        byte[] responseBytes = new HttpRequest2(url, params, this).execute();
        return (cachedResponse==null)?responseBytes:cachedResponse;
    }
    
    
    @Override
    protected String getUrl() {
        return url;
    }
    
}
