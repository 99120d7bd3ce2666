/*
 * Parameters for listing contacts: count, site and begin time, each written to both the HTTP map
 * and the TCP JSON, numbers as decimal strings in the map and as numbers in the JSON.
 */
package unnamed;

import org.json.JSONException;

public class ContactListParams extends RequestParams2 {
    public void addCount(int count) {
        params.put("count", Integer.toString(count));
        try {
            jsonParams.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addSite(String site) {
        params.put("site", site);
        try {
            jsonParams.put("site", site);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addBtime(long btime) {
        params.put("btime", String.valueOf(btime));
        try {
            jsonParams.put("btime", btime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
