// Stand-in for the hybrid container's bridge helpers: only the members this project calls.
package android.taobao.windvane.jsbridge.utils;

import android.net.Uri;

public class WVUtils {
    /** The host of a URL, or null. */
    public static String getHost(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }
}
