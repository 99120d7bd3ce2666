// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import org.json.JSONException;
import org.json.JSONObject;

/** An entry carried inside channel requests and responses. */
public class NotifyPlugin {
    private int pluginid;

    public int getPluginid() {
        return pluginid;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("pluginid", pluginid);
        } catch (JSONException e) {
            // a value JSON cannot hold is left out
        }
        return json;
    }

    private void readJson(JSONObject json) {
        pluginid = json.optInt("pluginid");
    }

    static NotifyPlugin fromJson(JSONObject json) {
        NotifyPlugin item = new NotifyPlugin();
        if (json != null) {
            item.readJson(json);
        }
        return item;
    }
}
