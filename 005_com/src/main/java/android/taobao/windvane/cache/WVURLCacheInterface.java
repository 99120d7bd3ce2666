/*
 * Contract for a URL cache policy: refreshing and reading cache rules, deciding per URL whether to
 * cache, and building WebView responses from the cache.
 */
package android.taobao.windvane.cache;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Map;

public interface WVURLCacheInterface {

    void updateCacheRule();

    WebResourceResponse getCache(WebView view, String url, String pageUrl);

    boolean isCacheEnabled(String url);

    boolean isNeedupdateCacheRule(boolean isStart);

    Map<String, WVURLCaCheRuleData> getCacheRule();

    boolean isOpenURLCache();

    class Mode {
        public static final int MODE_NONE = 0;
        public static final int MODE_ONLINE = 10;
    }
}
