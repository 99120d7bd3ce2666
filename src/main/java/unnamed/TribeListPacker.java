package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Request of the tribe list: the tribe types asked for and the list stamp held so far. */
public class TribeListPacker extends BaseJsonPacker {

    private int lastModified;
    private int[] tribeTypes;

    public void setLastModified(int lastModified) {
        this.lastModified = lastModified;
    }

    public void setTribeType(int[] tribeTypes) {
        this.tribeTypes = tribeTypes;
    }

    @Override
    public String packData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lastModified", lastModified);
            JSONArray types = new JSONArray();
            if (tribeTypes != null) {
                for (int type : tribeTypes) {
                    types.put(type);
                }
            }
            jsonObject.put("tribeType", types);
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
