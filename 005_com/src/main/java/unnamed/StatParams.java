/*
 * Request parameters carrying a numeric stat; the qpwd override keeps the hash in the HTTP map
 * only.
 */
package unnamed;

import org.json.JSONException;

public class StatParams extends RequestParams2 {

    @Override
    public void addQpwd(String qpwd) {
        params.put("qpwd", qpwd);
    }

    public void addStat(int stat) {
        params.put("stat", String.valueOf(stat));
        try {
            jsonParams.put("stat", stat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
