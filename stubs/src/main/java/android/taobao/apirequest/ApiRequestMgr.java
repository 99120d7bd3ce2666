// Stand-in for the old HTTP API request layer: only the members this project calls; requests go to the in-process cloud.
package android.taobao.apirequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import mtopsdk.mtop.intf.LocalCloud;
import mtopsdk.mtop.intf.Mtop;

/**
 * Sends API requests. Nothing leaves the machine: the API named by the "api" parameter (from the
 * URL query or the form POST body) is answered by the in-process cloud from its state, for the user
 * signed in on the default Mtop instance, and the answer comes back as the response body
 * {api, v, ret:["SUCCESS::..."], data}. Asynchronous answers arrive on the cloud's worker thread.
 */
public class ApiRequestMgr {
    private static final ApiRequestMgr INSTANCE = new ApiRequestMgr();

    private int connectTimeout;
    private int retryInterval;
    private int readTimeout;

    public static ApiRequestMgr getInstance() {
        return INSTANCE;
    }

    public synchronized void setTimeout(int connectTimeout, int retryInterval, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.retryInterval = retryInterval;
        this.readTimeout = readTimeout;
    }

    public ApiID asyncConnect(String url, AsyncDataListener listener) {
        return asyncConnect(url, listener, null);
    }

    public ApiID asyncConnect(final String url, final AsyncDataListener listener, final ApiProperty property) {
        final ApiID id = new ApiID(url);
        LocalCloud.get().submit(() -> {
            if (id.cancelled) {
                return;
            }
            ApiResult result = new ApiResult(send(url, property));
            if (!id.cancelled && listener != null) {
                listener.onDataArrive(result);
            }
        });
        return id;
    }

    public void cancelConnect(ApiID id) {
        if (id != null) {
            id.cancelled = true;
        }
    }

    public ApiResult syncConnect(String url, ApiProperty property) {
        return new ApiResult(send(url, property));
    }

    /** Sends to the helper's URL and returns what the helper makes of the body. */
    public Object syncConnect(ConnectorHelper helper, ApiProperty property) {
        return helper.syncPaser(send(helper.getApiUrl(), property));
    }

    private static byte[] send(String url, ApiProperty property) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        int q = url != null ? url.indexOf('?') : -1;
        if (q >= 0) {
            parseQuery(url.substring(q + 1), params);
        }
        if (property != null && property.post && property.postData != null) {
            parseQuery(new String(property.postData, StandardCharsets.UTF_8), params);
        }
        String api = params.get("api");
        String v = params.get("v");
        JSONObject body = new JSONObject();
        try {
            body.put("api", api);
            body.put("v", v);
            if (api == null || api.isEmpty()) {
                body.put("ret", new JSONArray().put("FAIL_SYS_API_NOT_FOUNDED::API not found"));
            } else {
                String data = params.get("data");
                JSONObject args = data != null && data.trim().startsWith("{") ? new JSONObject(data) : new JSONObject();
                Object answer = LocalCloud.get().call(api, args, Mtop.instance(null).getUserId());
                body.put("ret", new JSONArray().put("SUCCESS::call succeeded"));
                body.put("data", answer);
            }
        } catch (Exception e) {
            try {
                body.put("ret", new JSONArray().put("FAIL_SYS_SERVICE_INNER_FAULT::" + e.getMessage()));
            } catch (Exception ignored) {
                // only string values
            }
        }
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void parseQuery(String query, Map<String, String> into) {
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq >= 0 ? pair.substring(0, eq) : pair, "UTF-8");
                String v = eq >= 0 ? URLDecoder.decode(pair.substring(eq + 1), "UTF-8") : "";
                into.put(k, v);
            } catch (Exception ignored) {
                // a malformed pair is skipped
            }
        }
    }
}
