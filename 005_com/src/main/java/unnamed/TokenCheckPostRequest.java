/*
 * POST counterpart of TokenCheckGetRequest. It checks the params map for two sentinel values:
 * sign_key "dumyKey" and wx_web_token "wrongWebToken". TokenManager returns these when no
 * unexpired credential exists. Either one produces a made-up code-410 reply, delivered to
 * jsonInterpret and returned as bytes without any network call. The sign-key check runs first.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.wxlib.util.IWxCallback;
import com.alibaba.wxlib.util.http.HttpRequestPost;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class TokenCheckPostRequest extends HttpRequestPost {

    public TokenCheckPostRequest(Map<String, String> params, Map<String, String> extraParams,
            IWxCallback callback, String uploadUrl) {
        super(params, extraParams, callback, uploadUrl);
    }

    public TokenCheckPostRequest(Map<String, String> params, String uploadUrl) {
        super(params, uploadUrl);
    }

    @Override
    protected byte[] doUploadHttpPost() {
        return super.doUploadHttpPost();
    }

    @Override
    public byte[] execute() {
        // "dumyKey" is the key getSignKeyAndToken returns when it has no unexpired pair.
        if (null != params && params.containsKey("sign_key")) {
            String key = params.get("sign_key");
            String dumyKey = "dumyKey";
            if (!TextUtils.isEmpty(key) && key.equals(dumyKey)) {
                if (null != jsonInterpret) {
                    String result = "{\"msg\":\"token校验失败\",\"code\":410}";
                    jsonInterpret.onSuccess(result);
                }
                try {
                    String result = "{\"msg\":\"token校验失败\",\"code\":410}";
                    return result.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    LogUploader2.error("WxException", e.getMessage(), e);
                }
            }
        }

        // "wrongWebToken" is what getWxWebToken returns for an absent or expired web token.
        if (null != params && params.containsKey("wx_web_token")) {
            String tokenValue = params.get("wx_web_token");
            String token = "wrongWebToken";
            if (!TextUtils.isEmpty(tokenValue) && tokenValue.equals(token)) {
                if (null != jsonInterpret) {
                    String result = "{\"msg\":\"token校验失败\",\"code\":410}";
                    jsonInterpret.onSuccess(result);
                }

                try {
                    String result = "{\"msg\":\"token校验失败\",\"code\":410}";
                    return result.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    LogUploader2.error("WxException", e.getMessage(), e);
                }

            }
        }

        // Reached when neither sentinel is present, or when encoding the made-up reply fails.
        return super.execute();
    }

}
