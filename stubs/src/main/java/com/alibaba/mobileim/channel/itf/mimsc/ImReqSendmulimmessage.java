// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Request sent over the channel; packData writes its fields as a JSON object in UTF-8. */
public class ImReqSendmulimmessage implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private ArrayList<String> targetidList;
    private byte type;
    private byte msgType;
    private byte[] message;
    private int appId;
    private byte devtype;
    private long msgId;

    public void setTargetidList(ArrayList<String> targetidList) {
        this.targetidList = targetidList;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setMsgType(byte msgType) {
        this.msgType = msgType;
    }

    public void setMessage(byte[] message) {
        this.message = message;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setDevtype(byte devtype) {
        this.devtype = devtype;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("targetidList", targetidList == null ? null : new JSONArray(targetidList));
            json.put("type", type);
            json.put("msgType", msgType);
            json.put("message", message == null ? null : Base64.getEncoder().encodeToString(message));
            json.put("appId", appId);
            json.put("devtype", devtype);
            json.put("msgId", msgId);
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
