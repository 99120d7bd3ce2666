// Stand-in for the IM server's app-rule service (getapprule): it answers in this process, no socket is opened.
package com.alibaba.mobileim.channel.service;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The server that tells the IM library which account prefix and app id belong to an app key. An app
 * key is registered the first time it is asked for: it gets the next prefix ("openim" and two
 * digits: eight characters, as the library requires) and the next app id, and keeps them, so every
 * later ask answers the same. The library reaches it by a GET of {@code .../getapprule?appkey=KEY}
 * through its HTTP requests ({@link com.alibaba.wxlib.util.http.HttpRequest}), whatever the host.
 */
public final class LocalAppRules {
    private static final Map<String, JSONObject> APPS = new HashMap<String, JSONObject>();

    private LocalAppRules() {
    }

    /** The body of the answer to a URL this service serves, or null when the URL is not its own. */
    public static synchronized byte[] answer(String url) {
        Uri uri = url != null ? Uri.parse(url) : null;
        if (uri == null || uri.getPath() == null || !uri.getPath().endsWith("/getapprule")) {
            return null;
        }
        String appKey = uri.getQueryParameter("appkey");
        if (appKey == null || appKey.isEmpty()) {
            return "{\"rules\":null}".getBytes(StandardCharsets.UTF_8);
        }
        JSONObject app = APPS.get(appKey);
        try {
            if (app == null) {
                int n = APPS.size() + 1;
                app = new JSONObject().put("prefix", String.format("openim%02d", n))
                        .put("appid", String.valueOf(60000 + n)).put("rules", "null");
                APPS.put(appKey, app);
            }
        } catch (JSONException e) {
            return null;
        }
        return app.toString().getBytes(StandardCharsets.UTF_8);
    }
}
