// Stand-in for the cloud's home service (part of LocalCloud): the devices of a user's home.
package mtopsdk.mtop.intf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The home APIs whose answers the general rules can't give. The user's devices are the records of
 * "mtop.alink.app.core.device.detail" (what a device detail call reads), their online state the
 * records of "mtop.alink.app.core.device.status"; a device belongs to the home its "groupId" names, else
 * to the home of its room (LocalGuide.home), and one in no home shows in every home. The device index query answers one page of them in the
 * shape the home page lists, or those of one room (the room its "roomId" names), or those its
 * "uuids" (a JSON array) names; the user's device
 * list ("devices.getbyuser") answers all of them (those of the home its "groupId" names) in that shape, each with the name of its room. Binding a registered device adds it
 * to them, unbinding (the mtop call or the alink "unbindDeviceByUser") removes it.
 *
 * <p>The page router's route of a code (a model) is the record of "mtop.alink.alinkapp.dsir.router"
 * that the code names; asked for a code that has none, the cloud answers an error.
 *
 * <p>A home's rooms are the records of "mtop.alink.home.room" (keyed by room id, carrying the
 * "groupId" of their home), which the general rules list, update and read; creating a room gives it
 * a new id, deleting one leaves its devices in no room of its home; the list tells each room's devices online, and a room's
 * readings and detail (its devices online, whether it is the home's "other room", that room's id, whether the user owns its home) are read
 * from its record and the devices in it.
 *
 * <p>The message centre's messages are the records of "mtop.alink.message.history" (each with its
 * device's "uuid" and a "time" in milliseconds): the history list answers a page of them (of one
 * device when it names one, of the "type" or "typeList" asked), newest first; the history action "read" marks them read, "delete"
 * removes them. A device's push setting ("message.config.set": push_disabled) is kept per device and
 * listed as the user's (its "uid").
 *
 * <p>A home's share code is the "qrStr" its record keeps; binding it ("home.house.bind") joins the user to that home.
 *
 * <p>An account whose data is not in homes yet has no home: the update check answers "isUpdated"
 * false until it has one. Its devices whose home is none of the user's are unallocated; creating a
 * home gives it a new groupId and its first rooms (the last one the "other room" that takes the
 * devices no room was picked for), and the upgrade with rooms puts each device of the mapping list
 * into the home and the room it names.
 */
final class LocalHome {
    static final String DEVICES = "mtop.alink.app.core.device.detail";
    static final String STATUS = "mtop.alink.app.core.device.status";
    static final String ROOMS = "mtop.alink.home.room";

    private LocalHome() {
    }

    /** The data answer of a home API, or null when the name is not one of them. */
    static Object call(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        if ("mtop.alink.alinkapp.dsir.get.router".equals(name)
                && !cloud.records(user, "mtop.alink.alinkapp.dsir.router").containsKey(p.optString("bizCode"))) {
            throw new IllegalArgumentException("no route for " + p.optString("bizCode"));
        }
        if ("mtop.alink.app.core.user.binddevice".equals(name) || "mtop.alink.app.core.user.unbinddevice".equals(name)
                || "unbindDeviceByUser".equals(name)) {
            bind(cloud, name.endsWith(".binddevice"), p.optString("uuid"), user);
            return null; // the general rules keep the binding record too
        }
        if ("mtop.alink.home.house.bind".equals(name)) {
            return joinShared(cloud, p.optString("qrStr"), user);
        }
        Object upgrade = upgrade(cloud, name, p, user);
        if (upgrade != null) {
            return upgrade;
        }
        Object messages = messages(cloud, name, p, user);
        if (messages != null) {
            return messages;
        }
        Object room = room(cloud, name, p, user);
        boolean all = "mtop.alink.app.core.devices.getbyuser".equals(name);
        if (room != null || !all && !"mtop.alink.app.core.devices.index.query".equals(name)) {
            return room;
        }
        String home = p.optString("groupId", "");
        // a home's devices, all the user's for none or a negative id (the message pages' "-2")
        List<JSONObject> devices = inRoom(cloud, user, home.startsWith("-") ? "" : home, all ? "" : p.optString("roomId", ""));
        String uuids = all ? "" : p.optString("uuids", "");
        if (!uuids.isEmpty()) {
            // the query of named devices (a device's page after adding it): those alone
            devices.removeIf(d -> !uuids.contains("\"" + d.optString("uuid") + "\""));
        }
        int offset = all ? 0 : Math.max(0, p.optInt("offset", 0));
        int limit = all ? devices.size() : p.optInt("limit", devices.size());
        JSONArray page = new JSONArray();
        for (int i = offset; i < devices.size() && page.length() < limit; i++) {
            JSONObject d = devices.get(i);
            JSONObject item = new JSONObject(d.toString());
            item.put("nickName", d.optString("nickname", d.optString("displayName")));
            JSONObject itsRoom = cloud.records(user, ROOMS).get(d.optString("roomId"));
            if (itsRoom != null) {
                item.put("roomName", itsRoom.optString("roomName"));
            }
            item.put("onlineState", onlineState(cloud, user, d));
            page.put(item);
        }
        return page;
    }

    /** A device's online state as its status keeps it ({"value": "on"} when it keeps none). */
    private static JSONObject onlineState(LocalCloud cloud, String user, JSONObject device) throws Exception {
        JSONObject status = cloud.records(user, STATUS).get(device.optString("uuid"));
        return status != null && status.has("onlineState") ? status.getJSONObject("onlineState") : new JSONObject().put("value", "on");
    }

    /** The devices of a home (all homes when none is named), of one room when a room is named. */
    private static List<JSONObject> inRoom(LocalCloud cloud, String user, String groupId, String roomId) {
        List<JSONObject> devices = new ArrayList<JSONObject>();
        for (JSONObject d : cloud.records(user, DEVICES).values()) {
            String home = LocalGuide.home(cloud, user, d);
            if ((groupId.isEmpty() || home.isEmpty() || home.equals(groupId))
                    && (roomId.isEmpty() || roomId.equals(d.optString("roomId")))) {
                devices.add(d);
            }
        }
        return devices;
    }

    /** The room APIs the general rules can't answer; null for any other name. */
    private static Object room(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        String roomId = p.optString("roomId", "");
        if ("mtop.alink.home.room.create".equals(name)) {
            String id = cloud.newId();
            JSONObject room = new JSONObject(p.toString()).put("id", id).put("roomId", id);
            cloud.records(user, ROOMS).put(id, room);
            return new JSONObject(room.toString());
        }
        if ("mtop.alink.home.room.delete".equals(name)) {
            for (JSONObject d : inRoom(cloud, user, "", roomId)) {
                d.put("groupId", LocalGuide.home(cloud, user, d)).remove("roomId"); // in no room of the room's home
            }
            cloud.records(user, ROOMS).remove(roomId);
            return new JSONObject();
        }
        if ("mtop.alink.home.device.room.change".equals(name)) {
            JSONObject device = cloud.records(user, DEVICES).get(p.optString("uuid"));
            if (device != null) {
                device.put("roomId", roomId);
            }
            return new JSONObject();
        }
        if ("mtop.alink.home.room.list".equals(name) && p.has("groupId")) {
            JSONArray rooms = new JSONArray();
            for (JSONObject r : cloud.records(user, ROOMS).values()) {
                if (p.optString("groupId").equals(r.optString("groupId"))) {
                    rooms.put(new JSONObject(r.toString()).put("online", String.valueOf(online(cloud, user, r.optString("roomId")))));
                }
            }
            return rooms;
        }
        boolean readings = "mtop.alink.home.room.device.get".equals(name);
        if (!readings && !"mtop.alink.home.room.device.group".equals(name)) {
            return null;
        }
        JSONObject room = cloud.records(user, ROOMS).get(roomId);
        if (room == null) {
            return new JSONObject();
        }
        JSONObject out = new JSONObject().put("bgImgUrl", room.optString("logo")).put("deviceCount", inRoom(cloud, user, "", roomId).size())
                .put("otherRoom", room.optBoolean("otherRoom", false));
        if (readings) {
            return out.put("roomName", room.optString("roomName")).put("online", String.valueOf(online(cloud, user, roomId)))
                    .put("attrs", new JSONArray());
        }
        for (JSONObject other : cloud.records(user, ROOMS).values()) {
            if (other.optBoolean("otherRoom", false) && other.optString("groupId").equals(room.optString("groupId"))) {
                out.put("otherRoomId", other.optString("roomId")); // where a device taken out of a room goes
            }
        }
        JSONObject house = cloud.records(user, LocalScenes.HOUSES).get(room.optString("groupId"));
        return out.put("name", room.optString("roomName")).put("area", room.optString("area"))
                .put("isOwner", house != null && LocalGuide.owner(cloud, user, house).equals(LocalGuide.auid(cloud, user)));
    }

    /** How many devices of a room are online, as their status tells. */
    private static int online(LocalCloud cloud, String user, String roomId) throws Exception {
        int online = 0;
        for (JSONObject d : inRoom(cloud, user, "", roomId)) {
            online += "on".equals(onlineState(cloud, user, d).optString("value")) ? 1 : 0;
        }
        return online;
    }

    /**
     * Binding makes a registered device (a record of "mtop.alink.app.core.device.byuser" with that
     * uuid) one of the user's devices, named by its product (a record of "mtop.alink.app.product");
     * unbinding removes it.
     */
    private static void bind(LocalCloud cloud, boolean bind, String uuid, String user) throws Exception {
        if (!bind) {
            cloud.records(user, DEVICES).remove(uuid);
            return;
        }
        for (JSONObject registered : cloud.records(user, "mtop.alink.app.core.device.byuser").values()) {
            if (uuid.equals(registered.optString("uuid")) && !cloud.records(user, DEVICES).containsKey(uuid)) {
                JSONObject device = new JSONObject(registered.toString());
                JSONObject product = cloud.records(user, "mtop.alink.app.product").get(registered.optString("model"));
                String name = product != null ? product.optString("deviceName", "") : "";
                device.put("name", name).put("displayName", name).put("nickname", name);
                cloud.records(user, DEVICES).put(uuid, device);
            }
        }
    }

    /**
     * Joins the user to the home (of any user, the user's own first) whose record keeps this share code as its "qrStr"
     * (written as its other fields are, "mtop.alink.home.house.update"): the home joins the user's homes, owned by the
     * one who shares it; answers its groupId and locationName. A code that no home shares is refused.
     */
    private static JSONObject joinShared(LocalCloud cloud, String code, String user) throws Exception {
        List<String> users = new ArrayList<String>(cloud.users());
        users.remove(user);
        users.add(0, user);
        for (String owner : users) {
            for (JSONObject house : cloud.records(owner, LocalScenes.HOUSES).values()) {
                if (!code.isEmpty() && code.equals(house.optString("qrStr"))) {
                    String groupId = house.getString("groupId");
                    if (!cloud.records(user, LocalScenes.HOUSES).containsKey(groupId)) {
                        cloud.records(user, LocalScenes.HOUSES).put(groupId, new JSONObject().put("groupId", groupId)
                                .put("locationName", house.optString("locationName")).put("ownerId", LocalGuide.owner(cloud, owner, house)));
                    }
                    return new JSONObject().put("groupId", groupId).put("locationName", house.optString("locationName"));
                }
            }
        }
        throw new IllegalArgumentException("没有家庭分享这个二维码");
    }

    /** The APIs that move an account's data into homes; null for any other name. */
    private static Object upgrade(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        java.util.Map<String, JSONObject> houses = cloud.records(user, LocalScenes.HOUSES);
        switch (name) {
            case "mtop.alink.uc.home.update.check":
                return new JSONObject().put("isUpdated", String.valueOf(!houses.isEmpty()));
            case "mtop.alink.home.device.findunallocated": {
                JSONArray list = new JSONArray();
                for (JSONObject d : cloud.records(user, DEVICES).values()) {
                    if (!houses.containsKey(LocalGuide.home(cloud, user, d))) {
                        list.put(new JSONObject().put("uuid", d.optString("uuid")).put("displayName", d.optString("displayName"))
                                .put("nickName", d.optString("nickname", d.optString("displayName"))).put("image", d.optString("image")));
                    }
                }
                return list;
            }
            case "mtop.alink.home.house.create": {
                String groupId = cloud.newId();
                houses.put(groupId, new JSONObject().put("groupId", groupId).put("locationName", p.optString("name")));
                String[] rooms = {"客厅", "卧室", "其他"};
                for (int i = 0; i < rooms.length; i++) {
                    String id = cloud.newId();
                    cloud.records(user, ROOMS).put(id, new JSONObject().put("id", id).put("roomId", id).put("roomName", rooms[i])
                            .put("groupId", groupId).put("otherRoom", i == rooms.length - 1));
                }
                return new JSONObject().put("groupId", groupId);
            }
            case "mtop.alink.home.house.upgradewithroom": {
                JSONArray mapping = new JSONArray(p.optString("mappingList", "[]"));
                for (int i = 0; i < mapping.length(); i++) {
                    JSONObject device = cloud.records(user, DEVICES).get(mapping.getJSONObject(i).optString("uuid"));
                    if (device != null) {
                        device.put("groupId", p.optString("groupId")).put("roomId", mapping.getJSONObject(i).optString("roomId"));
                    }
                }
                return new JSONObject();
            }
            default:
                return null;
        }
    }

    /** The message history APIs; null for any other name. */
    private static Object messages(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        if ("mtop.alink.message.config.list".equals(name)) {
            JSONArray configs = new JSONArray();
            for (JSONObject c : cloud.records(user, "mtop.alink.message.config").values()) {
                configs.put(new JSONObject(c.toString()).put("uid", user));
            }
            return configs;
        }
        java.util.Map<String, JSONObject> records = cloud.records(user, "mtop.alink.message.history");
        if ("mtop.alink.message.history.action".equals(name)) {
            if ("delete".equals(p.optString("action"))) {
                records.clear();
            } else {
                for (JSONObject m : records.values()) {
                    m.put("isUnread", false);
                }
            }
            return new JSONObject();
        }
        if (!"mtop.alink.message.history.list".equals(name)) {
            return null;
        }
        String uuid = p.optString("uuid", "");
        // the types asked for: all (0), those of the list ("typeList", the system messages' -1), else the one named
        String type = p.optString("type", "0");
        List<String> types = new ArrayList<String>();
        JSONArray list = new JSONArray(p.optString("typeList", "[" + type + "]"));
        for (int i = 0; i < list.length(); i++) {
            types.add(list.getString(i));
        }
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject m : records.values()) {
            if ((uuid.isEmpty() || uuid.equals(m.optString("uuid"))) && ("0".equals(type) || types.contains(m.optString("type")))) {
                all.add(m);
            }
        }
        all.sort((a, b) -> Long.compare(b.optLong("time"), a.optLong("time")));
        int offset = Math.max(0, p.optInt("offset", 0));
        int limit = p.optInt("limit", 10);
        JSONArray page = new JSONArray();
        for (int i = offset; i < all.size() && page.length() < limit; i++) {
            page.put(new JSONObject(all.get(i).toString()));
        }
        return page;
    }
}
