package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.aliyun.alink.AConfigure;

import java.util.List;

public class RNLayoutResolver {

    /**
     * One rnLayout entry, mapped from JSON by fastjson through the field names given in the
     * annotations.
     */
    public static class RNLayoutItem {
        @JSONField(name = "androidVersion")
        public String androidVersion;

        @JSONField(name = "url")
        public String url;
    }

    public String handleRNLayout(String url) {
        if (TextUtils.isEmpty(url))
            return "";

        String appVersion = AConfigure.getAppVersion();

        String itemUrl = "";
        List<RNLayoutItem> rnLayoutItems = null;

        try {
            Uri uri = Uri.parse(url);
            String extData = Uri.decode(uri.getQueryParameter("extData"));
            if (!TextUtils.isEmpty(extData)) {
                JSONObject jsonObj = JSON.parseObject(extData);
                if (jsonObj.containsKey("rnLayout")) {
                    JSONArray rnLayoutArray = jsonObj.getJSONArray("rnLayout");
                    String rnLayoutStr = JSON.toJSONString(rnLayoutArray);
                    rnLayoutItems = JSON.parseArray(rnLayoutStr, RNLayoutItem.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (rnLayoutItems == null || rnLayoutItems.isEmpty()) {
            return "";
        }

        // first entry whose version matches the app version wins
        for (RNLayoutItem item : rnLayoutItems) {
            if (VersionComparator.compare(appVersion, item.androidVersion)) {
                itemUrl = item.url;
                break;
            }
        }

        // With no match itemUrl stays empty, and the query below is not appended, so the result
        // is an empty string.
        if (!TextUtils.isEmpty(itemUrl)) {
            // replace changes every occurrence, not just the leading scheme.
            itemUrl = itemUrl.replace("react://", "reactSb://");
        }

        int start = url.indexOf('?');
        if (start > 0 && !TextUtils.isEmpty(itemUrl)) {
            itemUrl = itemUrl + url.substring(start);
        }

        return itemUrl;
    }

}
