/*
 * Web-token request with two send paths. execute fetches a resource from url and returns its
 * bytes, or cachedResponse when that is set. requestBigResource uses url and bigUrl and returns
 * only a success flag. Both read the account's token again and put it into the caller's parameter
 * map before sending.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.Map;

/**
 * 基于webToken验证的网络请求
 */
public class WebTokenRequest extends BaseTokenRequest{

    private Map<String, String> params;
    private String url;
    private String bigUrl;

    /**
     * With this constructor bigUrl stays null, so a later requestBigResource passes a null bigUrl
     * to HttpRequest2.
     */
    public WebTokenRequest(EgoAccountWrapper account, String url, Map<String, String> params, IWxCallback callback) {
        super(account, WXType.WXAppTokenType.webToken, callback);
        initParams(url, params);
    }

    public WebTokenRequest(EgoAccountWrapper account, String url, String bigUrl, Map<String, String> params, IWxCallback callback) {
        super(account, WXType.WXAppTokenType.webToken, callback);
        initParams(url, params);
        this.bigUrl = bigUrl;
    }

    private void initParams(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        if (account != null) {
            String webToken = WebTokenManager.getInstance().getWxWebToken(account);
            if(TextUtils.isEmpty(webToken)){
            this.params.put("wx_web_token", "wrongWebToken");
            }else{                this.params.put("wx_web_token", webToken);
            }
        }
    }

    @Override
    public byte[] execute() {
        if (account != null) {
            String webToken = WebTokenManager.getInstance().getWxWebToken(account);
            // Unlike initParams, this stores an empty or null token as it is, replacing the
            // "wrongWebToken" placeholder written at construction.
            this.params.put("wx_web_token", webToken);
        }
        byte[] responseBytes = new HttpRequest2(url, params, this).requestResource();
        return (cachedResponse==null)?responseBytes:cachedResponse;
    }

    public boolean requestBigResource(){
        if (account != null) {
            String webToken = WebTokenManager.getInstance().getWxWebToken(account);
            this.params.put("wx_web_token", webToken);
        }
        return new HttpRequest2(url,bigUrl, params, this).requestBigResource();
    }

    @Override
    protected String getUrl() {
        return url;
    }

}
