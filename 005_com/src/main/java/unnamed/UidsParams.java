/*
 * A string passed to addUids fills the HTTP map's uids entry and a JSONArray fills the TCP JSON's
 * uids entry; neither overload touches the other form.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

public class UidsParams extends RequestParams2 {
    public void addUids(String uids) {
        params.put("uids", uids);
    }

    public void addUids(JSONArray uids) {
        try {
            jsonParams.put("uids", uids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
