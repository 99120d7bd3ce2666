// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/** Response read from the channel; unpackData fills its fields from a JSON object in UTF-8. */
public class ImRspTribe implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private int retcode;
    private String rspData;

    public ImRspTribe() {
    }

    /** A reply with its result code and its JSON payload. */
    public ImRspTribe(int retcode, String rspData) {
        this.retcode = retcode;
        this.rspData = rspData;
    }

    public int getRetcode() {
        return retcode;
    }

    public String getRspData() {
        return rspData;
    }

    public byte[] packData() {
        return new byte[0];
    }

    private void readJson(JSONObject json) {
        retcode = json.optInt("retcode");
        rspData = json.optString("rspData", null);
    }

    public int unpackData(byte[] data) {
        if (data == null) {
            return -1;
        }
        try {
            readJson(new JSONObject(new String(data, StandardCharsets.UTF_8)));
            return 0;
        } catch (JSONException e) {
            return -1;
        }
    }
}
