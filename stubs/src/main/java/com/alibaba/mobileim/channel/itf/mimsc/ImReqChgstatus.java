// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/** Request sent over the channel; packData writes its fields as a JSON object in UTF-8. */
public class ImReqChgstatus implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private int basicStatus;
    private byte predefStatus;

    public void setBasicStatus(int basicStatus) {
        this.basicStatus = basicStatus;
    }

    public void setPredefStatus(byte predefStatus) {
        this.predefStatus = predefStatus;
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("basicStatus", basicStatus);
            json.put("predefStatus", predefStatus);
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
