// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mpcsc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/** Request sent over the channel; packData writes its fields as a JSON object in UTF-8. */
public class MpcsReqSendMsg implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private String roomId;
    private byte msgType;
    private byte[] message;
    private String targetId;
    private long msgId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setMsgType(byte msgType) {
        this.msgType = msgType;
    }

    public void setMessage(byte[] message) {
        this.message = message;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("roomId", roomId);
            json.put("msgType", msgType);
            json.put("message", message == null ? null : Base64.getEncoder().encodeToString(message));
            json.put("targetId", targetId);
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
