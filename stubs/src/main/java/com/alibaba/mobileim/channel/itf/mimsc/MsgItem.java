// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import java.util.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/** An entry carried inside channel requests and responses. */
public class MsgItem {
    private byte subType;
    private byte[] data;
    private String url;
    private int fileSize;
    private int playTime;
    private String cliExtData;

    public byte getSubType() {
        return subType;
    }

    public void setSubType(byte subType) {
        this.subType = subType;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setCliExtData(String cliExtData) {
        this.cliExtData = cliExtData;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("subType", subType);
            json.put("data", data == null ? null : Base64.getEncoder().encodeToString(data));
            json.put("url", url);
            json.put("fileSize", fileSize);
            json.put("playTime", playTime);
            json.put("cliExtData", cliExtData);
        } catch (JSONException e) {
            // a value JSON cannot hold is left out
        }
        return json;
    }
}
