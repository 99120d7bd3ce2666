// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Response read from the channel; unpackData fills its fields from a JSON object in UTF-8. */
public class CntRspChgContact implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private int retcode;
    private int timestamp;
    private ArrayList<ChgContactInfo> contactList;

    public int getRetcode() {
        return retcode;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public ArrayList<ChgContactInfo> getContactList() {
        return contactList;
    }

    public byte[] packData() {
        return new byte[0];
    }

    private void readJson(JSONObject json) {
        retcode = json.optInt("retcode");
        timestamp = json.optInt("timestamp");
        contactList = new ArrayList<ChgContactInfo>();
        JSONArray contactListArr = json.optJSONArray("contactList");
        for (int i = 0; contactListArr != null && i < contactListArr.length(); i++) {
            contactList.add(ChgContactInfo.fromJson(contactListArr.optJSONObject(i)));
        }
    }

    public int unpackData(byte[] data) {
        if (data == null) {
            return -1;
        }
        try {
            readJson(new JSONObject(new String(data, StandardCharsets.UTF_8)));
            return 0;
        } catch (JSONException e) {
            return -1;
        }
    }
}
