// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import org.json.JSONException;
import org.json.JSONObject;

/** An entry carried inside channel requests and responses. */
public class ContactInfo {
    private String contactId;
    private String nickName;
    private String md5Phone;
    private long groupId;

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

    public void setMd5Phone(String md5Phone) {
        this.md5Phone = md5Phone;
    }

    public long getGroupId() {
        return groupId;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("contactId", contactId);
            json.put("nickName", nickName);
            json.put("md5Phone", md5Phone);
            json.put("groupId", groupId);
        } catch (JSONException e) {
            // a value JSON cannot hold is left out
        }
        return json;
    }

    private void readJson(JSONObject json) {
        contactId = json.optString("contactId", null);
        nickName = json.optString("nickName", null);
        md5Phone = json.optString("md5Phone", null);
        groupId = json.optLong("groupId");
    }

    static ContactInfo fromJson(JSONObject json) {
        ContactInfo item = new ContactInfo();
        if (json != null) {
            item.readJson(json);
        }
        return item;
    }
}
