// Stand-in for the old HTTP API request layer: only the members this project calls; requests go to the in-process cloud.
package android.taobao.apirequest;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** Collects the parameters of one API call and writes them as a URL query (the data parameters as one JSON "data"). */
public class TaoApiRequest {
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, String> dataParams = new LinkedHashMap<String, String>();

    public void addParams(String key, String value) {
        params.put(key, value);
    }

    public void addDataParam(String key, String value) {
        dataParams.put(key, value);
    }

    /** baseUrl followed by the query: the plain parameters, then data={...}. */
    public String generalRequestUrl(String baseUrl) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            query.append(encode(e.getKey())).append('=').append(encode(e.getValue())).append('&');
        }
        query.append("data=").append(encode(new JSONObject(dataParams).toString()));
        String base = baseUrl != null ? baseUrl : "";
        if (base.indexOf('?') < 0) {
            return base + "?" + query;
        }
        return base.endsWith("?") || base.endsWith("&") ? base + query : base + "&" + query;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s != null ? s : "", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
