// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/** Request sent over the channel; packData writes its fields as a JSON object in UTF-8. */
public class ImReqOfflinemsg implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private String operation;
    private String reqData;

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setReqData(String reqData) {
        this.reqData = reqData;
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("operation", operation);
            json.put("reqData", reqData);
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
