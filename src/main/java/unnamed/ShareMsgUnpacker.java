package unnamed;

import com.alibaba.mobileim.channel.itf.JsonPacker;
import com.alibaba.mobileim.channel.message.share.ISharePackerMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Packs a share message's fields into its JSON body, and reads such a body back into a message. */
public class ShareMsgUnpacker implements JsonPacker {

    private final ISharePackerMsg msg;

    public ShareMsgUnpacker(ISharePackerMsg msg) {
        this.msg = msg;
    }

    @Override
    public String packData() {
        JSONObject json = new JSONObject();
        try {
            json.put("text", msg.getText());
            json.put("link", msg.getLink());
            if (msg.getShareMsgItems() != null) {
                json.put("items", new JSONArray(msg.getShareMsgItems()));
            }
            json.put("subType", msg.getShareMsgSubtype());
            json.put("title", msg.getTitle());
            json.put("image", msg.getImage());
            json.put("snsId", msg.getSnsId());
            json.put("feedId", msg.getFeedId());
            json.put("imgHeight", msg.getImgHeight());
            json.put("imgWidth", msg.getImgWidth());
            json.put("originalType", msg.getOriginalType());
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
            msg.setText(json.optString("text", null));
            msg.setLink(json.optString("link", null));
            JSONArray items = json.optJSONArray("items");
            if (items != null) {
                List<String> list = new ArrayList<String>(items.length());
                for (int i = 0; i < items.length(); i++) {
                    list.add(items.optString(i));
                }
                msg.setShareMsgItems(list);
            }
            msg.setShareMsgSubtype(json.optInt("subType"));
            msg.setTitle(json.optString("title", null));
            msg.setImage(json.optString("image", null));
            msg.setSnsId(json.optString("snsId", null));
            msg.setFeedId(json.optString("feedId", null));
            msg.setImgHeight(json.optInt("imgHeight"));
            msg.setImgWidth(json.optInt("imgWidth"));
            msg.setOriginalType(json.optInt("originalType"));
            return 0;
        } catch (JSONException | NullPointerException e) {
            LogUploader2.e("WxException", "share body unreadable", e);
            return -1;
        }
    }
}
