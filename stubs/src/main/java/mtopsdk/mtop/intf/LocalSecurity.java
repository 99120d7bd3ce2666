// Stand-in for the security gateway's scene service (part of LocalCloud): scenes, modes, devices and triggers kept per user.
package mtopsdk.mtop.intf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The "case.local.*" calls of the security pages, whose answers the general rules can't give: a
 * scene is made around its gateway (mainUuid; saving it again renames it) with four modes (0 at home, 1 away, 2 asleep,
 * 3 disarmed, the last one on); a device bound to a scene gets one trigger per mode; turning a mode
 * on turns the scene's other modes off. Counts and online states are read from the devices'
 * status records (resource "device.status", what getDeviceStatus answers, and the mtop status calls too for
 * a device it holds: one status per device, a sensor's battery among it); the scene's devices of
 * type 2 are its gateways besides its main one (devices bound to it of a model that is a scene's main
 * gateway), a gateway's sub-devices those of its scenes. The products that can
 * join a scene are the records of the resource "security.product" (seeded); whether a model has a tag
 * (such as support_security_context) is read from its product record's "tags".
 *
 * <p>A device's room: the location lookup answers the rooms of the device's home (the home's room
 * records, see LocalHome) and the device (a home device, else a scene's device) with its room's name; binding a room puts the device
 * (a home device, else a scene's device) in the room its "roomId"
 * names, or in a new room of the given "name".
 */
final class LocalSecurity {
    static final String SCENES = "case.local.scene";
    static final String MODES = "case.local.scene.mode";
    static final String DEVICES = "case.local.scene.device";
    static final String TRIGGERS = "case.local.trigger";
    static final String STATUS = "device.status";
    static final String PRODUCTS = "security.product";
    private static final String[] MODE_NAMES = {"在家模式", "离家模式", "睡眠模式", "撤防模式"};

    private LocalSecurity() {
    }

    /** The data answer of a security call, or null when the name is not one of them. */
    static Object call(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        Map<String, JSONObject> scenes = cloud.records(user, SCENES);
        Map<String, JSONObject> modes = cloud.records(user, MODES);
        Map<String, JSONObject> devices = cloud.records(user, DEVICES);
        Map<String, JSONObject> triggers = cloud.records(user, TRIGGERS);
        switch (name) {
            case "case.local.querySceneList": {
                JSONArray list = new JSONArray();
                for (JSONObject scene : scenes.values()) {
                    int count = 0;
                    int online = 0;
                    for (JSONObject d : of(devices, "sceneId", scene.getString("id"))) {
                        count++;
                        online += online(cloud, user, d.optString("uuid")) ? 1 : 0;
                    }
                    list.put(new JSONObject(scene.toString()).put("devCount", count).put("onlineCount", online));
                }
                return list;
            }
            case "case.local.saveScene": {
                String mainUuid = required(p, "mainUuid");
                for (JSONObject scene : of(scenes, "mainUuid", mainUuid)) {
                    scene.put("name", p.optString("name", scene.optString("name")));
                    return new JSONObject().put("id", scene.getString("id"));
                }
                String id = cloud.newId();
                scenes.put(id, new JSONObject().put("id", id).put("name", p.optString("name", mainUuid))
                        .put("account", user).put("type", 0).put("status", 1).put("mainUuid", mainUuid));
                for (int type = 0; type < MODE_NAMES.length; type++) {
                    String modeId = cloud.newId();
                    modes.put(modeId, new JSONObject().put("id", modeId).put("sceneId", id).put("account", user.hashCode() & 0x7fffffff)
                            .put("name", MODE_NAMES[type]).put("type", type).put("status", type == 3 ? 1 : 0));
                }
                return new JSONObject().put("id", id);
            }
            case "case.local.deleteScene": {
                String id = required(p, "sceneId");
                if (scenes.remove(id) == null) {
                    throw new IllegalArgumentException("no scene " + id);
                }
                for (JSONObject m : of(modes, "sceneId", id)) {
                    modes.remove(m.getString("id"));
                    for (JSONObject t : of(triggers, "modeId", m.getString("id"))) {
                        triggers.remove(t.getString("id"));
                    }
                }
                for (JSONObject d : of(devices, "sceneId", id)) {
                    devices.remove(d.getString("id"));
                }
                return new JSONObject();
            }
            case "case.local.querySceneModeList":
                return array(of(modes, "sceneId", required(p, "sceneId")));
            case "case.local.sceneModeAction": {
                JSONObject mode = find(modes, required(p, "modeId"));
                boolean on = !"off".equals(p.optString("action"));
                for (JSONObject m : of(modes, "sceneId", mode.getString("sceneId"))) {
                    m.put("status", on && m == mode ? 1 : on ? 0 : m.getInt("status"));
                }
                if (!on) {
                    mode.put("status", 0);
                }
                return new JSONObject(mode.toString());
            }
            case "case.local.querySceneDevices": {
                JSONArray list = new JSONArray();
                if ("2".equals(p.optString("type"))) {
                    // the scene's other gateways (the page shows its main one, in use, itself): devices bound to it
                    // of a model that is some scene's main gateway
                    String main = find(scenes, required(p, "sceneId")).getString("mainUuid");
                    List<String> gateways = new ArrayList<String>();
                    for (JSONObject scene : scenes.values()) {
                        JSONObject status = cloud.records(user, STATUS).get(scene.optString("mainUuid"));
                        gateways.add(status != null ? status.optString("model") : "");
                    }
                    for (JSONObject d : of(devices, "sceneId", required(p, "sceneId"))) {
                        if (!main.equals(d.optString("uuid")) && gateways.contains(d.optString("model"))) {
                            list.put(new JSONObject(d.toString()).put("using", false).put("online", online(cloud, user, d.optString("uuid"))));
                        }
                    }
                    return list;
                }
                for (JSONObject d : of(devices, "sceneId", required(p, "sceneId"))) {
                    list.put(new JSONObject(d.toString()).put("online", online(cloud, user, d.optString("uuid"))));
                }
                return list;
            }
            case "case.local.sceneDeviceAction": {
                String sceneId = required(p, "sceneId");
                String uuid = required(p, "uuid");
                find(scenes, sceneId);
                for (JSONObject d : of(devices, "uuid", uuid)) {
                    devices.remove(d.getString("id"));
                    for (JSONObject t : of(triggers, "uuid", uuid)) {
                        triggers.remove(t.getString("id"));
                    }
                }
                if ("unbind".equals(p.optString("action"))) {
                    return new JSONObject();
                }
                JSONObject status = cloud.records(user, STATUS).get(uuid);
                String model = status != null ? status.optString("model", "") : "";
                String devName = p.optString("devName", uuid);
                String id = cloud.newId();
                JSONObject device = new JSONObject().put("id", id).put("sceneId", sceneId).put("uuid", uuid)
                        .put("model", model).put("modelType", model).put("name", devName).put("displayName", devName);
                devices.put(id, device);
                for (JSONObject m : of(modes, "sceneId", sceneId)) {
                    String triggerId = cloud.newId();
                    triggers.put(triggerId, new JSONObject().put("id", triggerId).put("modeId", m.getString("id"))
                            .put("uuid", uuid).put("displayName", devName).put("status", m.getInt("type") == 3 ? 0 : 1));
                }
                return new JSONObject(device.toString());
            }
            case "case.local.queryTriggerList":
                return array(of(triggers, "modeId", required(p, "modeId")));
            case "case.local.triggerAction": {
                JSONObject trigger = find(triggers, required(p, "triggerId"));
                trigger.put("status", "on".equals(p.optString("action")) ? 1 : 0);
                return new JSONObject(trigger.toString());
            }
            case "mtop.alink.app.core.device.get.status":
            case "mtop.alink.app.core.device.set.status": {
                // a device it holds has one status, the one getDeviceStatus answers: the mtop calls read and write it too
                JSONObject status = cloud.records(user, STATUS).get(p.optString("uuid"));
                for (Iterator<String> it = p.keys(); status != null && name.endsWith("set.status") && it.hasNext(); ) {
                    String key = it.next();
                    status.put(key, p.get(key));
                }
                return status != null ? new JSONObject(status.toString()) : null;
            }
            case "mtop.alink.app.core.subdevices.getbygateway": {
                JSONArray list = new JSONArray();
                for (JSONObject scene : of(scenes, "mainUuid", required(p, "uuid"))) {
                    for (JSONObject d : of(devices, "sceneId", scene.getString("id"))) {
                        list.put(new JSONObject(d.toString()).put("online", online(cloud, user, d.optString("uuid"))));
                    }
                }
                return list;
            }
            case "app.home.getLocationByUuid":
            case "mtop.alink.home.location.get":
                return location(cloud, p.optString("devUuid"), user);
            case "app.home.bindingRoom":
                return bindRoom(cloud, p, user);
            case "app.model.hasTag": {
                // a product (resource "mtop.alink.app.product", kept under its model) has the tags it lists
                JSONObject product = cloud.records(user, "mtop.alink.app.product").get(p.optString("model"));
                JSONArray tags = product != null ? product.optJSONArray("tags") : null;
                return tags != null && tags.toString().contains(JSONObject.quote(p.optString("tag")));
            }
            case "app.core.model.queryProductListByTag":
                return array(new ArrayList<JSONObject>(cloud.records(user, PRODUCTS).values()));
            default:
                return null;
        }
    }

    private static JSONObject location(LocalCloud cloud, String uuid, String user) throws Exception {
        JSONObject device = cloud.records(user, LocalHome.DEVICES).get(uuid);
        String home = device != null ? LocalGuide.home(cloud, user, device) : "";
        JSONArray rooms = new JSONArray();
        for (JSONObject r : cloud.records(user, LocalHome.ROOMS).values()) {
            if (home.isEmpty() || home.equals(r.optString("groupId"))) {
                rooms.put(new JSONObject().put("id", Long.parseLong(r.getString("id"))).put("name", r.optString("roomName")));
            }
        }
        JSONArray devices = new JSONArray();
        List<JSONObject> scene = of(cloud.records(user, DEVICES), "uuid", uuid);
        JSONObject entry = device != null ? device : scene.isEmpty() ? null : scene.get(0);
        if (entry != null) {
            JSONObject room = cloud.records(user, LocalHome.ROOMS).get(entry.optString("roomId"));
            devices.put(new JSONObject(entry.toString()).put("devUuid", uuid).put("devName", entry.optString("name"))
                    .put("roomName", room != null ? room.optString("roomName") : ""));
        }
        return new JSONObject().put("roomList", rooms).put("deviceList", devices);
    }

    private static JSONObject bindRoom(LocalCloud cloud, JSONObject p, String user) throws Exception {
        // a home device, else a scene's device (each scene's entry of it)
        List<JSONObject> entries = of(cloud.records(user, LocalHome.DEVICES), "uuid", required(p, "devUuid"));
        entries = entries.isEmpty() ? of(cloud.records(user, DEVICES), "uuid", p.optString("devUuid")) : entries;
        JSONObject device = entries.isEmpty() ? find(cloud.records(user, LocalHome.DEVICES), p.optString("devUuid")) : entries.get(0);
        String roomId = p.optString("roomId", "");
        if (roomId.isEmpty()) {
            roomId = cloud.newId();
            cloud.records(user, LocalHome.ROOMS).put(roomId, new JSONObject().put("id", roomId).put("roomId", roomId)
                    .put("roomName", required(p, "name")).put("groupId", LocalGuide.home(cloud, user, device)));
        } else {
            find(cloud.records(user, LocalHome.ROOMS), roomId);
        }
        for (JSONObject entry : entries) {
            entry.put("roomId", roomId);
        }
        return new JSONObject().put("roomId", roomId);
    }

    private static boolean online(LocalCloud cloud, String user, String uuid) {
        JSONObject status = cloud.records(user, STATUS).get(uuid);
        JSONObject state = status != null ? status.optJSONObject("onlineState") : null;
        return state != null && "on".equals(state.optString("value"));
    }

    /** The records whose key field holds the given value (compared as text). */
    static List<JSONObject> of(Map<String, JSONObject> records, String key, String value) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject r : records.values()) {
            if (value.equals(r.optString(key))) {
                out.add(r);
            }
        }
        return out;
    }

    private static JSONArray array(List<JSONObject> records) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject r : records) {
            out.put(new JSONObject(r.toString()));
        }
        return out;
    }

    private static String required(JSONObject p, String key) {
        String value = p.optString(key, "");
        if (value.isEmpty()) {
            throw new IllegalArgumentException(key + " is required");
        }
        return value;
    }

    private static JSONObject find(Map<String, JSONObject> records, String id) {
        JSONObject record = records.get(id);
        if (record == null) {
            throw new IllegalArgumentException("no record " + id);
        }
        return record;
    }
}
