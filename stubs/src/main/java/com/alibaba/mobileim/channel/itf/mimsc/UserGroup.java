// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import org.json.JSONObject;

/** An entry carried inside channel requests and responses. */
public class UserGroup {
    private long groupId;
    private long parentId;
    private String groupName;

    public long getGroupId() {
        return groupId;
    }

    public long getParentId() {
        return parentId;
    }

    public String getGroupName() {
        return groupName;
    }

    private void readJson(JSONObject json) {
        groupId = json.optLong("groupId");
        parentId = json.optLong("parentId");
        groupName = json.optString("groupName", null);
    }

    static UserGroup fromJson(JSONObject json) {
        UserGroup item = new UserGroup();
        if (json != null) {
            item.readJson(json);
        }
        return item;
    }
}
