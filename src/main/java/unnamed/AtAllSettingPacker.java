package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Tribe info update that turns "@all" for every member on (1) or off (0). */
public class AtAllSettingPacker extends BaseJsonPacker {

    private long tid;
    private int atAll;

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setAtAll(int atAll) {
        this.atAll = atAll;
    }

    @Override
    public String packData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tid", tid);
            jsonObject.put("atAll", atAll);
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
