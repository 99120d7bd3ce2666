// Stand-in for the cloud behind the mtop SDK: the health APIs whose answers the general rules can't give.
package mtopsdk.mtop.intf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The health data settings (whatever time the app asks with), and the record histories
 * that a "get" answers as a list, newest first, from "start" and at most "max": the latest weights
 * (each its "indexValue" and day "when"), the week's walks, the runs,
 * the user's devices of a category; a weight recorded ("reportweight") joins the weights.
 * The steps a device posts ("postDeviceData": walkDataType 1 walking, 2 a run) add to the day's
 * total (todaydata, a run's also to runSteps) and to that day's record of the week's walks; a posted
 * run is also a record of the runs (its distance, start, end, track and steps, and the calories, pace
 * and speed worked out from them); "mtop.alink.dc.walk.totaldata.get" adds up the walks' or the runs' records.
 * Their records are written by the general rules ("...add").
 * The family: the members a user created (friend.create, friend.get, friend.delete) and each
 * one's profile, the user's own among them (friend.data.post writes key/value pairs, friend.data.get
 * answers the profiles asked for, each value as {"value"}).
 */
final class LocalHealth {
    private static final List<String> HISTORIES = Arrays.asList(
            "mtop.alink.dc.bodyweiht.latest", "mtop.alink.dc.walk.weekdata", "mtop.alink.dc.walk.runrecord",
            "mtop.alink.uc.devicescategory");

    private static final String FRIENDS = "mtop.alink.uc.friend";
    private static final String PROFILES = "mtop.alink.uc.friend.profile";

    private LocalHealth() {
    }

    /** The data answer of a health API, or null when the name is not one of them. */
    static Object call(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        if (name.endsWith(".get") && HISTORIES.contains(name.substring(0, name.length() - 4))) {
            List<JSONObject> all = new ArrayList<JSONObject>(cloud.records(user, name.substring(0, name.length() - 4)).values());
            // newest first: by the record's time, the later written first among equal times
            java.util.Collections.reverse(all);
            all.sort((a, b) -> time(b).compareTo(time(a)));
            int start = Math.min(Math.max(0, p.optInt("start", 0)), all.size());
            int max = p.optInt("max", all.size());
            JSONArray out = new JSONArray();
            for (JSONObject r : all.subList(start, Math.min(all.size(), start + Math.max(0, max)))) {
                out.put(new JSONObject(r.toString()));
            }
            return out;
        }
        if (name.startsWith(FRIENDS + ".")) {
            return family(cloud, name.substring(FRIENDS.length() + 1), p, user);
        }
        if ("mtop.alink.app.health.reportweight".equals(name)) {
            // a weight recorded (its time in seconds) is the latest of the weight history
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(p.getLong("when") * 1000));
            cloud.records(user, "mtop.alink.dc.bodyweiht.latest").put(String.valueOf(cloud.newId()),
                    new JSONObject().put("indexValue", p.getDouble("indexValue")).put("when", day));
            return new JSONObject();
        }
        if ("postDeviceData".equals(name)) {
            return postSteps(cloud, p, user);
        }
        if ("mtop.alink.dc.walk.totaldata.get".equals(name)) {
            // the totals of the records held: the walks' days (walkType 1) or the runs (2), their time in minutes
            JSONObject total = new JSONObject().put("steps", 0).put("calorie", 0).put("distance", 0).put("useTime", 0);
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            for (JSONObject r : cloud.records(user, p.optInt("walkType") == 2 ? "mtop.alink.dc.walk.runrecord" : "mtop.alink.dc.walk.weekdata").values()) {
                for (String k : new String[] {"steps", "calorie", "distance"}) {
                    total.put(k, total.getDouble(k) + r.optDouble(k, 0));
                }
                if (r.has("startTime")) {
                    total.put("useTime", total.getDouble("useTime")
                            + (time.parse(r.getString("endTime")).getTime() - time.parse(r.getString("startTime")).getTime()) / 60000d);
                }
            }
            return total;
        }
        if ("mtop.alink.app.health.querykpisetting".equals(name)) {
            // the settings, whatever time the app last had them (it sends "" the first time)
            JSONObject settings = cloud.records(user, "mtop.alink.app.health.kpisetting").get("_");
            // none set: no health data kinds yet
            return settings == null ? new JSONObject().put("time", 0).put("config", new JSONArray())
                    : new JSONObject(settings.toString());
        }
        return null;
    }

    /** A history record's time as it sorts: a run's start, a weight's day, a walk's day. */
    private static String time(JSONObject r) {
        return r.optString("startTime", r.optString("when", r.optString("bizDay")));
    }

    private static Object postSteps(LocalCloud cloud, JSONObject p, String user) throws Exception {
        double steps = p.getJSONObject("steps").getDouble("value");
        String day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT)
                .format(new Date(p.getJSONObject("startTime").getLong("value") * 1000));
        JSONObject today = cloud.record(user, "mtop.alink.dc.walk.todaydata", "_", true);
        if (!day.equals(today.optString("bizDay", day))) {
            // another day's total: the day posted starts from nothing
            today.put("steps", 0).put("runSteps", 0);
        }
        today.put("bizDay", day).put("steps", today.optDouble("steps", 0) + steps);
        if (p.getJSONObject("walkDataType").getInt("value") == 2) {
            today.put("runSteps", today.optDouble("runSteps", 0) + steps);
            // a run (its times in seconds, its distance in metres) is a record of the run history
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            double km = p.getJSONObject("distance").getDouble("value") / 1000;
            long seconds = p.getJSONObject("endTime").getLong("value") - p.getJSONObject("startTime").getLong("value");
            // its calories as the run page's 结束 works them out (AppUtils.calculateCalorie): from the steps
            // counted, else from the steps the distance makes at the runner's height, at their weight (the
            // user's profile; 60 kg and 170 cm without one); its pace in minutes a kilometre, speed in km/h (none in under a second)
            JSONObject account = cloud.records(user, "account").get("_");
            JSONObject profile = account == null ? null : cloud.records(user, PROFILES).get(account.getString("auid"));
            double weight = profile == null || !profile.has("Body_Weight") ? 60 : profile.getJSONObject("Body_Weight").getDouble("value");
            double height = profile == null || !profile.has("Body_Height") ? 170 : profile.getJSONObject("Body_Height").getDouble("value");
            double counted = steps > 0 ? steps : km * 1000 * 17000 / (86 * height);
            JSONObject run = new JSONObject().put("distance", km * 1000).put("steps", steps)
                    .put("calorie", Math.round(counted / 1000 * 2.25 * 0.525 * weight) * 1000)
                    .put("avgPace", seconds / 60d / km).put("avgSpeed", seconds == 0 ? 0 : km / (seconds / 3600d))
                    .put("startTime", time.format(new Date(p.getJSONObject("startTime").getLong("value") * 1000)))
                    .put("endTime", time.format(new Date(p.getJSONObject("endTime").getLong("value") * 1000)));
            JSONObject track = p.optJSONObject("trackUrl");
            cloud.records(user, "mtop.alink.dc.walk.runrecord").put(cloud.newId(),
                    track == null ? run : run.put("trackUrl", track.optString("value")));
        }
        Map<String, JSONObject> week = cloud.records(user, "mtop.alink.dc.walk.weekdata");
        JSONObject record = null;
        for (JSONObject r : week.values()) {
            record = day.equals(r.optString("bizDay")) ? r : record;
        }
        if (record == null) {
            record = new JSONObject().put("bizDay", day);
            week.put(cloud.newId(), record);
        }
        record.put("steps", record.optDouble("steps", 0) + steps);
        return new JSONObject();
    }

    private static Object family(LocalCloud cloud, String verb, JSONObject p, String user) throws Exception {
        Map<String, JSONObject> friends = cloud.records(user, FRIENDS);
        Map<String, JSONObject> profiles = cloud.records(user, PROFILES);
        switch (verb) {
            case "get":
                return new JSONObject().put("friendid", new JSONArray(friends.keySet()));
            case "create": {
                String id = "friend" + cloud.newId();
                friends.put(id, new JSONObject().put("name", p.optString("name")));
                JSONObject data = new JSONObject(p.optString("friendData", "{}"));
                JSONObject profile = new JSONObject();
                for (Iterator<String> it = data.keys(); it.hasNext(); ) {
                    String k = it.next();
                    profile.put(k, new JSONObject().put("value", String.valueOf(data.get(k))));
                }
                profiles.put(id, profile);
                return new JSONObject().put("friendid", id);
            }
            case "delete":
                friends.remove(p.optString("friendid"));
                profiles.remove(p.optString("friendid"));
                return new JSONObject();
            case "data.post": {
                String id = p.optString("friendid");
                JSONObject profile = profiles.get(id);
                if (profile == null) {
                    profile = new JSONObject();
                    profiles.put(id, profile);
                }
                JSONArray data = new JSONArray(p.optString("friendData", "[]"));
                for (int i = 0; i < data.length(); i++) {
                    JSONObject kv = data.getJSONObject(i);
                    profile.put(kv.getString("key"), new JSONObject().put("value", kv.optString("value")));
                }
                return new JSONObject();
            }
            case "data.get": {
                JSONArray asked = new JSONArray(p.optString("friendInfo", "[]"));
                JSONArray out = new JSONArray();
                for (int i = 0; i < asked.length(); i++) {
                    String id = asked.getJSONObject(i).optString("auid");
                    if (profiles.containsKey(id)) {
                        out.put(new JSONObject(profiles.get(id).toString()).put("friendid", id));
                    }
                }
                return new JSONObject().put("friends", out);
            }
            default:
                return null;
        }
    }
}
