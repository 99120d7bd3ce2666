// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/** Request sent over the channel; packData writes its fields as a JSON object in UTF-8. */
public class ImReqAddcntackNew implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private byte opcode;
    private String contactId;
    private String nickName;
    private String message;

    public void setOpcode(byte opcode) {
        this.opcode = opcode;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("opcode", opcode);
            json.put("contactId", contactId);
            json.put("nickName", nickName);
            json.put("message", message);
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
