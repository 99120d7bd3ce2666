package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Request of the tribe list: the tribe types asked for and the list stamp held so far. */
public class TribeListPacker extends BaseJsonPacker {

    private int lastModified;
    private int tribeType;

    public void setLastModified(int lastModified) {
        this.lastModified = lastModified;
    }

    public void setTribeType(int tribeType) {
        this.tribeType = tribeType;
    }

    @Override
    public String packData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lastModified", lastModified);
            jsonObject.put("tribeType", tribeType);
            return jsonObject.toString();
        } catch (JSONException e) {
            LogUploader2.e("WxException", e.getMessage(), e);
        }
        return null;
    }

    @Override
    public int unpackData(String data) {
        return 0;
    }
}
