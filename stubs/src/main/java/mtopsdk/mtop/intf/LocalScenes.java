// Stand-in for the cloud's scene service (part of LocalCloud): scenes of a home kept per user.
package mtopsdk.mtop.intf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * The scene APIs whose answers the general rules can't give: a scene is added and updated from the
 * JSON "caseData" the app builds, listed per home ("groupId", the scene's "target") in the shape the
 * scene pages read, read back by id for its editor, run, put on or taken off the home page and deleted by one
 * "action" call.
 * Recommended templates are the records of the resource "scene.template" (seeded), also fetched as plain
 * URLs by the device home's scene pages; the account's homes are the records that
 * "mtop.alink.home.house.update" writes. A device offered to a scene carries the properties of its type, the
 * records of the resource "scene.device.props" (seeded) keyed by the device's category. An automation is a scene of type "unify_cloud" with a timer or device trigger: listed apart
 * ("mtop.alink.home.automation.list"), switched on and off by the same "action" call, its triggers
 * given back as the text the automation editor parses. A device's timer or delay (a template case) is kept as the
 * general rules write it, with its creator, and answered with its values as an object; a delay written switched on
 * gets the time it will run; the "action" call's delete removes it.
 */
final class LocalScenes {
    static final String SCENES = "scene";
    static final String TEMPLATES = "scene.template";
    static final String HOUSES = "mtop.alink.home.house";
    /** A device's timers and delays: cases of the templates its types map to. */
    static final String TEMPLATE_CASES = "mtop.alink.case.template.case";
    /** The properties a scene can set, one record per device type (a device's "category"). */
    static final String DEVICE_PROPS = "scene.device.props";

    private LocalScenes() {
    }

    /** The data answer of a scene API, or null when the name is not one of them. */
    static Object call(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        Map<String, JSONObject> scenes = cloud.records(user, SCENES);
        switch (name) {
            case "mtop.alink.case.case.add": {
                JSONObject scene = new JSONObject(p.optString("caseData", "{}"));
                String id = cloud.newId();
                scene.put("id", id);
                if (!scene.has("target") || "other_group".equals(scene.optString("target"))) {
                    scene.put("target", p.optString("target", ""));
                }
                if (!scene.has("creator")) {
                    scene.put("creator", user);
                }
                scene.put("homePage", false);
                scene.put("runStatus", "normal");
                scenes.put(id, scene);
                return new JSONObject().put("id", id);
            }
            case "mtop.alink.case.case.update": {
                JSONObject change = new JSONObject(p.optString("caseData", "{}"));
                JSONObject scene = find(scenes, change.optString("id"));
                for (Iterator<String> it = change.keys(); it.hasNext(); ) {
                    String k = it.next();
                    if (!"target".equals(k) || !"other_group".equals(change.optString(k))) {
                        scene.put(k, change.get(k));
                    }
                }
                return new JSONObject().put("id", scene.get("id"));
            }
            case "mtop.alink.case.template.case.add":
                if (!p.has("creator")) {
                    p.put("creator", user);
                }
                if (!p.has("state")) {
                    p.put("state", "1"); // a case is added on (the router's auto upgrade and time limits name none)
                }
                // fall through: the same run time
            case "mtop.alink.case.template.case.update":
                delayRun(cloud.records(user, TEMPLATE_CASES).get(p.optString("id")), p);
                return null; // the general rules keep the case
            case "mtop.alink.case.template.case.get": {
                JSONObject kept = cloud.records(user, TEMPLATE_CASES).get(p.optString("id"));
                return kept != null ? templateCase(kept) : new JSONObject();
            }
            case "mtop.alink.case.case.action": {
                String id = p.optString("sceneId");
                String action = p.optString("action");
                // a device's timer or delay (a speaker's alarm too) is deleted by the same call
                if ("delete".equals(action) && cloud.records(user, TEMPLATE_CASES).remove(id) != null) {
                    return new JSONObject().put("sceneId", id).put("action", action);
                }
                JSONObject scene = find(scenes, id);
                if ("delete".equals(action)) {
                    scenes.remove(id);
                } else if ("top".equals(action) || "down".equals(action)) {
                    scene.put("homePage", "top".equals(action));
                } else if ("on".equals(action) || "off".equals(action)) {
                    scene.put("state", "on".equals(action) ? "1" : "0");
                } else if ("run".equals(action)) {
                    run(cloud, user, scenes, scene, new java.util.HashSet<String>());
                } else {
                    throw new IllegalArgumentException("unknown action " + action);
                }
                return new JSONObject().put("sceneId", id).put("action", action);
            }
            case "mtop.alink.home.scene.list": {
                JSONArray list = new JSONArray();
                String group = p.optString("groupId", null);
                for (JSONObject scene : scenes.values()) {
                    if (!isAutomation(scene) && (group == null || group.equals(scene.optString("target")))) {
                        list.put(summary(scene));
                    }
                }
                return new JSONObject().put("serviceList", list);
            }
            case "mtop.alink.home.automation.list": {
                JSONArray list = new JSONArray();
                for (JSONObject scene : scenes.values()) {
                    if (isAutomation(scene) && p.optString("groupId").equals(scene.optString("target"))) {
                        list.put(summary(scene).put("state", scene.optInt("state", 1))
                                .put("description", scene.optString("description")));
                    }
                }
                return new JSONObject().put("serviceList", list);
            }
            case "mtop.alink.case.unifycase.query": {
                JSONArray list = new JSONArray();
                for (JSONObject scene : scenes.values()) {
                    list.put(summary(scene).put("type", scene.optString("type", "unify_cmd"))
                            .put("state", scene.optString("state", "1")));
                }
                return list;
            }
            case "mtop.alink.home.service.detail":
                return detail(cloud, user, find(scenes, p.optString("sceneId")));
            case "mtop.alink.case.case.get": // the scene editor's read
                return detail(cloud, user, find(scenes, p.optString("id")));
            case "mtop.alink.home.service.suggest": {
                JSONArray list = new JSONArray();
                for (JSONObject t : cloud.records(user, TEMPLATES).values()) {
                    if (isAutomation(t) != "automation".equals(p.optString("type"))) {
                        continue;
                    }
                    list.put(new JSONObject().put("templateId", t.opt("templateId"))
                            .put("name", t.optString("name")).put("icon", t.optString("iconId")));
                }
                return new JSONObject().put("suggests", list);
            }
            case "mtop.alink.home.service.match":
                return detail(cloud, user, find(cloud.records(user, TEMPLATES), p.optString("templateId")));
            case "mtop.alink.home.account.house.list": {
                JSONArray list = new JSONArray();
                for (JSONObject house : cloud.records(user, HOUSES).values()) {
                    list.put(new JSONObject(house.toString()).put("ownerId", LocalGuide.owner(cloud, user, house)));
                }
                return new JSONObject().put("houseList", list);
            }
            case "mtop.alink.home.device.props.query":
            case "mtop.alink.unify.deviceprop.list.query": {
                // the user's devices of the types asked for (all when none is named), with the properties their type has
                java.util.List<String> types = java.util.Arrays.asList(p.optString("deviceType", "").split(","));
                JSONArray list = new JSONArray();
                for (JSONObject d : cloud.records(user, LocalHome.DEVICES).values()) {
                    if (types.contains(d.optString("category")) || p.optString("deviceType", "").isEmpty()) {
                        list.put(device(cloud, user, d));
                    }
                }
                return list;
            }
            default:
                return null;
        }
    }

    /**
     * The body of the template service's plain fetches (caseTplList, caseTplDetail?templateId=), in the
     * app's envelope {code, msg, data: the JSON as text}; null for any other URL.
     */
    static String fetch(LocalCloud cloud, String url, String user) throws Exception {
        String path = url.replaceFirst("\\?.*", "");
        Object data;
        if (path.endsWith("/api/caseTplList")) {
            JSONArray list = new JSONArray();
            JSONArray ids = new JSONArray();
            for (JSONObject t : cloud.records(user, TEMPLATES).values()) {
                list.put(template(t));
                ids.put(t.optLong("templateId"));
            }
            data = new JSONObject().put("templateList", list)
                    .put("templateIds", new JSONObject().put("recommend", ids).put("user", new JSONArray()));
        } else if (path.endsWith("/api/caseTplDetail")) {
            String id = android.net.Uri.parse(url).getQueryParameter("templateId");
            JSONObject t = cloud.records(user, TEMPLATES).get(id);
            if (t == null) {
                return new JSONObject().put("code", "404").put("msg", "no template " + id).toString();
            }
            data = template(t).put("triggers", t.optJSONArray("triggers") != null ? t.getJSONArray("triggers") : new JSONArray())
                    .put("actions", t.optJSONArray("actions") != null ? t.getJSONArray("actions") : new JSONArray());
        } else {
            return null;
        }
        return new JSONObject().put("code", LocalCloud.CODE_SUCCESS).put("msg", "success").put("data", data.toString()).toString();
    }

    /** A template as the template pages read it. */
    private static JSONObject template(JSONObject t) throws Exception {
        return new JSONObject().put("template_id", t.optLong("templateId")).put("name", t.optString("name"))
                .put("description", t.optString("description")).put("icon", t.optString("iconId"))
                .put("pic", t.optString("pic")).put("type", t.optString("type")).put("category", t.optString("category"));
    }

    private static JSONObject find(Map<String, JSONObject> records, String id) {
        JSONObject record = records.get(id);
        if (record == null) {
            throw new IllegalArgumentException("no scene " + id);
        }
        return record;
    }

    /** A device's timer or delay as the app reads it: its values, sent as JSON text, answered as an object. */
    static JSONObject templateCase(JSONObject kept) throws Exception {
        JSONObject c = new JSONObject(kept.toString());
        c.put("jsonValues", new JSONObject(kept.optString("jsonValues", "{}")));
        return c;
    }

    /**
     * A delay (template 1000204 or 1000205) written switched on runs its delay after the write: its values get the
     * time it will run (resultRunMilliSecond), in the cloud's clock, the template read from the stored case on an update.
     */
    private static void delayRun(JSONObject stored, JSONObject p) throws Exception {
        String template = p.optString("templateId", stored != null ? stored.optString("templateId") : "");
        if ("1".equals(p.optString("state")) && p.has("jsonValues") && template.matches("100020[45]")) {
            JSONObject values = new JSONObject(p.getString("jsonValues"));
            values.put("resultRunMilliSecond", System.currentTimeMillis()
                    + (values.optLong("delayHour") * 60 + values.optLong("delayMinute")) * 60000);
            p.put("jsonValues", values.toString());
        }
    }

    /** A case of type "unify_cloud" with a trigger other than the manual one ("unify_cmd", which the scene editor gives every scene it saves). */
    private static boolean isAutomation(JSONObject scene) {
        JSONArray triggers = scene.optJSONArray("triggers");
        if (!"unify_cloud".equals(scene.optString("type")) || triggers == null) {
            return false;
        }
        for (int i = 0; i < triggers.length(); i++) {
            if (!"unify_cmd".equals(triggers.optJSONObject(i).optString("triggerType"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasAction(JSONObject scene) {
        JSONArray actions = scene.optJSONArray("actions");
        return actions != null && actions.length() > 0;
    }

    /** A scene as the scene lists show it. */
    private static JSONObject summary(JSONObject scene) throws Exception {
        return new JSONObject().put("id", scene.optString("id")).put("name", scene.optString("name"))
                .put("icon", scene.optString("iconId")).put("creator", scene.optString("creator"))
                .put("templateId", scene.optLong("templateId")).put("homePage", scene.optBoolean("homePage"))
                .put("hasAction", hasAction(scene)).put("runningStatus", scene.optString("runStatus", "normal"));
    }

    /** A device as the scene pages offer it: its names, type and the properties its type has. */
    private static JSONObject device(LocalCloud cloud, String user, JSONObject d) throws Exception {
        JSONObject type = cloud.records(user, DEVICE_PROPS).get(d.optString("category"));
        return new JSONObject().put("uuid", d.optString("uuid")).put("model", d.optString("model"))
                .put("nickName", d.optString("nickname")).put("deviceType", d.optString("category"))
                .put("props", type != null ? type.optJSONArray("props") : new JSONArray());
    }

    /** An action's params, kept as an object or as JSON text. */
    private static JSONObject params(JSONObject action) throws Exception {
        Object params = action.opt("params");
        return params instanceof JSONObject ? (JSONObject) params : new JSONObject(params != null ? params.toString() : "{}");
    }

    /**
     * A scene's run: a device action sets those status attributes of its device, a scene action runs
     * that scene or switches that automation on or off; each scene runs once a run.
     */
    private static void run(LocalCloud cloud, String user, Map<String, JSONObject> scenes, JSONObject scene,
            java.util.Set<String> ran) throws Exception {
        JSONArray actions = ran.add(scene.optString("id")) ? scene.optJSONArray("actions") : null;
        for (int i = 0; actions != null && i < actions.length(); i++) {
            JSONObject action = actions.getJSONObject(i);
            JSONObject params = params(action);
            JSONObject other = scenes.get(params.optString("sceneId"));
            if (!action.optString("deviceUuid").isEmpty()) {
                JSONObject status = cloud.record(user, LocalHome.STATUS, action.getString("deviceUuid"), true);
                status.put("uuid", action.getString("deviceUuid"));
                for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                    String k = it.next();
                    status.put(k, new JSONObject().put("value", String.valueOf(params.get(k))));
                }
            } else if ("scene_action".equals(action.optString("type")) && other != null) {
                if ("run".equals(params.optString("action"))) {
                    run(cloud, user, scenes, other, ran);
                } else {
                    other.put("state", "on".equals(params.optString("action")) ? "1" : "0");
                }
            }
        }
        scene.put("lastRunTime", String.valueOf(System.currentTimeMillis()));
        scene.put("lastRunStatus", "success");
    }

    /**
     * A scene (or template) as its detail page reads it, with the nick of its home's manager: a device action carries the device
     * ("devProp", without properties and "valid" false when the account has no such device), a scene action the name, icon
     * and actions of the scene it names.
     */
    private static JSONObject detail(LocalCloud cloud, String user, JSONObject scene) throws Exception {
        JSONObject out = new JSONObject(scene.toString());
        out.put("homePageState", scene.optBoolean("homePage") ? "1" : "0");
        out.put("valid", "true");
        JSONObject house = cloud.records(user, HOUSES).get(scene.optString("target"));
        if (house != null) {
            // the more pages name the home's manager to a member who may not delete
            out.put("managerNick", SignInServer.get().nick(LocalGuide.owner(cloud, user, house)));
        }
        JSONArray actions = out.optJSONArray("actions");
        if (actions == null) {
            out.put("actions", new JSONArray());
        } else {
            for (int i = 0; i < actions.length(); i++) {
                JSONObject action = actions.getJSONObject(i);
                JSONObject params = params(action);
                JSONObject d = cloud.records(user, LocalHome.DEVICES).get(action.optString("deviceUuid"));
                JSONObject other = cloud.records(user, SCENES).get(params.optString("sceneId"));
                if (!action.optString("deviceUuid").isEmpty()) {
                    action.put("devProp", d != null ? device(cloud, user, d) : new JSONObject().put("uuid", action.get("deviceUuid"))
                            .put("props", new JSONArray()));
                    action.put("valid", String.valueOf(d != null));
                    out.put("valid", d != null ? out.getString("valid") : "false");
                } else if ("scene_action".equals(action.optString("type")) && other != null) {
                    action.put("name", other.optString("name")).put("iconId", other.optString("iconId"))
                            .put("hasAction", hasAction(other));
                }
                // an action's params come as the JSON text that the detail pages parse
                action.put("params", params.toString());
            }
        }
        if (isAutomation(scene) && scene.optJSONArray("triggers") != null) {
            out.put("triggers", scene.getJSONArray("triggers").toString());
        }
        return out;
    }
}
