// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mpcsc;

import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

/** Request sent over the channel; packData writes its fields as a JSON object in UTF-8. */
public class MpcsReqRoomidlist implements com.alibaba.mobileim.channel.itf.ItfPacker {

    private JSONObject toJson() {
        return new JSONObject();
    }

    public byte[] packData() {
        return toJson().toString().getBytes(StandardCharsets.UTF_8);
    }

    public int unpackData(byte[] data) {
        return 0;
    }
}
