// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import org.json.JSONException;
import org.json.JSONObject;

/** An entry carried inside channel requests and responses. */
public class UserChggroup {
    private int mask;

    public void setMask(int mask) {
        this.mask = mask;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("mask", mask);
        } catch (JSONException e) {
            // a value JSON cannot hold is left out
        }
        return json;
    }

    private void readJson(JSONObject json) {
        mask = json.optInt("mask");
    }

    static UserChggroup fromJson(JSONObject json) {
        UserChggroup item = new UserChggroup();
        if (json != null) {
            item.readJson(json);
        }
        return item;
    }
}
