/*
 * Builds a uids parameter from a map of user id to timestamp, plus a count. Each entry becomes one
 * pair in a JSON array that is sent as text in the HTTP map and as an array in the TCP JSON.
 */
package unnamed;

import com.alibaba.wxlib.util.Base64Util;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class CountMapParams extends RequestParams2 {
    public void addUids(Map<String, Long> map) {
        // A null or empty map adds no uids key at all.
        if (map == null || map.isEmpty())
            return;
        try {
            JSONArray jsonUids = new JSONArray();
            for (Iterator<Map.Entry<String, Long>> it = map.entrySet().iterator(); it
                    .hasNext();) {
                JSONArray jsonUid = new JSONArray();

                Map.Entry<String, Long> entry = it.next();
                String uid = entry.getKey();
                // Each key goes through hupanIdToTbId and then the Base64Util encoding before
                // being sent.
                uid = UserIdUtil.hupanIdToTbId(uid);
                uid = Base64Util.fetchEcodeLongUserId(uid);
                // Unboxing a null value throws here; the catch only logs, so then no uids entry is
                // added at all.
                long timestamp = entry.getValue();

                // Each entry becomes [id, timestamp], so two entries give [[id1,t1],[id2,t2]].
                jsonUid.put(uid);
                jsonUid.put(timestamp);
                jsonUids.put(jsonUid);
            }
            params.put("uids", jsonUids.toString());
            jsonParams.put("uids", jsonUids);
        } catch (Exception e) {
            LogUploader2.error("WxSdk", e.getMessage(), e);
        }
    }

    public void addCount(int count) {
        params.put("count", String.valueOf(count));
        try {
            jsonParams.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
