/*
 * Runs an HTTP GET, except when the URL's query string carries wx_web_token equal to
 * "wrongWebToken". In that case it hands the JSON callback a made-up reply with code 410 and
 * returns the same bytes without sending anything. Because 410 is the status BaseTokenRequest
 * treats as a rejected token, that path leads straight to a token refresh.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.wxlib.util.http.HttpRequestGet;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class TokenCheckGetRequest extends HttpRequestGet {

    public TokenCheckGetRequest(String url, Map<String, String> params, IWxCallback callback) {
        super(url, params, callback);
    }

    public TokenCheckGetRequest(String url, String filePath, Map<String, String> params,
            IWxCallback callback) {
        super(url, filePath, params, callback);
    }

    @Override
    public byte[] execute() {
        // The token is read from the URL's query string, not from the params map given to the
        // constructor.
        Map<String, String> params = CloudChatSyncUtil.parseQueryString(url);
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
                    // The callback has already received the same body, so the caller sees the 410
                    // both as a callback and as the return value.
                    return result.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    LogUploader2.error("WxException", e.getMessage(), e);
                }

            }
        }

        // Also reached if UTF-8 encoding fails after the 410 reply was already delivered to the
        // callback.
        return super.execute();
    }

}
