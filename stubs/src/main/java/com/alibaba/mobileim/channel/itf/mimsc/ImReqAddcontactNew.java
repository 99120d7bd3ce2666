// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/** Request sent over the channel; packData writes its fields as a JSON object in UTF-8. */
public class ImReqAddcontactNew implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private ContactInfo contact;
    private int type;
    private String message;
    private int supportFlag;

    public void setContact(ContactInfo contact) {
        this.contact = contact;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSupportFlag(int supportFlag) {
        this.supportFlag = supportFlag;
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("contact", contact == null ? null : contact.toJson());
            json.put("type", type);
            json.put("message", message);
            json.put("supportFlag", supportFlag);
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
