package unnamed;

import com.alibaba.mobileim.channel.itf.JsonPacker;
import com.alibaba.mobileim.channel.message.profilecard.IProfileCardPackerMessage;

import org.json.JSONException;
import org.json.JSONObject;

/** Packs a profile card message's fields into its JSON body, and reads such a body back into a message. */
public class ProfileMsgUnpacker implements JsonPacker {

    private final IProfileCardPackerMessage msg;

    public ProfileMsgUnpacker(IProfileCardPackerMessage msg) {
        this.msg = msg;
    }

    @Override
    public String packData() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", msg.getProfileCardUserId());
            json.put("showName", msg.getProfileCardShowName());
            json.put("avatar", msg.getProfileCardAvatarUrl());
            json.put("signature", msg.getProfileCardSignature());
            json.put("profileType", msg.getProfileType());
            return json.toString();
        } catch (JSONException e) {
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        return null;
    }

    /** 0 when the body was read, -1 when it is no JSON object. */
    @Override
    public int unpackData(String data) {
        try {
            JSONObject json = new JSONObject(data);
            msg.setProfileCardUserId(json.optString("userId", null));
            msg.setProfileCardShowName(json.optString("showName", null));
            msg.setProfileCardAvatarUrl(json.optString("avatar", null));
            msg.setProfileCardSignature(json.optString("signature", null));
            msg.setProfileType(json.optInt("profileType"));
            return 0;
        } catch (JSONException | NullPointerException e) {
            LogUploader2.e("WxException", "profile card body unreadable", e);
            return -1;
        }
    }
}
