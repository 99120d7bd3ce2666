// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import org.json.JSONObject;

/** An entry carried inside channel requests and responses. */
public class FriendRecommendItem {

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        return json;
    }

    private void readJson(JSONObject json) {
    }

    static FriendRecommendItem fromJson(JSONObject json) {
        FriendRecommendItem item = new FriendRecommendItem();
        if (json != null) {
            item.readJson(json);
        }
        return item;
    }
}
