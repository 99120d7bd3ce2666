// Stand-in for the cloud's enrollee service (part of LocalCloud): devices waiting to join a user's account, as they come online.
package mtopsdk.mtop.intf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The "mtop.alink.uc.enrollee.*" calls, whose answers the general rules can't give. An enrollee is
 * a device (model with mac or sn) that a user's app added; it is ONLINING until the device has come
 * online at the cloud (a device stand-in that joined the home network says so), then TOBEACTIVE;
 * one still not online after the onlining time (the setting "alink.enrollee.onlining", seconds,
 * 60 by default) is ONLINEFAILURE. Activating an online device confirms it (ACTIVED): it is
 * registered and bound to the user, and its uuid goes with the status. Delete removes it. A device
 * that one of the user's devices found in set-up mode near it is reported (START) until the user adds
 * it; ignoring one (its deviceList) moves it to the user's ignore list, restoring it moves it back.
 */
public final class LocalEnrollee {
    static final String ENROLLEES = "mtop.alink.uc.enrollee";
    /** model + mac or sn of the devices online at the cloud, whoever's they are. */
    private static final Set<String> ONLINE = ConcurrentHashMap.newKeySet();

    private LocalEnrollee() {
    }

    /** A device that joined a network and reached the cloud. */
    public static void online(String model, String macOrSn) {
        ONLINE.add(model + "/" + macOrSn);
    }

    /** The data answer of an enrollee API, or null when the name is not one of them. */
    static Object call(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        if (!name.startsWith(ENROLLEES + ".")) {
            return null;
        }
        Map<String, JSONObject> enrollees = cloud.records(user, ENROLLEES);
        String id = p.optString("model") + "/" + p.optString("mac", "") + "/" + p.optString("sn", "");
        JSONObject e = enrollees.get(id);
        switch (name.substring(ENROLLEES.length() + 1)) {
            case "add":
            case "report":
                e = new JSONObject().put("model", p.optString("model")).put("mac", p.optString("mac", ""))
                        .put("sn", p.optString("sn", "")).put("status", name.endsWith(".add") ? "ONLINING" : "START")
                        .put("statusStartTime", System.currentTimeMillis() / 1000);
                enrollees.put(id, e);
                return new JSONObject(update(cloud, e, user).toString());
            case "status.get":
                if (e == null) {
                    throw new IllegalArgumentException("no enrollee " + id);
                }
                return new JSONObject(update(cloud, e, user).toString());
            case "list.get":
                JSONArray list = new JSONArray();
                for (JSONObject each : enrollees.values()) {
                    list.put(new JSONObject(update(cloud, each, user).toString()));
                }
                return new JSONObject().put("deviceList", list).put("statusConfig", new JSONArray());
            case "active":
                if (e == null || !isOnline(e)) {
                    throw new IllegalArgumentException("device not online " + id);
                }
                JSONObject registered = (JSONObject) cloud.call("mtop.alink.app.core.device.register.byuser",
                        new JSONObject().put("model", e.getString("model")).put(e.getString("mac").isEmpty() ? "sn" : "mac",
                                e.getString("mac").isEmpty() ? e.getString("sn") : e.getString("mac")), user);
                cloud.call("mtop.alink.app.core.user.binddevice", new JSONObject().put("uuid", registered.getString("uuid")), user);
                e.put("status", "ACTIVED").put("statusExtra", new JSONObject().put("uuid", registered.getString("uuid")));
                return new JSONObject().put("activeFailTimes", 0).put("overtime", 60).put("showMsg", "请按设备上的按键确认");
            case "delete":
                enrollees.remove(id);
                return new JSONObject();
            case "ignore":
            case "ignore.restore":
                Map<String, JSONObject> ignored = cloud.records(user, ENROLLEES + ".ignorelist");
                JSONArray devices = new JSONArray(p.optString("deviceList", "[]"));
                for (int i = 0; i < devices.length(); i++) {
                    JSONObject d = devices.getJSONObject(i);
                    String key = d.optString("model") + "/" + d.optString("mac", "") + "/" + d.optString("sn", "");
                    JSONObject moved = (name.endsWith(".ignore") ? enrollees : ignored).remove(key);
                    if (moved != null) {
                        (name.endsWith(".ignore") ? ignored : enrollees).put(key, moved.put("status", "START"));
                    }
                }
                return new JSONObject();
            case "ignorelist.get":
                return new JSONArray(cloud.records(user, ENROLLEES + ".ignorelist").values());
            default:
                return null;
        }
    }

    private static boolean isOnline(JSONObject e) {
        return ONLINE.contains(e.optString("model") + "/" + e.optString("mac")) || ONLINE.contains(e.optString("model") + "/" + e.optString("sn"));
    }

    /** Moves an ONLINING enrollee on: TOBEACTIVE once its device is online, ONLINEFAILURE after the onlining time. */
    private static JSONObject update(LocalCloud cloud, JSONObject e, String user) throws Exception {
        if ("ONLINING".equals(e.optString("status"))) {
            long now = System.currentTimeMillis() / 1000;
            if (isOnline(e)) {
                e.put("status", "TOBEACTIVE").put("statusStartTime", now);
            } else if (now - e.getLong("statusStartTime") >= Long.getLong("alink.enrollee.onlining", 60)) {
                e.put("status", "ONLINEFAILURE").put("statusStartTime", now);
            }
        }
        JSONObject product = cloud.records(user, "mtop.alink.app.product").get(e.optString("model"));
        return e.put("productName", product != null ? product.optString("deviceName") : "");
    }
}
