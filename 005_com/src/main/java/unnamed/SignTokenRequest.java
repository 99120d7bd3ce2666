/*
 * Sends a signed POST through TokenCheckPostRequest under the sign-token type, so a rejected token
 * leads to BaseTokenRequest's refresh and single retry.
 */
package unnamed;

import com.alibaba.mobileim.channel.constant.WXType.WXAppTokenType;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.Map;

public class SignTokenRequest extends BaseTokenRequest {

    private Map<String, String> params;
    private String url;

    public SignTokenRequest(ImAccountSession account, String url, Map<String, String> params,
            IWxCallback callback) {
        super(account, WXAppTokenType.signToken, callback);
        this.params = params;
        this.url = url;
    }

    @Override
    protected byte[] execute() {
        if (account != null) {
            // Params are signed inside execute, so the re-run after a token refresh signs them
            // again.
            params = ProcessUtils.getSignedHttpParam(account, params);
        }

        byte[] result = new TokenCheckPostRequest(params, null, this, url).execute();

        // Set when a retry ran during this request's callback; the retried reply then replaces the
        // first.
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
