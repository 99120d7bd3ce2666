/*
 * Decides whether a web page for a given device type shows a top bar, using a device list from a
 * JSON config. initialize registers BlacklistConfigRequest with the config manager under
 * "alink_h5_topbar" on its first call. hasTopBar reads the cached config, or fetches it directly
 * when that is empty, then parses the "h5Devices" array and keeps it in a static field.
 * hasTopBarAsync runs that check on a worker and posts the answer to the UI thread. Both config
 * paths share fetchBlacklist.
 */
package com.aliyun.alink.page.web.internal;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.configmanager.SimpleConfigManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import unnamed.ThreadUtils;

public class WhiteListHelper {

    /**
     * 当该设备不需要显示顶部bar的时候，可以把设备类型配置到对应的[env]配置项
     */
    private static JSONArray noTopBarDevices = null;

    /**
     * hasTopBarAsync invokes this on the UI thread.
     */
    public interface HasTopBarListener {
        void hasTopBar(String device, boolean hasTopBar);
    }

    /**
     * Guards initialize so only the first call registers the config request.
     */
    private static boolean initialized = false;

    public static void initialize(Context context) {
        if (!initialized) {
            initialized = true;
            SimpleConfigManager.getInstance(context).registerConfig("alink_h5_topbar", 1, new BlacklistConfigRequest());
        }
    }

    /**
     * Runs the blocking check through ThreadUtils.submitTask and posts exactly one of the two
     * prepared runnables back to the UI thread.
     */
    public static void hasTopBarAsync(final Context context, final String device, final HasTopBarListener listener) {
        final Runnable withTopBar = new Runnable() {
            @Override
            public void run() {
                listener.hasTopBar(device, true);
            }
        };
        final Runnable withoutTopBar = new Runnable() {
            @Override
            public void run() {
                listener.hasTopBar(device, false);
            }
        };

        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                if (hasTopBar(context, device)) {
                    ThreadUtils.runOnUiThread(withTopBar);
                } else {
                    ThreadUtils.runOnUiThread(withoutTopBar);
                }
            }
        }, false);
    }

    /**
     * Synchronized so concurrent callers share one load of the static list. The answer defaults to
     * true, is always true in the alpha and jssdk environments, and is true for an empty device.
     * For example, config {"h5Devices":["A"]} gives false for "A" and true for "B".
     */
    public static synchronized boolean hasTopBar(Context context, String device) {
        boolean hasTopBar = true;
        String envTemp = AConfigure.getH5Env();
        if ("alpha".equalsIgnoreCase(envTemp) || "jssdk".equalsIgnoreCase(envTemp)) {
            return hasTopBar;
        }
        if (!TextUtils.isEmpty(device)) {
            // Once loaded, the list is reused without reloading; if loading fails it stays null,
            // so the next call tries again.
            if (noTopBarDevices != null) {
                if (noTopBarDevices.contains(device)) {
                    hasTopBar = false;
                }
            } else {
                // The config manager's copy is preferred; the network is used only when it is
                // empty.
                String config = SimpleConfigManager.getInstance(context).getConfig("alink_h5_topbar");

                // No cached config yet: fetch the list directly.
                if (TextUtils.isEmpty(config)) {
                    try {
                        config = fetchBlacklist();
                    } catch (Exception e) {
                    }
                }

                if (!TextUtils.isEmpty(config)) {
                    try {
                        JSONObject json = JSON.parseObject(config);
                        // Any parse error is swallowed, leaving the list null.
                        noTopBarDevices = json.getJSONArray("h5Devices");
                    } catch (Exception e) {
                    }
                }

                if (noTopBarDevices != null && noTopBarDevices.contains(device)) {
                    hasTopBar = false;
                }
            }
        }

        return hasTopBar;
    }

    private static String fetchBlacklist() throws IOException {
        String url = "";
        // The test environment reads the test list; every other environment reads the release
        // list.
        if ("test".equalsIgnoreCase(AConfigure.getH5Env())) {
            url = "https://gaic.alicdn.com/tms/blacklist_test.json";
        } else {
            url = "https://gaic.alicdn.com/tms/blacklist_release.json";
        }

        CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        // Installs a default accept-all cookie handler for the whole process, only if none is set
        // yet.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(cookieManager);
        }

        URLConnection urlConnection = new URL(url).openConnection();

        if (null == urlConnection) {
            return "";
        }

        urlConnection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Connect waits up to 3 seconds and each read up to 1 second.
        urlConnection.setConnectTimeout(3000);
        urlConnection.setReadTimeout(1000);
        urlConnection.setDoInput(true);
        urlConnection.setDoOutput(false);

        urlConnection.connect();

        if (urlConnection instanceof HttpURLConnection) {
            // A status other than 200 throws; both callers catch it and treat the config as empty.
            if (200 != ((HttpURLConnection) urlConnection).getResponseCode()) {
                throw new RuntimeException("http code:" + ((HttpURLConnection) urlConnection).getResponseCode());
            }
        }
        if (urlConnection instanceof HttpsURLConnection) {
            if (200 != ((HttpsURLConnection) urlConnection).getResponseCode()) {
                throw new RuntimeException("http code:" + ((HttpsURLConnection) urlConnection).getResponseCode());
            }
        }

        InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
        try {
        int n = -1;
        int contentLength = -1;

        contentLength = urlConnection.getContentLength();
        // An unknown length (-1) is read as UTF-8 text in 1024-character chunks; a known length is
        // read into an exact byte array, and the stream ending early throws.
        if (contentLength == -1) {
            StringBuilder stringBuilder = new StringBuilder();
            char[] buffer = new char[1024];
            Reader reader = new InputStreamReader(inputStream, "utf-8");

            while ((n = reader.read(buffer)) != -1) {
                stringBuilder.append(buffer, 0, n);
            }

            reader.close();
            return stringBuilder.toString();
        } else {
            byte[] buffer = new byte[contentLength];
            int readContent = 0;
            while (readContent < contentLength) {
                int read = inputStream.read(buffer, readContent, contentLength - readContent);
                if (read == -1) {
                    // The stream ended before the announced length was read.
                    throw new IOException("unexpected end of stream");
                }
                readContent += read;
            }

            return new String(buffer, "utf-8");
        }
        } finally {
            // Closes the stream on every path, including the throws above.
            inputStream.close();
        }
    }

    public static class BlacklistConfigRequest implements SimpleConfigManager.IConfigRequest {
        @Override
        public String doRequest() {
            // Any failure yields "", so the config manager receives an empty string rather than an
            // exception.
            String result = "";

            try {
                result = fetchBlacklist();
            } catch (Exception e) {
            }

            return result;
        }
    }
}
