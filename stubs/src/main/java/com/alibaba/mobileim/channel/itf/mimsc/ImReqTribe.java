// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/** Request sent over the channel; packData writes its fields as a JSON object in UTF-8. */
public class ImReqTribe implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private String operation;
    private byte[] reqData;
    private String cliData;

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setReqData(byte[] reqData) {
        this.reqData = reqData;
    }

    public void setCliData(String cliData) {
        this.cliData = cliData;
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("operation", operation);
            json.put("reqData", reqData == null ? null : Base64.getEncoder().encodeToString(reqData));
            json.put("cliData", cliData);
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
