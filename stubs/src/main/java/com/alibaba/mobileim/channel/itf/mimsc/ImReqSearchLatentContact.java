// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/** Request sent over the channel; packData writes its fields as a JSON object in UTF-8. */
public class ImReqSearchLatentContact implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private int action;
    private double latitude;
    private double longitude;

    public void setAction(int action) {
        this.action = action;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", action);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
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
