// Stand-in for the old HTTP API request layer's start-up: only the members this project calls.
package android.taobao.common;

import android.app.Application;

/** Start-up of the request layer; it keeps what it was started with. */
public final class TaoSDK {
    private static volatile Application application;
    private static volatile String apiBaseUrl;
    private static volatile String channel;
    private static volatile String appName;
    private static volatile String scheme;

    private TaoSDK() {
    }

    public static void init(Application app, String apiUrl, String channelId, String name, String protocol) {
        application = app;
        apiBaseUrl = apiUrl;
        channel = channelId;
        appName = name;
        scheme = protocol;
    }
}
