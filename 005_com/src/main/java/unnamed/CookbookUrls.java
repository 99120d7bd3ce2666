/*
 * Builds the URLs for the cookbook H5 pages and their data endpoints. Most of them embed the
 * environment string from AConfigure.getH5Env(), and the config URL is logged before it is
 * returned.
 */
package unnamed;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.utils.ALog;

public class CookbookUrls {

    /**
     * Being static final, this is computed once when the class initializes, so a later change to
     * the H5 environment is not reflected here.
     */
    public static final String APP_URL = "https://static.cdn.example/aic/h5/alpha/cookbook/custom/app.html?env=" + AConfigure.getH5Env();

    public static String getConfigUrl(String prefix) {
        // For example, if the environment returns "daily" and the prefix is "abc", the path ends
        // in /h5/daily/abc/cb-native-config.js.
        String configUrl = "https://static.cdn.example/aic/h5/" + AConfigure.getH5Env() + "/" + prefix + "/cb-native-config.js";
        ALog.d("CookbookInfos", "getConfigUrl(),url = " + configUrl);
        return configUrl;
    }

    // 文档列表页
    public static String getListPageConfigUrl() {
        String listPageConfigUrl = "";
        // Only the exact string "release" gets the bare URL; every other environment gets &env=pre
        // appended.
        if (AConfigure.getH5Env().equals("release")) {
            listPageConfigUrl = "https://data.cdn.example/api/data.htm?ids=224410";
        } else {
            listPageConfigUrl = "https://data.cdn.example/api/data.htm?ids=224410&env=pre";
        }
        return listPageConfigUrl;
    }

    // 文档详情页
    public static String getDetailUrl() {
        return "https://open.platform.example/router/device?env=" + AConfigure.getH5Env();
    }
}
