package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.utils.url.URL;

import java.util.List;

public class RnLayoutResolver {
    public String handleRNLayout(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String platformVersion = AConfigure.getAppVersion();
        List<RnLayoutEntry> rnFeeds = null;
        // Any failure while parsing the URL or the JSON is only printed, and leaves the list null
        // so the method returns "".
        try {
            Uri uri = Uri.parse(url);
            String extData = Uri.decode(uri.getQueryParameter("extData"));
            if (!TextUtils.isEmpty(extData)) {
                JSONObject parseObject = JSON.parseObject(extData);
                if (parseObject.containsKey("rnLayout")) {
                    // The array is turned back into a JSON string so it can be parsed into typed
                    // RnLayoutEntry objects.
                    rnFeeds = JSON.parseArray(JSON.toJSONString(parseObject.getJSONArray("rnLayout")), RnLayoutEntry.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rnFeeds == null || rnFeeds.isEmpty()) {
            return "";
        }
        String targetUrl = "";
        // List order matters: the first accepted entry wins, even when a later one would also be
        // accepted.
        for (RnLayoutEntry entry : rnFeeds) {
            if (VersionUtils.compare(platformVersion, entry.androidVersion)) {
                targetUrl = entry.url;
                break;
            }
        }
        if (!TextUtils.isEmpty(targetUrl)) {
            // Replaces only the first occurrence of the scheme text.
            targetUrl = targetUrl.replaceFirst("react://", "reactSb://");
        }
        // filter extData and append param to url
        try {
            // If the helper throws, the original URL is kept, extData included.
            URL tmpUrl = new URL(url);
            tmpUrl = tmpUrl.removeParameter("extData");
            url = tmpUrl.toString();
        } catch (Exception e) {
            // do nothing
        }
        int start = url.indexOf('?');
        // With no match, targetUrl stays "" and no query is appended, so the result is "".
        if (start > 0 && !TextUtils.isEmpty(targetUrl)) {
            String startChar = targetUrl.contains("?") ? "&" : "?";
            targetUrl = targetUrl + startChar + url.substring(start + 1);
        }
        return targetUrl;
    }

    /**
     * One rnLayout entry, with the page URL and the Android version string it is checked against.
     */
    public static class RnLayoutEntry {
        @JSONField(name = "url")
        public String url;
        @JSONField(name = "androidVersion")
        public String androidVersion;
    }
}
