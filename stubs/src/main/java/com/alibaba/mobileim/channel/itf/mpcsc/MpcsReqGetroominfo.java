// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mpcsc;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/** Request sent over the channel; packData writes its fields as a JSON object in UTF-8. */
public class MpcsReqGetroominfo implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private String roomId;
    private long msgTimes;
    private long memberTimes;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setMsgTimes(long msgTimes) {
        this.msgTimes = msgTimes;
    }

    public void setMemberTimes(long memberTimes) {
        this.memberTimes = memberTimes;
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("roomId", roomId);
            json.put("msgTimes", msgTimes);
            json.put("memberTimes", memberTimes);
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
