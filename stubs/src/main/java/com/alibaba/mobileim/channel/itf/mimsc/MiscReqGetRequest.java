// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/** Request sent over the channel; packData writes its fields as a JSON object in UTF-8. */
public class MiscReqGetRequest implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private int callType;
    private String interfaceName;
    private String method;
    private String serverName;
    private int serverType;
    private long timestamp;
    private byte[] data;

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setInterface(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("callType", callType);
            json.put("interface", interfaceName);
            json.put("method", method);
            json.put("serverName", serverName);
            json.put("serverType", serverType);
            json.put("timestamp", timestamp);
            json.put("data", data == null ? null : Base64.getEncoder().encodeToString(data));
        } catch (JSONException e) {
            // a value JSON cannot hold is left out
        }
        return json;
    }

    public byte[] packData() {
        return toJson().toString().getBytes(StandardCharsets.UTF_8);
    }

    public int unpackData(byte[] data) {
        return 0;
    }
}
