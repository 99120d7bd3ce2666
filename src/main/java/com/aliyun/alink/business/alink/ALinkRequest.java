package com.aliyun.alink.business.alink;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One JSON-RPC call over the ALink long connection: a method name and its params. The context
 * is any object the caller wants back with the answer; force asks the connection to send even
 * when it is blocked.
 */
public class ALinkRequest {
    private static final AtomicLong ID = new AtomicLong();

    private String method;
    private Object params;
    private transient Object context;
    private long id = ID.incrementAndGet();
    public boolean force = false;
    /** Fields sent beside method and params (e.g. "target": the device that relays the call). */
    private final JSONObject request = new JSONObject();

    public ALinkRequest() {
    }

    public ALinkRequest(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getId() {
        return String.valueOf(id);
    }

    public JSONObject getRequest() {
        return request;
    }

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    /** Adds one named value to the params object (made when there is none). */
    public void addRequestParam(String key, Object value) {
        if (!(params instanceof JSONObject)) {
            params = params == null ? new JSONObject() : JSON.parseObject(JSON.toJSONString(params));
        }
        ((JSONObject) params).put(key, value);
    }

    public Object getContext() {
        return context;
    }

    public void setContext(Object context) {
        this.context = context;
    }

    /**
     * The wire form: {"id":..,"jsonrpc":"2.0","method":..,"params":..}.
     */
    public String generateRequest() {
        JSONObject json = new JSONObject();
        json.putAll(request);
        json.put("id", String.valueOf(id));
        json.put("jsonrpc", "2.0");
        json.put("method", method);
        json.put("params", params == null ? new JSONObject() : params);
        return JSON.toJSONString(json);
    }

    /**
     * Reads the wire form back; null when it is not a request.
     */
    public static ALinkRequest parse(String data) {
        try {
            JSONObject json = JSON.parseObject(data);
            if (json == null || !json.containsKey("method")) {
                return null;
            }
            ALinkRequest request = new ALinkRequest(json.getString("method"));
            request.params = json.get("params");
            String id = json.getString("id");
            if (id != null) {
                try {
                    request.id = Long.parseLong(id);
                } catch (NumberFormatException e) {
                    // keep the new id
                }
            }
            return request;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return generateRequest();
    }
}
