// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/** Request sent over the channel; packData writes its fields as a JSON object in UTF-8. */
public class CntReqAddblack implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private String blackId;
    private byte flag;
    private String msg;

    public void setBlackId(String blackId) {
        this.blackId = blackId;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("blackId", blackId);
            json.put("flag", flag);
            json.put("msg", msg);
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
