// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** Request sent over the channel; packData writes its fields as a JSON object in UTF-8. */
public class ImReqSendimmessage implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private int appId;
    private String targetId;
    private String nickName;
    private byte type;
    private byte msgType;
    private byte[] message;
    private byte devtype;
    private long msgId;
    private Map<String, String> msgExInfo;

    public ImReqSendimmessage(int appId) {
        this.appId = appId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public void setDevtype(byte devtype) {
        this.devtype = devtype;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setMsgExInfo(Map<String, String> msgExInfo) {
        this.msgExInfo = msgExInfo;
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", appId);
            json.put("targetId", targetId);
            json.put("nickName", nickName);
            json.put("type", type);
            json.put("msgType", msgType);
            json.put("message", message == null ? null : Base64.getEncoder().encodeToString(message));
            json.put("devtype", devtype);
            json.put("msgId", msgId);
            json.put("msgExInfo", msgExInfo == null ? null : new JSONObject(msgExInfo));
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
