// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.itf.mimsc;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/** Request sent over the channel; packData writes its fields as a JSON object in UTF-8. */
public class CardMsg implements com.alibaba.mobileim.channel.itf.ItfPacker {
    private String cardId;
    private String headUrl;
    private int audioTime;
    private String audioUrl;
    private String message;
    private String imageUrl;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setAudioTime(int audioTime) {
        this.audioTime = audioTime;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("cardId", cardId);
            json.put("headUrl", headUrl);
            json.put("audioTime", audioTime);
            json.put("audioUrl", audioUrl);
            json.put("message", message);
            json.put("imageUrl", imageUrl);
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
