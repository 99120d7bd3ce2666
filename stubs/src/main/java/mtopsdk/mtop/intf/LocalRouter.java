// Stand-in for a home router behind the cloud stand-in: it answers the router's calls from the state it keeps.
package mtopsdk.mtop.intf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The routers of the demo home, as the cloud relays calls to them. Each router starts from the class
 * path resource localcloud/router.json (uuid -> {info, status, devices: [attached devices], surfing:
 * {device uuid -> today's record}}) and then keeps what it is told. It reports its info
 * (device.get.info), its status attributes {value, when} and those of its attached devices
 * (device.get.status, written by device.set.status, which keeps an app's appInfo as its internetState in the device's apps; a change of its onlineState is pushed as deviceStatusChange; a device reports its download speed and the
 * bytes it downloaded today), the attached devices page by page with their
 * download speed and apps (router.allsubdevice.list; all at once: router.subdevice.list), the WAN speeds as the sum of its online
 * devices' speeds, a download speed graph sampled at each status read, a device's surfing record of
 * today and its nickname, what it blocked (defended: a summary and the events), its UI mode (uiMode "1": the child UI; dpiFeature "1": it tells apps apart) (router.subdevicenickname.set), a device's speed limit (maxDlSpeed/maxUlSpeed, -1 when none) and app monitoring switch, and runs remote services (reboot; a factory reset empties its blacklist).
 */
final class LocalRouter {
    private static final int GRAPH_POINTS = 30;
    private static Map<String, JSONObject> routers;
    private static int lastAppId;
    private static final Map<String, List<JSONObject>> GRAPHS = new LinkedHashMap<String, List<JSONObject>>();

    private LocalRouter() {
    }

    /** The answer to a router call, or null when the call is not for a router of this home. */
    static synchronized Object call(LocalCloud cloud, String api, JSONObject p, String user) throws Exception {
        load();
        if (api.equals("mtop.alink.app.core.device.get.info")) {
            String list = p.optString("uuids", "");
            JSONArray uuids = list.trim().startsWith("[") ? new JSONArray(list) : new JSONArray().put(list);
            JSONArray out = new JSONArray();
            for (int i = 0; i < uuids.length(); i++) {
                JSONObject router = routers.get(uuids.optString(i));
                if (router != null) {
                    out.put(router.getJSONObject("info"));
                }
            }
            return out.length() > 0 ? out : null;
        }
        if (api.equals("mtop.alink.app.core.device.get.status")) {
            JSONObject status = status(p.optString("uuid"));
            if (status == null) {
                return null;
            }
            JSONObject router = routers.get(p.optString("uuid"));
            if (router != null) {
                sample(p.optString("uuid"), router);
            }
            String attrSet = p.optString("attrSet", "[]");
            JSONArray attrs = attrSet.trim().startsWith("[") ? new JSONArray(attrSet) : new JSONArray();
            JSONObject out = new JSONObject().put("uuid", p.optString("uuid"));
            for (Iterator<String> it = status.keys(); it.hasNext(); ) {
                String key = it.next();
                if (attrs.length() == 0 || contains(attrs, key)) {
                    out.put(key, status.get(key));
                }
            }
            return out;
        }
        if (api.equals("mtop.alink.app.core.device.set.status")) {
            JSONObject status = status(p.optString("uuid"));
            if (status == null) {
                return null;
            }
            JSONObject set = new JSONObject(p.optString("setParams", "{}"));
            JSONObject device = device(p.optString("uuid"));
            for (Iterator<String> it = set.keys(); it.hasNext(); ) {
                String key = it.next();
                if (key.equals("appInfo") && device != null) {
                    switchApps(device, set.getJSONObject(key).getJSONArray("value"));
                } else if (!key.equals("uuid") && !key.equals("attrSet") && !key.equals("target")) {
                    status.put(key, set.get(key));
                }
            }
            if (set.has("onlineState")) {
                // a router going offline or online again is told to the apps watching it
                LocalGateway.start().push(new JSONObject().put("method", "deviceStatusChange").put("params",
                        new JSONObject().put("uuid", p.optString("uuid")).put("onlineState", set.get("onlineState"))).toString());
            }
            return new JSONObject();
        }
        if (api.equals("mtop.alink.app.core.device.requestremoteservice")) {
            JSONObject router = routers.get(p.optString("uuid"));
            if (router == null) {
                return null;
            }
            String service = p.optString("service");
            if (service.equals("factoryReset")) {
                router.getJSONObject("status").remove("blacklist");
            }
            if (service.equals("changePassword")) {
                // the router takes a new admin password when the current one is right, and tells its result by a push
                JSONObject args = new JSONObject(p.optString("args", "{}"));
                JSONObject info = router.getJSONObject("info");
                boolean right = args.optString("current").equals(info.optString("adminPassword"));
                if (right) {
                    info.put("adminPassword", args.optString("new"));
                }
                LocalGateway.start().push(new JSONObject().put("method", "postRemoteServiceRsp").put("params",
                        new JSONObject().put("service", service).put("code", right ? "0" : "1")).toString());
            }
            return new JSONObject().put("service", service).put("result", "1");
        }
        if ((api.equals("mtop.alink.router.defend.list") || api.equals("app.router_queryDefendList"))
                && routers.containsKey(p.optString("deviceUuid"))) {
            // what the router blocked: a summary, then each event (both names ask for the same history)
            JSONArray defended = routers.get(p.optString("deviceUuid")).optJSONArray("defended");
            return defended != null ? defended : new JSONArray();
        }
        if (api.equals("mtop.alink.router.uimode.get") && routers.containsKey(p.optString("uuid"))) {
            JSONObject info = routers.get(p.optString("uuid")).getJSONObject("info");
            return new JSONObject().put("uiMode", info.optString("uiMode", "0")).put("dpiFeature", info.optString("dpiFeature", "0"));
        }
        if (api.startsWith("mtop.alink.router.childplan.")) {
            return childPlan(api.substring("mtop.alink.router.childplan.".length()), p);
        }
        if (api.startsWith("mtop.alink.router.monitorappswitchstate.") && device(p.optString("subDevUuid")) != null) {
            // whether the router records the apps an attached device uses ("1") or not ("0")
            JSONObject d = device(p.optString("subDevUuid"));
            if (api.endsWith(".set")) {
                d.put("monitorApp", p.optString("switchState"));
            }
            return new JSONObject().put("switchState", d.optString("monitorApp", "0"));
        }
        String deviceUuid = p.optString("deviceUuid");
        JSONObject router = routers.get(deviceUuid);
        if ((api.equals("mtop.alink.router.allsubdevice.list") || api.equals("mtop.alink.router.subdevice.list")) && router != null) {
            // subdevice.list (a plan's device choice) asks for no page: all the devices, each with its childrenPlanFlag
            JSONArray devices = router.getJSONArray("devices");
            int size = p.optInt("pageSize", devices.length());
            int from = (Math.max(1, p.optInt("pageIndex", 1)) - 1) * size;
            JSONArray page = new JSONArray();
            for (int i = from; i < Math.min(devices.length(), from + size); i++) {
                page.put(devices.getJSONObject(i));
            }
            return page;
        }
        if (api.equals("mtop.alink.router.dlspeedgraph.query") && router != null) {
            List<JSONObject> points = sample(deviceUuid, router);
            long max = 0;
            for (JSONObject point : points) {
                max = Math.max(max, point.getLong("speed"));
            }
            JSONArray list = new JSONArray();
            for (JSONObject point : points) {
                list.put(new JSONObject().put("time", point.getString("time")).put("speed", String.valueOf(point.getLong("speed"))));
            }
            return new JSONObject().put("maxDlSpeed", String.valueOf(max)).put("grapDataList", list);
        }
        JSONObject device = device(deviceUuid);
        if (api.equals("mtop.alink.router.subdevicenickname.set") && device != null) {
            device.put("name", p.optString("nickName"));
            return new JSONObject();
        }
        if (api.equals("mtop.alink.router.surfingrecordtoday.query") && device != null) {
            for (JSONObject r : routers.values()) {
                JSONObject surfing = r.optJSONObject("surfing");
                if (surfing != null && surfing.has(deviceUuid)) {
                    return surfing.getJSONObject(deviceUuid);
                }
            }
            return new JSONObject().put("runTime", "0").put("appNum", "0").put("detailList", new JSONArray());
        }
        return null;
    }

    /**
     * Children's plans: a plan belongs to a family member (auid) on a router and holds the member's
     * daily surfing time (ms), the time used and added today, eye protection, its devices and tasks.
     */
    private static Object childPlan(String call, JSONObject p) throws Exception {
        JSONObject router = routers.get(p.optString("uuid"));
        if (call.equals("member.query") && router != null) {
            JSONArray members = new JSONArray();
            JSONArray all = router.optJSONArray("members");
            for (int i = 0; all != null && i < all.length(); i++) {
                JSONObject m = new JSONObject(all.getJSONObject(i).toString());
                members.put(m.put("planState", plan(m.getString("auid"), null) != null ? "1" : "0"));
            }
            return new JSONObject().put("memberList", members);
        }
        if (call.equals("query") && router != null) {
            JSONArray list = new JSONArray();
            JSONArray plans = router.optJSONArray("plans");
            for (int i = 0; plans != null && i < plans.length(); i++) {
                JSONObject plan = plans.getJSONObject(i);
                list.put(new JSONObject().put("auid", plan.get("auid")).put("planId", plan.get("planId"))
                        .put("nickName", plan.optString("nickName")).put("iconUrl", plan.optString("iconUrl")));
            }
            return new JSONObject().put("planList", list);
        }
        if (call.equals("create") && router != null) {
            if (!router.has("plans")) {
                router.put("plans", new JSONArray());
            }
            JSONObject member = null;
            JSONArray all = router.optJSONArray("members");
            for (int i = 0; all != null && i < all.length(); i++) {
                if (all.getJSONObject(i).optString("auid").equals(p.optString("auid"))) {
                    member = all.getJSONObject(i);
                }
            }
            String planId = "PLAN-" + (router.getJSONArray("plans").length() + 1) + "-" + p.optString("auid");
            router.getJSONArray("plans").put(new JSONObject().put("planId", planId).put("auid", p.optString("auid"))
                    .put("nickName", member != null ? member.optString("nickName") : "").put("iconUrl", member != null ? member.optString("iconUrl") : "")
                    .put("surfingTime", p.optString("surfingTime", "0")).put("addedTime", "0").put("useSurfingTime", "0")
                    .put("protectEyeState", "0").put("devices", new JSONArray()).put("taskList", new JSONArray()));
            return new JSONObject().put("planId", planId);
        }
        JSONObject plan = plan(p.optString("auid"), p.optString("planId"));
        if (plan == null) {
            return null;
        }
        if (call.startsWith("application.")) {
            return application(call.substring("application.".length()), plan, p);
        }
        if (call.equals("detail.query")) {
            JSONObject out = new JSONObject(plan.toString());
            out.remove("devices");
            out.put("todaySurfingTime", String.valueOf(plan.optLong("surfingTime") + plan.optLong("addedTime")));
            JSONArray devices = new JSONArray();
            JSONArray uuids = plan.getJSONArray("devices");
            for (int i = 0; i < uuids.length(); i++) {
                JSONObject d = device(uuids.getString(i));
                if (d != null) {
                    devices.put(new JSONObject().put("uuid", d.getString("deviceUuid")).put("name", d.optString("name"))
                            .put("iconUrl", d.optString("iconUrl")).put("band", d.optString("band"))
                            .put("onlineState", d.optString("onlineState")).put("onOffLineTime", d.optString("when"))
                            .put("useSurfingTime", "0").put("timingState", d.optString("timingState", "1")));
                }
            }
            return out.put("deviceList", devices);
        }
        if (call.equals("device.add") || call.equals("device.remove")) {
            JSONArray uuids = new JSONArray(p.optString("uuids", "[]"));
            for (int i = 0; i < uuids.length(); i++) {
                JSONObject d = device(uuids.getString(i));
                boolean add = call.equals("device.add");
                if (d != null) {
                    d.put("childrenPlanFlag", add ? "1" : "0");
                    d.put("joinedPlanId", add ? plan.getString("planId") : "");
                    JSONArray kept = new JSONArray();
                    JSONArray in = plan.getJSONArray("devices");
                    for (int j = 0; j < in.length(); j++) {
                        if (!in.getString(j).equals(uuids.getString(i))) {
                            kept.put(in.getString(j));
                        }
                    }
                    plan.put("devices", add ? kept.put(uuids.getString(i)) : kept);
                }
            }
            return new JSONObject();
        }
        JSONArray tasks = plan.getJSONArray("taskList");
        if (call.equals("task.add")) {
            String taskId = plan.getString("planId") + "-T" + (tasks.length() + 1);
            tasks.put(new JSONObject().put("taskId", taskId).put("taskName", p.optString("taskName"))
                    .put("awardTime", p.optString("awardTime", "0")).put("taskState", "0"));
            return new JSONObject().put("taskId", taskId);
        }
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject task = tasks.getJSONObject(i);
            if (task.getString("taskId").equals(p.optString("taskId"))) {
                if (call.equals("task.delete")) {
                    tasks.remove(i);
                } else if (call.equals("task.perform")) {
                    task.put("taskState", "1");
                    plan.put("addedTime", String.valueOf(plan.optLong("addedTime") + task.optLong("awardTime")));
                } else {
                    task.put("taskName", p.optString("taskName", task.optString("taskName")))
                            .put("awardTime", p.optString("awardTime", task.optString("awardTime")));
                }
                return new JSONObject();
            }
        }
        if (call.equals("surfingtime.add")) {
            plan.put("addedTime", String.valueOf(plan.optLong("addedTime") + p.optLong("surfingTime")));
        } else if (call.equals("timingstate.update") && device(p.optString("uuid")) != null) {
            // a device's timing in the plan: "1" counting, "0" paused
            device(p.optString("uuid")).put("timingState", p.optString("timingState"));
        } else if (call.equals("eyeprotect.update")) {
            plan.put("protectEyeState", p.optString("protectEyeState"));
        } else if (call.equals("update")) {
            plan.put("surfingTime", p.optString("surfingTime", plan.optString("surfingTime")));
        } else if (call.equals("delete")) {
            for (JSONObject r : routers.values()) {
                JSONArray plans = r.optJSONArray("plans");
                for (int i = 0; plans != null && i < plans.length(); i++) {
                    if (plans.getJSONObject(i) == plan) {
                        plans.remove(i);
                    }
                }
            }
        } else {
            return null;
        }
        return new JSONObject();
    }

    /**
     * A plan's black list (safeType "1") and child content (safeType "2"), each of apps (appType "2") and websites
     * (appType "1"): the entries the family adds (customAppList, each on with its switch: checkState "0",
     * enableState "1"); an app recommended for the child content waits for review and is not listed.
     */
    private static Object application(String call, JSONObject plan, JSONObject p) throws Exception {
        if (!plan.has("applications")) {
            plan.put("applications", new JSONArray());
        }
        JSONArray all = plan.getJSONArray("applications");
        String safeType = p.optString("safeType");
        String appType = p.optString("appType");
        if (call.equals("add") && !("2".equals(safeType) && "2".equals(appType))) {
            all.put(new JSONObject().put("appId", "APP-" + (++lastAppId)).put("name", p.optString("name")).put("url", p.optString("url"))
                    .put("safeType", safeType).put("appType", appType).put("checkState", "0").put("enableState", "1").put("customFlag", "1"));
        }
        JSONArray kept = new JSONArray();
        JSONArray listed = new JSONArray();
        int enabled = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject app = all.getJSONObject(i);
            boolean named = app.optString("appId").equals(p.optString("appId"));
            if (named && call.equals("update")) {
                app.put("enableState", p.optString("state"));
            }
            if (!(named && call.equals("delete"))) {
                kept.put(app);
            }
            if (!(named && call.equals("delete")) && app.optString("safeType").equals(safeType) && app.optString("appType").equals(appType)) {
                listed.put(app);
                enabled += "1".equals(app.optString("enableState")) ? 1 : 0;
            }
        }
        plan.put("applications", kept);
        return call.equals("query") ? new JSONObject().put("customAppList", listed).put("systemAppList", new JSONArray())
                .put("enabledAppCount", String.valueOf(enabled)) : new JSONObject();
    }

    /** The plan of a member (and planId, when given) on any router. */
    private static JSONObject plan(String auid, String planId) throws Exception {
        for (JSONObject r : routers.values()) {
            JSONArray plans = r.optJSONArray("plans");
            for (int i = 0; plans != null && i < plans.length(); i++) {
                JSONObject plan = plans.getJSONObject(i);
                if (plan.optString("auid").equals(auid) && (planId == null || planId.isEmpty() || plan.getString("planId").equals(planId))) {
                    return plan;
                }
            }
        }
        return null;
    }

    private static boolean contains(JSONArray array, String value) {
        for (int i = 0; i < array.length(); i++) {
            if (value.equals(array.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /** The status attributes of a router (with its WAN speeds) or of a device attached to one. */
    private static JSONObject status(String uuid) throws Exception {
        JSONObject router = routers.get(uuid);
        if (router != null) {
            long dl = 0;
            long ul = 0;
            JSONArray devices = router.getJSONArray("devices");
            for (int i = 0; i < devices.length(); i++) {
                JSONObject d = devices.getJSONObject(i);
                if (!"0".equals(d.optString("onlineState")) && !blocked(d)) {
                    dl += d.optLong("dlSpeed");
                    ul += d.optLong("ulSpeed");
                }
            }
            String now = String.valueOf(System.currentTimeMillis());
            JSONObject status = router.getJSONObject("status");
            status.put("wanDlSpeed", new JSONObject().put("value", String.valueOf(dl)).put("when", now));
            status.put("wanUlSpeed", new JSONObject().put("value", String.valueOf(ul)).put("when", now));
            return status;
        }
        JSONObject device = device(uuid);
        if (device == null) {
            return null;
        }
        if (!device.has("status")) {
            device.put("status", new JSONObject());
        }
        String now = String.valueOf(System.currentTimeMillis());
        JSONObject status = device.getJSONObject("status");
        status.put("dlSpeed", new JSONObject().put("value", device.optString("dlSpeed", "0")).put("when", now));
        status.put("dlBytes", new JSONObject().put("value", device.optString("dlBytes", "0")).put("when", now));
        if (!status.has("maxDlSpeed")) {
            // no speed limit set on the device: -1 both ways
            status.put("maxDlSpeed", new JSONObject().put("value", "-1").put("when", now));
            status.put("maxUlSpeed", new JSONObject().put("value", "-1").put("when", now));
        }
        return status;
    }

    /** An app's internet switch (appInfo's internetSwitchState, "0" forbidden) is that app's internetState in the device's appList. */
    private static void switchApps(JSONObject device, JSONArray infos) throws Exception {
        JSONArray apps = device.optJSONArray("appList");
        for (int i = 0; i < infos.length(); i++) {
            for (int j = 0; apps != null && j < apps.length(); j++) {
                if (apps.getJSONObject(j).optString("appId").equals(infos.getJSONObject(i).optString("appId"))) {
                    apps.getJSONObject(j).put("internetState", infos.getJSONObject(i).optString("internetSwitchState"));
                }
            }
        }
    }

    /** A device the router's blacklist keeps off the network. */
    private static boolean blocked(JSONObject device) throws Exception {
        for (JSONObject r : routers.values()) {
            JSONObject list = r.getJSONObject("status").optJSONObject("blacklist");
            JSONArray macs = list != null ? list.optJSONArray("value") : null;
            if (macs != null && contains(macs, device.optString("mac"))) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject device(String uuid) throws Exception {
        for (JSONObject r : routers.values()) {
            JSONArray devices = r.getJSONArray("devices");
            for (int i = 0; i < devices.length(); i++) {
                if (devices.getJSONObject(i).optString("deviceUuid").equals(uuid)) {
                    return devices.getJSONObject(i);
                }
            }
        }
        return null;
    }

    /** Records the router's download speed now; the last GRAPH_POINTS samples. */
    private static List<JSONObject> sample(String uuid, JSONObject router) throws Exception {
        List<JSONObject> points = GRAPHS.get(uuid);
        if (points == null) {
            points = new ArrayList<JSONObject>();
            GRAPHS.put(uuid, points);
        }
        long dl = Long.parseLong(status(uuid).getJSONObject("wanDlSpeed").getString("value"));
        points.add(new JSONObject().put("time", String.valueOf(System.currentTimeMillis())).put("speed", dl));
        while (points.size() > GRAPH_POINTS) {
            points.remove(0);
        }
        return points;
    }

    private static void load() throws Exception {
        if (routers != null) {
            return;
        }
        routers = new LinkedHashMap<String, JSONObject>();
        try (java.io.InputStream in = LocalRouter.class.getClassLoader().getResourceAsStream("localcloud/router.json")) {
            if (in != null) {
                JSONObject all = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
                for (Iterator<String> it = all.keys(); it.hasNext(); ) {
                    String uuid = it.next();
                    routers.put(uuid, all.getJSONObject(uuid));
                }
            }
        }
    }
}
