// Stand-in for the config center's server (part of LocalCloud): the groups published to the app, its sync token and receipts.
package mtopsdk.mtop.intf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * The config center's calls ("mtop.wswitch.*"), whose answers are the data text alone, without the
 * alink envelope: the token register answers {"t": token, "l": how long it holds (ms)}; the sync answers
 * {"result": the groups asked for that are published, as ConfigFile JSON text}, each with a newer version
 * than the one the app holds; the receipt report is kept. Groups are the same for every user: the
 * operator publishes them ({@link #publish}), each publish a newer version.
 */
public final class LocalConfigCenter {
    static final String PREFIX = "mtop.wswitch.";
    private static final String GROUPS = "mtop.wswitch.groups";
    private static final long TOKEN_TIME = 24L * 60 * 60 * 1000;

    private LocalConfigCenter() {
    }

    /**
     * The operator publishes a group's values (keys to text): the app gets them on its next sync, and
     * syncs the group again once syncPeriod seconds have passed (0: only when it is pushed again).
     */
    public static void publish(String group, JSONObject values, long syncPeriod) throws Exception {
        LocalCloud cloud = LocalCloud.get();
        synchronized (cloud) {
            Map<String, JSONObject> groups = cloud.records("", GROUPS);
            JSONObject old = groups.get(group);
            long version = old != null ? old.getLong("version") + 1 : 1;
            groups.put(group, new JSONObject().put("id", Math.abs((long) group.hashCode())).put("name", group)
                    .put("version", version).put("status", 0).put("syncPeriod", syncPeriod).put("data", values.toString()));
        }
    }

    static Object call(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        if (!name.startsWith(PREFIX)) {
            return null;
        }
        if (name.equals(PREFIX + "token.register")) {
            return new JSONObject().put("t", UUID.randomUUID().toString()).put("l", String.valueOf(TOKEN_TIME)).toString();
        }
        if (name.equals(PREFIX + "config.sync")) {
            JSONArray asked = new JSONArray(p.optString("groupNames", "[]"));
            JSONArray files = new JSONArray();
            Map<String, JSONObject> groups = cloud.records("", GROUPS);
            for (int i = 0; i < asked.length(); i++) {
                JSONObject one = asked.getJSONObject(i);
                JSONObject group = groups.get(one.optString("name"));
                if (group != null && group.getLong("version") > one.optLong("version", 0)) {
                    files.put(new JSONObject(group.toString()));
                }
            }
            return new JSONObject().put("result", files.toString()).toString();
        }
        if (name.equals(PREFIX + "receipt.report")) {
            cloud.records("", name).put(p.optString("groupName") + "@" + p.optString("version"), p);
        }
        return "{}";
    }
}
