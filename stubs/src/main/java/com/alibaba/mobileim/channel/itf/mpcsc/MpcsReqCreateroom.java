// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mpcsc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Request sent over the channel; packData writes its fields as a JSON object in UTF-8. */
public class MpcsReqCreateroom implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private String roomName;
    private ArrayList<RoomUserInfo> contactList;

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setContactList(ArrayList<RoomUserInfo> contactList) {
        this.contactList = contactList;
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("roomName", roomName);
            if (contactList != null) {
                JSONArray arr = new JSONArray();
                for (RoomUserInfo item : contactList) {
                    arr.put(item.toJson());
                }
                json.put("contactList", arr);
            }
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
