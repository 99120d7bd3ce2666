/*
 * The single uid goes only into the HTTP map and the uid list only into the TCP JSON, so each form
 * carries just one of them.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

public class UidListParams extends RequestParams2 {
    public void addUid(String uid) {
        params.put("uid", uid);
    }

    public void addUids(JSONArray userIds) {
        try {
            jsonParams.put("uids", userIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
