package com.aliyun.alink.utils.url;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A page address split into scheme, host, path and query parameters, which can be read and
 * changed; toString() puts it back together (parameter values URL-encoded). Accepts addresses of
 * any scheme (http, https, alink, react ...); a string without "://" is read as http.
 */
public class URL {

    public enum Protocol {
        http, https, alink, react
    }

    private String scheme;
    private String host;
    private String path;
    private String fragment;
    private final Map<String, String> parameters = new LinkedHashMap<>();

    /**
     * @throws IllegalArgumentException when the text has no host
     */
    public URL(String url) {
        if (url == null || url.trim().length() == 0) {
            throw new IllegalArgumentException("empty url");
        }
        String rest = url.trim();
        int i = rest.indexOf("://");
        if (i > 0) {
            scheme = rest.substring(0, i);
            rest = rest.substring(i + 3);
        } else {
            scheme = Protocol.http.name();
        }
        int hash = rest.indexOf('#');
        if (hash >= 0) {
            fragment = rest.substring(hash + 1);
            rest = rest.substring(0, hash);
        }
        String query = null;
        int q = rest.indexOf('?');
        if (q >= 0) {
            query = rest.substring(q + 1);
            rest = rest.substring(0, q);
        }
        int slash = rest.indexOf('/');
        host = slash >= 0 ? rest.substring(0, slash) : rest;
        path = slash >= 0 ? rest.substring(slash) : "";
        if (host.length() == 0) {
            throw new IllegalArgumentException("no host: " + url);
        }
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.length() == 0) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq >= 0 ? pair.substring(0, eq) : pair;
                String value = eq >= 0 ? pair.substring(eq + 1) : "";
                parameters.put(decode(key), decode(value));
            }
        }
    }

    /**
     * @throws IllegalArgumentException when the text is not an address
     */
    public static URL get(String url) {
        return new URL(url);
    }

    /** The address, or {@code defaultValue} when the text is not one. */
    public static URL get(String url, URL defaultValue) {
        try {
            return new URL(url);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    public static boolean isValid(String url) {
        try {
            new URL(url);
            return url.contains("://") || url.contains(".");
        } catch (Exception e) {
            return false;
        }
    }

    public String getScheme() {
        return scheme;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    /** The non-empty segments of the path. */
    public List<String> getPathElements() {
        List<String> list = new ArrayList<>();
        for (String s : path.split("/")) {
            if (s.length() > 0) {
                list.add(s);
            }
        }
        return list;
    }

    public String getParameter(String key, String defaultValue) {
        String value = parameters.get(key);
        return value != null ? value : defaultValue;
    }

    public String getQueryParameter(String key) {
        return parameters.get(key);
    }

    public Map<String, String> getParameters() {
        return Collections.unmodifiableMap(parameters);
    }

    /** Adds or replaces a parameter; a null value is stored as "". */
    public URL addParameter(String key, Object value) {
        if (key != null) {
            parameters.put(key, value == null ? "" : String.valueOf(value));
        }
        return this;
    }

    public URL setParameter(String key, Object value) {
        return addParameter(key, value);
    }

    public URL removeParameter(String... keys) {
        for (String key : keys) {
            parameters.remove(key);
        }
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(scheme).append("://").append(host).append(path);
        char sep = '?';
        for (Map.Entry<String, String> e : parameters.entrySet()) {
            sb.append(sep).append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            sep = '&';
        }
        if (fragment != null) {
            sb.append('#').append(fragment);
        }
        return sb.toString();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
