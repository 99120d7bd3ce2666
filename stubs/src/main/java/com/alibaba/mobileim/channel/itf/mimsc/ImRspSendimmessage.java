// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/** Response read from the channel; unpackData fills its fields from a JSON object in UTF-8. */
public class ImRspSendimmessage implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private int retcode;
    private long sendTime;

    /** When the server took the message, in seconds; 0 when it gave no time. */
    public long getSendTime() {
        return sendTime;
    }

    public int getRetcode() {
        return retcode;
    }

    public byte[] packData() {
        return new byte[0];
    }

    private void readJson(JSONObject json) {
        retcode = json.optInt("retcode");
        sendTime = json.optLong("timestamp");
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
