// Stand-in for the cloud's home set-up service (part of LocalCloud): which home and room a user's device belongs to.
package mtopsdk.mtop.intf;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The set-up guide's APIs whose answers the general rules can't give. A device (a record of
 * "mtop.alink.app.core.device.detail") belongs to the home its "groupId" names, or else to the home of
 * its room; one in no home is the user's personal device. The homes are the records of
 * "mtop.alink.home.house" (their owner is the user when none is named), their rooms the records of
 * "mtop.alink.home.room". Moving a device to another home leaves it in no room there; the move is
 * risky when a scene of its old home acts on it. The homes are also the weather's locations, one of
 * them the user's default ("app.home.setDefaultLocation"). A device's nickname is set here too. A device's
 * detail is its record, or for a sensor of a security scene, which is no home device, its scene entry.
 * The set-up guide ("app.home.loadGuide") is needed for a device in a home of the location service (its
 * ids are numbers, and the app reads them as numbers) that has no place on the map or no tags yet (the room's size is
 * asked only for a device in a room); it saves the home's place and tags ("app.home.saveLocation": a home without an id is
 * the device's own, or a new one it moves to, in no room) and the device's room and its size ("app.home.saveRoom").
 * The home-info pages read a home with its rooms and devices ("app.home.getLocation") and remove one
 * ("app.home.removeLocation"). A home's short room list tells each room's devices, whether it is the
 * home's "other room" and whether the user owns the home.
 */
final class LocalGuide {
    private LocalGuide() {
    }

    /** The data answer of a guide API, or null when the name is not one of them. */
    static Object call(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        JSONObject device = cloud.records(user, LocalHome.DEVICES).get(p.optString("uuid"));
        switch (name) {
            case "mtop.alink.app.core.device.getdetail": {
                // a home device, else a sensor that the security stand-in holds (its scene entry)
                java.util.List<JSONObject> sensors = LocalSecurity.of(cloud.records(user, LocalSecurity.DEVICES), "uuid", p.optString("uuid"));
                device = device != null || sensors.isEmpty() ? device : sensors.get(0);
                if (device == null) {
                    return null;
                }
                // the binding user is the device's account; its manager flag says whether it owns it
                JSONObject account = new JSONObject().put("auid", auid(cloud, user))
                        .put("managerFlag", device.optString("managerFlag", "0"));
                return new JSONObject(device.toString()).put("nickName", device.optString("nickname"))
                        .put("relAccounts", new JSONArray().put(account));
            }
            case "mtop.alink.home.device.info": {
                String home = device != null ? home(cloud, user, device) : "";
                JSONObject out = new JSONObject().put("state", home.isEmpty() ? "personal" : "group");
                if (!home.isEmpty()) {
                    JSONObject house = cloud.records(user, LocalScenes.HOUSES).get(home);
                    JSONObject room = cloud.records(user, LocalHome.ROOMS).get(device.optString("roomId"));
                    out.put("groupId", home).put("houseName", house != null ? house.optString("locationName") : "")
                            .put("ownerId", house != null ? owner(cloud, user, house) : "")
                            .put("roomId", room != null ? room.optString("roomId") : "")
                            .put("roomName", room != null ? room.optString("roomName") : "");
                }
                return out;
            }
            case "mtop.alink.uc.device.nickname.set": {
                if (device == null) {
                    throw new IllegalArgumentException("no device " + p.optString("uuid"));
                }
                device.put("nickname", p.optString("nickName")).put("displayName", p.optString("nickName"));
                return new JSONObject().put("uuid", p.optString("uuid"));
            }
            case "app.home.queryAllLocationList": {
                JSONArray locations = new JSONArray();
                for (JSONObject house : cloud.records(user, LocalScenes.HOUSES).values()) {
                    locations.put(new JSONObject().put("id", house.optString("groupId")).put("name", house.optString("locationName"))
                            .put("address", house.optString("address")).put("ownerId", owner(cloud, user, house))
                            .put("isDefault", house.optBoolean("defaultLocation")));
                }
                return locations;
            }
            case "app.home.setDefaultLocation": {
                if (!cloud.records(user, LocalScenes.HOUSES).containsKey(p.optString("locationId"))) {
                    throw new IllegalArgumentException("no home " + p.optString("locationId"));
                }
                for (JSONObject house : cloud.records(user, LocalScenes.HOUSES).values()) {
                    house.put("defaultLocation", p.optString("locationId").equals(house.optString("groupId")));
                }
                return new JSONObject().put("locationId", p.optString("locationId"));
            }
            case "mtop.alink.uc.home.memberlist.get": {
                JSONObject house = cloud.records(user, LocalScenes.HOUSES).get(p.optString("groupId"));
                JSONArray members = new JSONArray();
                if (house != null) {
                    members.put(new JSONObject().put("auid", owner(cloud, user, house)).put("isManager", "true")
                            .put("userName", user));
                }
                return members;
            }
            case "mtop.alink.home.room.tiny.list": {
                JSONArray rooms = new JSONArray();
                for (JSONObject room : cloud.records(user, LocalHome.ROOMS).values()) {
                    if (p.optString("groupId").equals(room.optString("groupId"))) {
                        JSONObject house = cloud.records(user, LocalScenes.HOUSES).get(room.optString("groupId"));
                        int devices = 0;
                        for (JSONObject d : cloud.records(user, LocalHome.DEVICES).values()) {
                            devices += room.optString("roomId").equals(d.optString("roomId")) ? 1 : 0;
                        }
                        rooms.put(new JSONObject(room.toString()).put("name", room.optString("roomName"))
                                .put("deviceCount", devices).put("otherRoom", room.optBoolean("otherRoom", false))
                                .put("isOwner", house != null && owner(cloud, user, house).equals(auid(cloud, user))));
                    }
                }
                return rooms;
            }
            case "mtop.alink.app.device.change.home.warning": {
                String uuid = p.optString("uuid");
                for (JSONObject scene : cloud.records(user, LocalScenes.SCENES).values()) {
                    JSONArray actions = scene.optJSONArray("actions");
                    for (int i = 0; actions != null && i < actions.length(); i++) {
                        if (p.optString("groupId").equals(scene.optString("target"))
                                && uuid.equals(actions.getJSONObject(i).optString("deviceUuid"))) {
                            return Boolean.TRUE;
                        }
                    }
                }
                return Boolean.FALSE;
            }
            case "mtop.alink.uc.device.home.set": {
                if (device == null) {
                    throw new IllegalArgumentException("no device " + p.optString("uuid"));
                }
                device.remove("roomId");
                device.put("groupId", p.optString("groupId", ""));
                return new JSONObject();
            }
            case "app.home.loadGuide":
                return guide(cloud, user, cloud.records(user, LocalHome.DEVICES).get(p.optString("devUuid")));
            case "app.home.queryLocationList": {
                JSONArray homes = new JSONArray();
                for (JSONObject house : cloud.records(user, LocalScenes.HOUSES).values()) {
                    homes.put(new JSONObject(house.toString()).put("id", house.optString("groupId")));
                }
                return homes;
            }
            case "app.home.saveLocation": {
                JSONObject owned = cloud.records(user, LocalHome.DEVICES).get(p.optString("devUuid"));
                String id = p.optString("id", "");
                if (id.isEmpty() && owned != null) {
                    id = home(cloud, user, owned);
                }
                if (!id.matches("[0-9]+")) { // a new home of the location service
                    id = cloud.newId();
                    cloud.records(user, LocalScenes.HOUSES).put(id, new JSONObject().put("groupId", id)
                            .put("locationName", p.optString("name")));
                }
                JSONObject house = cloud.records(user, LocalScenes.HOUSES).get(id);
                if (house == null) {
                    throw new IllegalArgumentException("no home " + id);
                }
                for (String key : new String[]{"address", "province", "city", "district", "longitude", "latitude", "tags"}) {
                    if (p.has(key)) {
                        house.put(key, p.get(key));
                    }
                }
                if (owned != null && !id.equals(home(cloud, user, owned))) { // moved: in no room of its new home
                    owned.remove("roomId");
                }
                if (owned != null) {
                    owned.put("groupId", id);
                }
                return id;
            }
            case "app.home.getLocation": { // a home with its tags, rooms (size as area) and devices
                String id = p.optString("id");
                JSONObject house = cloud.records(user, LocalScenes.HOUSES).get(id);
                if (house == null) {
                    throw new IllegalArgumentException("no home " + id);
                }
                JSONArray rooms = new JSONArray();
                for (JSONObject room : cloud.records(user, LocalHome.ROOMS).values()) {
                    if (id.equals(room.optString("groupId"))) {
                        rooms.put(new JSONObject().put("id", room.optString("roomId")).put("name", room.optString("roomName"))
                                .put("area", room.optString("area", "")));
                    }
                }
                JSONArray devices = new JSONArray();
                for (JSONObject each : cloud.records(user, LocalHome.DEVICES).values()) {
                    if (id.equals(home(cloud, user, each))) {
                        devices.put(new JSONObject().put("devUuid", each.optString("uuid"))
                                .put("devName", each.optString("nickname", each.optString("displayName"))));
                    }
                }
                return new JSONObject(house.toString()).put("id", id).put("roomList", rooms).put("deviceList", devices);
            }
            case "app.home.removeLocation": { // the home and its rooms go; its devices are in no home
                String id = p.optString("locationId");
                if (cloud.records(user, LocalScenes.HOUSES).remove(id) == null) {
                    throw new IllegalArgumentException("no home " + id);
                }
                cloud.records(user, LocalHome.ROOMS).values().removeIf(room -> id.equals(room.optString("groupId")));
                for (JSONObject each : cloud.records(user, LocalHome.DEVICES).values()) {
                    if (id.equals(each.optString("groupId"))) {
                        each.remove("groupId");
                    }
                }
                return Boolean.TRUE;
            }
            case "app.home.saveRoom": {
                JSONObject owned = cloud.records(user, LocalHome.DEVICES).get(p.optString("devUuid"));
                String home = p.optString("locationId", "");
                if (home.isEmpty() && owned != null) {
                    home = home(cloud, user, owned);
                }
                JSONObject room = cloud.records(user, LocalHome.ROOMS).get(p.optString("id"));
                for (JSONObject each : cloud.records(user, LocalHome.ROOMS).values()) {
                    if (room == null && home.equals(each.optString("groupId")) && p.optString("name").equals(each.optString("roomName"))) {
                        room = each;
                    }
                }
                if (room == null) {
                    String id = cloud.newId();
                    room = new JSONObject().put("id", id).put("roomId", id).put("groupId", home).put("roomName", p.optString("name"));
                    cloud.records(user, LocalHome.ROOMS).put(id, room);
                }
                if (!p.optString("area", "").isEmpty() && !"null".equals(p.optString("area"))) {
                    room.put("area", p.optString("area"));
                }
                if (owned != null) {
                    owned.put("roomId", room.getString("roomId"));
                }
                return room.getString("roomId");
            }
            default:
                return null;
        }
    }

    /**
     * What the guide collects for a device's home, with the values it has: the room's size, the home's
     * tags and place, the room's name. It is needed while the home has no place or no tags.
     */
    private static JSONObject guide(LocalCloud cloud, String user, JSONObject device) throws Exception {
        String home = device != null ? home(cloud, user, device) : "";
        JSONObject house = cloud.records(user, LocalScenes.HOUSES).get(home);
        if (house == null || !home.matches("[0-9]+")) {
            return new JSONObject().put("necessary", false).put("value", "").put("valueInfo", new JSONObject());
        }
        JSONObject room = cloud.records(user, LocalHome.ROOMS).get(device.optString("roomId"));
        // a device in no room has no room to size: the guide asks for its room
        JSONObject info = new JSONObject()
                .put("room_area", room != null ? item(room.opt("area")) : null)
                .put("tags", item(house.opt("tags")))
                .put("longitude", item(house.opt("longitude")))
                .put("latitude", item(house.opt("latitude")))
                .put("room_name", item(room != null ? room.opt("roomName") : null));
        boolean placed = house.has("longitude") && house.has("latitude") && house.optDouble("latitude", 0) != 0;
        JSONObject out = new JSONObject().put("necessary", !placed || !house.has("tags"))
                .put("value", (room != null ? "room_area," : "") + "tags,longitude,latitude,room_name").put("valueInfo", info);
        return out.put("locationId", Long.parseLong(home));
    }

    private static JSONObject item(Object value) throws Exception {
        return new JSONObject().put("necessary", true).put("value", value == null ? JSONObject.NULL : value);
    }

    /** The home a device is in: its own, else its room's; "" for none. */
    static String home(LocalCloud cloud, String user, JSONObject device) {
        String home = device.optString("groupId", "");
        JSONObject room = cloud.records(user, LocalHome.ROOMS).get(device.optString("roomId"));
        return home.isEmpty() && room != null ? room.optString("groupId", "") : home;
    }

    /** A home's owner: the one it names, else the user who holds it. */
    static String owner(LocalCloud cloud, String user, JSONObject house) throws Exception {
        String owner = house.optString("ownerId", "");
        return owner.isEmpty() ? auid(cloud, user) : owner;
    }

    static String auid(LocalCloud cloud, String user) throws Exception {
        return ((JSONObject) cloud.call("mtop.alink.loginUser", new JSONObject(), user)).getString("auid");
    }
}
