// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import org.json.JSONException;
import org.json.JSONObject;

/** An entry carried inside channel requests and responses. */
public class UserChggroup {
    private long parentId;
    private long groupId;
    private String groupName;
    private int mask;

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("parentId", parentId);
            json.put("groupId", groupId);
            json.put("groupName", groupName);
            json.put("mask", mask);
        } catch (JSONException e) {
            // a value JSON cannot hold is left out
        }
        return json;
    }
}
