// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import org.json.JSONException;
import org.json.JSONObject;

/** An entry carried inside channel requests and responses. */
public class ChgContactInfo {
    private String contactId;
    private String nickName;
    private long groupId;
    private int mask;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("contactId", contactId);
            json.put("nickName", nickName);
            json.put("groupId", groupId);
            json.put("mask", mask);
        } catch (JSONException e) {
            // a value JSON cannot hold is left out
        }
        return json;
    }

    private void readJson(JSONObject json) {
        contactId = json.optString("contactId", null);
        nickName = json.optString("nickName", null);
        groupId = json.optLong("groupId");
        mask = json.optInt("mask");
    }

    static ChgContactInfo fromJson(JSONObject json) {
        ChgContactInfo item = new ChgContactInfo();
        if (json != null) {
            item.readJson(json);
        }
        return item;
    }
}
