package unnamed;

import com.alibaba.android.volley.toolbox.HurlStack;

/**
 * Prefix urls without a scheme with "http:"; urls with a scheme are kept as they are.
 */
final class HttpsToHttpUrlRewriter implements HurlStack.UrlRewriter {

    @Override
    public String rewriteUrl(String originalUrl) {
        if (originalUrl != null && !originalUrl.startsWith("http")) {
            return "http:" + originalUrl;
        }
        return originalUrl;
    }

}
