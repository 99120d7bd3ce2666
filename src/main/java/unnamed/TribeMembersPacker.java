package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Request of a tribe's member list: the tribe id and the member-list stamp held so far. */
public class TribeMembersPacker extends BaseJsonPacker {

    private long tid;
    private int lastModified;

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setLastModified(int lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public String packData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tid", tid);
            jsonObject.put("lastModified", lastModified);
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
