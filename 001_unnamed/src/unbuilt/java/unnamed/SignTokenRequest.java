/*
 * Request that signs its parameters with the account before posting them to the URL through
 * HttpPostTask2. Without an account the parameters go out unsigned. A non-null cachedResponse from
 * the base class is returned instead of the fresh response.
 */
package unnamed;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.Map;

/**
 * 基于signToken机制的网络请求
 */
public class SignTokenRequest extends BaseTokenRequest{

    private Map<String, String> params;
    private String url;

    public SignTokenRequest(EgoAccountWrapper account, String url, Map<String, String> params, IWxCallback callback) {
        super(account, WXType.WXAppTokenType.signToken, callback);
        this.params = params;
        this.url = url;
    }

    @Override
    protected byte[] execute() {
        if (account != null) {
            params = ProcessUtils.getSignedHttpParam(account, params);
        }

        byte[] responseBytes = new HttpPostTask2(params, null, this, url).execute();
        return (cachedResponse==null)?responseBytes:cachedResponse;
    }

    @Override
    protected String getUrl() {
        return url;
    }
}
