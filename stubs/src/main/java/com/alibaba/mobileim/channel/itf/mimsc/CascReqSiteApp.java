// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/** Request sent over the channel; packData writes its fields as a JSON object in UTF-8. */
public class CascReqSiteApp implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private String site;
    private String appid;
    private String reqData;

    public void setSite(String site) {
        this.site = site;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setReqData(String reqData) {
        this.reqData = reqData;
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("site", site);
            json.put("appid", appid);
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
