// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import java.nio.charset.StandardCharsets;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Request sent over the channel; packData writes its fields as a JSON object in UTF-8. */
public class CntReqChggroup implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private List<UserChggroup> groupInfo;

    public void setGroupInfo(List<UserChggroup> groupInfo) {
        this.groupInfo = groupInfo;
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (groupInfo != null) {
                JSONArray arr = new JSONArray();
                for (UserChggroup item : groupInfo) {
                    arr.put(item.toJson());
                }
                json.put("groupInfo", arr);
            }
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
