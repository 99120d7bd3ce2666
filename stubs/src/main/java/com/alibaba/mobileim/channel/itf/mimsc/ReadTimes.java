// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import org.json.JSONException;
import org.json.JSONObject;

/** An entry carried inside channel requests and responses. */
public class ReadTimes {
    private String contact;
    private int timestamp;

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("contact", contact);
            json.put("timestamp", timestamp);
        } catch (JSONException e) {
            // a value JSON cannot hold is left out
        }
        return json;
    }
}
