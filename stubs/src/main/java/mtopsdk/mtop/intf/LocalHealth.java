// Stand-in for the cloud behind the mtop SDK: the health APIs whose answers the general rules can't give.
package mtopsdk.mtop.intf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The health data settings (whatever time the app asks with), and the record histories
 * that a "get" answers as a list: the latest weights (at most "max"), the week's walks, the runs,
 * the user's devices of a category.
 * Their records are written by the general rules ("...add").
 */
final class LocalHealth {
    private static final List<String> HISTORIES = Arrays.asList(
            "mtop.alink.dc.bodyweiht.latest", "mtop.alink.dc.walk.weekdata", "mtop.alink.dc.walk.runrecord",
            "mtop.alink.uc.devicescategory");

    private LocalHealth() {
    }

    /** The data answer of a health API, or null when the name is not one of them. */
    static Object call(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        if (name.endsWith(".get") && HISTORIES.contains(name.substring(0, name.length() - 4))) {
            List<JSONObject> all = new ArrayList<JSONObject>(cloud.records(user, name.substring(0, name.length() - 4)).values());
            int max = p.optInt("max", all.size());
            JSONArray out = new JSONArray();
            for (JSONObject r : all.subList(Math.max(0, all.size() - max), all.size())) {
                out.put(new JSONObject(r.toString()));
            }
            return out;
        }
        if ("mtop.alink.app.health.querykpisetting".equals(name)) {
            // the settings, whatever time the app last had them (it sends "" the first time)
            JSONObject settings = cloud.records(user, "mtop.alink.app.health.kpisetting").get("_");
            return settings == null ? new JSONObject() : new JSONObject(settings.toString());
        }
        return null;
    }
}
