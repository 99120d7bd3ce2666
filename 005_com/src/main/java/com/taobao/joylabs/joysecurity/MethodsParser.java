/*
 * Routes a URI to a handler picked by its authority: parse looks up the Method for that host,
 * copies each query parameter into a map, adds the whole URI, and invokes the handler with the
 * context; unknown hosts are ignored.
 */
package com.taobao.joylabs.joysecurity;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MethodsParser {
    public static final String KEY_SOURCE_URI = "_source_uri";

    public static void parse(Context ctx, Uri uri, Map<String, Method> methods) {
        if (uri == null || ctx == null) {
            return;
        }
        Method method = methods.get(uri.getAuthority());
        if (method == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        Set<String> keys = getParameterNames(uri);
        for (String key : keys) {
            // For a repeated name, getQueryParameter returns only the first value.
            params.put(key, uri.getQueryParameter(key));
        }
        // Put last, so a query parameter with this name is overwritten.
        params.put(KEY_SOURCE_URI, uri.toString());

        method.invoke(ctx, params);
    }

    static Set<String> getParameterNames(Uri uri) {
        Set<String> params = new HashSet<String>();
        String query = uri.getQuery();
        if (query != null) {
            String[] paramPairs = query.split("&");
            for (String pair : paramPairs) {
                if (TextUtils.isEmpty(pair))
                    continue;
                // Cuts from the first '=', so "a=1=2" yields "a"; the set drops duplicate names.
                params.add(pair.replaceFirst("=.*", ""));
            }
        }
        return params;
    }

    public interface Method {
        void invoke(Context ctx, Map<String, String> params);
    }
}
