// Stand-in for the cloud's home service (part of LocalCloud): the devices of a user's home.
package mtopsdk.mtop.intf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The home APIs whose answers the general rules can't give. The user's devices are the records of
 * "mtop.alink.app.core.device.detail" (what a device detail call reads), their online state the
 * records of "mtop.alink.app.core.device.status"; a device belongs to the home its "groupId" names,
 * and one with no home shows in every home. The device index query answers one page of them in the
 * shape the home page lists. Binding a registered device adds it to them.
 */
final class LocalHome {
    static final String DEVICES = "mtop.alink.app.core.device.detail";
    static final String STATUS = "mtop.alink.app.core.device.status";

    private LocalHome() {
    }

    /** The data answer of a home API, or null when the name is not one of them. */
    static Object call(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        if ("mtop.alink.app.core.user.binddevice".equals(name) || "mtop.alink.app.core.user.unbinddevice".equals(name)) {
            bind(cloud, name.endsWith(".binddevice"), p.optString("uuid"), user);
            return null; // the general rules keep the binding record too
        }
        if (!"mtop.alink.app.core.devices.index.query".equals(name)) {
            return null;
        }
        String groupId = p.optString("groupId", "");
        List<JSONObject> devices = new ArrayList<JSONObject>();
        for (JSONObject d : cloud.records(user, DEVICES).values()) {
            String home = d.optString("groupId", "");
            if (groupId.isEmpty() || home.isEmpty() || home.equals(groupId)) {
                devices.add(d);
            }
        }
        int offset = Math.max(0, p.optInt("offset", 0));
        int limit = p.optInt("limit", devices.size());
        JSONArray page = new JSONArray();
        for (int i = offset; i < devices.size() && page.length() < limit; i++) {
            JSONObject d = devices.get(i);
            JSONObject status = cloud.records(user, STATUS).get(d.optString("uuid"));
            JSONObject item = new JSONObject(d.toString());
            item.put("nickName", d.optString("nickname", d.optString("displayName")));
            item.put("onlineState", status != null && status.has("onlineState")
                    ? status.getJSONObject("onlineState") : new JSONObject().put("value", "on"));
            page.put(item);
        }
        return page;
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
}
