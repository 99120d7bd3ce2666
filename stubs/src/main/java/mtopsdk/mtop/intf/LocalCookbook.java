// Stand-in for the cloud's cookbook store and the cooking machine it commands (part of LocalCloud): recipes, favourites and runs per user.
package mtopsdk.mtop.intf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The "appstore/*" recipe calls whose answers the general rules can't give. Recipes are the records
 * of the resource "appstore.app" (seeded, keyed by app_id); filterApp and searchApp answer a page of
 * them (page_num from 1, page_size), filterApp only those of the criteria's app_subcategory (0: all) and
 * app_tag (the seeded criteria's default tag: all), and, with its
 * query_runnable 1, only those the model runs, ordered by order_by (1 the most run first, 2 the newest first),
 * searchApp ({app_list, total_runnable_size}) only those whose name holds the keyword, the ones the model runs first and counted;
 * a keyword searched goes into the user's search history (the keys of "appstore.user.search.history", once each), which
 * queryUserSearchHistory answers newest first and deleteUserSearchHistory empties; getAppDetailedInfo answers one recipe, with
 * is_favorite telling whether the user marked it; the user's recipes (getUserApp, deleteUserApp) are by type
 * the favourites, the recipes run lately and the custom ones; a recipe's comments are the records of
 * "sns.comment" whose targetKey is the recipe's (model-app_id), the first pageSize answered. A favourite is a record of "appstore.user.app";
 * runApp starts the recipe on the cooking machine: the machine's status record ("device.status", what
 * getDeviceStatus answers) shows it working on that recipe, with the settings and schedule sent, and the
 * machine pushes that status to the app ("deviceStatusChange"), unless the machine is offline; the recent record
 * carries the time of the run. A recipe that can be scheduled (support_schedule 1) holds its scheduling_params,
 * which getAppSchedulingParams answers. A model's adjustable settings (getAppAdjustableAttribute) are the records of
 * "appstore.app.adjustable.attribute" that name the model.
 */
final class LocalCookbook {
    static final String APPS = "appstore.app";
    static final String CRITERIA = "appstore.app.filter.criteria";
    static final String FAVOURITES = "appstore.user.app";
    static final String RECENT = "appstore.user.app.recent";
    static final String CUSTOM = "appstore.user.app.custom";
    static final String COMMENTS = "sns.comment";
    static final String HISTORY = "appstore.user.search.history";
    static final String SETTINGS = "appstore.app.adjustable.attribute";
    /** How long the machine takes to start a recipe and report it. */
    private static final long MACHINE_START_MILLIS = 500;

    private LocalCookbook() {
    }

    /** The data answer of a cookbook call, or null when the name is not one of them. */
    static Object call(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        Map<String, JSONObject> apps = cloud.records(user, APPS);
        switch (name) {
            case "appstore/filterApp": {
                JSONObject criteria = p.optJSONObject("filter_criteria");
                int sub = criteria != null ? criteria.optInt("app_subcategory", 0) : 0;
                // query_runnable 1 (with a model): only the recipes the model runs
                boolean runnable = criteria != null && criteria.optInt("query_runnable") == 1 && p.has("model");
                // a tag (other than the criteria's default one, which is all of them): only the recipes it names
                String tag = criteria != null ? criteria.optString("app_tag") : "";
                JSONObject defaults = cloud.records(user, CRITERIA).get("_");
                boolean anyTag = tag.isEmpty() || defaults != null
                        && tag.equals(defaults.getJSONObject("default_criteria").optString("app_tag"));
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject app : apps.values()) {
                    boolean runs = app.optInt("is_runnable") == 1 && p.optString("model").equals(app.optString("model"));
                    JSONArray tags = app.optJSONArray("app_tag");
                    boolean tagged = anyTag;
                    for (int i = 0; tags != null && i < tags.length(); i++) {
                        tagged |= tag.equals(tags.optString(i));
                    }
                    if ((sub == 0 || app.optInt("app_subcategory") == sub) && (!runnable || runs) && tagged) {
                        out.add(app);
                    }
                }
                // order_by 1 (最热): the most run first; 2 (最新): the newest first
                int order = criteria != null ? criteria.optInt("order_by") : 0;
                if (order == 1 || order == 2) {
                    String key = order == 1 ? "run_count" : "time";
                    out.sort((a, b) -> Long.compare(b.optLong(key), a.optLong(key)));
                }
                return page(out, p);
            }
            case "appstore/searchApp": {
                // type 1: the recipes the asked model runs, 2: the others, 3 (or none): all
                String keyword = p.optString("keyword", "");
                String model = p.optString("model", "");
                int type = p.optInt("type", 3);
                if (!keyword.isEmpty()) {
                    Map<String, JSONObject> history = cloud.records(user, HISTORY);
                    history.remove(keyword);
                    history.put(keyword, new JSONObject().put("keyword", keyword));
                }
                List<JSONObject> out = new ArrayList<JSONObject>();
                int runnable = 0;
                for (JSONObject app : apps.values()) {
                    boolean runs = app.optInt("is_runnable") == 1 && model.equals(app.optString("model"));
                    if (app.optString("name").contains(keyword) && (type == 3 || (type == 1) == runs)) {
                        // the matching recipes the model runs come first, and are counted
                        out.add(runs ? runnable++ : out.size(), app);
                    }
                }
                return new JSONObject().put("app_list", page(out, p)).put("total_runnable_size", runnable);
            }
            case "appstore/queryUserSearchHistory": {
                List<String> keywords = new ArrayList<String>(cloud.records(user, HISTORY).keySet());
                Collections.reverse(keywords);
                return new JSONArray(keywords);
            }
            case "appstore/deleteUserSearchHistory":
                cloud.records(user, HISTORY).clear();
                return new JSONObject();
            case "appstore/getAppDetailedInfo": {
                JSONObject app = find(apps, p.optString("app_id"));
                boolean favourite = cloud.records(user, FAVOURITES).containsKey(app.getString("app_id"));
                return new JSONObject(app.toString()).put("is_favorite", favourite ? 1 : 0);
            }
            case "mtop.taobao.snswidget.comment.getCommentList": {
                JSONArray list = new JSONArray();
                int count = 0;
                for (JSONObject c : cloud.records(user, COMMENTS).values()) {
                    if (c.optString("targetKey").equals(p.optString("targetKey"))
                            && count++ < p.optInt("pageSize", 20)) {
                        list.put(new JSONObject(c.toString()));
                    }
                }
                return new JSONObject().put("code", "0").put("result",
                        new JSONObject().put("count", String.valueOf(count)).put("list", list));
            }
            case "appstore/markFavoriteApp": {
                JSONObject app = find(apps, p.optString("app_id"));
                cloud.records(user, FAVOURITES).put(app.getString("app_id"), new JSONObject(app.toString()));
                return new JSONObject();
            }
            case "appstore/unMarkFavoriteApp":
            case "appstore/deleteUserApp":
                cloud.records(user, mine(p)).remove(p.optString("app_id"));
                return new JSONObject();
            case "appstore/getUserApp":
                return page(new ArrayList<JSONObject>(cloud.records(user, mine(p)).values()), p);
            case "appstore/getAppAdjustableAttribute": {
                JSONArray out = new JSONArray();
                for (JSONObject setting : cloud.records(user, SETTINGS).values()) {
                    if (setting.optString("model").equals(p.optString("model"))) {
                        out.put(new JSONObject(setting.toString()));
                    }
                }
                return out;
            }
            case "appstore/getAppSchedulingParams":
                // the recipe's schedule: type (1 a start time, 2 an end time) and the range from now, in seconds
                return new JSONObject(find(apps, p.optString("app_id")).getJSONObject("scheduling_params").toString());
            case "appstore/runApp": {
                JSONObject app = find(apps, p.optString("app_id"));
                JSONObject machine = cloud.records(user, LocalSecurity.STATUS).get(p.optString("uuid"));
                JSONObject state = machine != null ? machine.optJSONObject("onlineState") : null;
                if (state == null || !"on".equals(state.optString("value"))) {
                    throw new IllegalStateException("device is offline");
                }
                // the recent record carries the time it was run (seconds), which 最近 shows
                cloud.records(user, RECENT).put(app.getString("app_id"),
                        new JSONObject(app.toString()).put("time", System.currentTimeMillis() / 1000));
                machine.put("WorkStatus", new JSONObject().put("value", "1"));
                machine.put("AppId", new JSONObject().put("value", app.getString("app_id")));
                JSONArray settings = p.optJSONArray("adjustable_attribute");
                if (settings != null) {
                    machine.put("AdjustableAttribute", new JSONObject().put("value", settings));
                }
                JSONObject schedule = p.optJSONObject("scheduling_param");
                if (schedule != null) {
                    machine.put("Schedule", new JSONObject().put("value", schedule));
                }
                // the machine, once started, reports its new status over the long connection (after the run's answer)
                String push = new JSONObject().put("method", "deviceStatusChange")
                        .put("params", new JSONObject(machine.toString())).toString();
                new java.util.Timer(true).schedule(new java.util.TimerTask() {
                    @Override
                    public void run() {
                        LocalGateway.start().push(push);
                    }
                }, MACHINE_START_MILLIS);
                return new JSONObject().put("app_id", app.get("app_id"));
            }
            default:
                return null;
        }
    }

    /** The user's recipes of the asked type: 1 (or none) the favourites, 2 the recent ones, 3 the custom ones. */
    private static String mine(JSONObject p) {
        int type = p.optInt("type", 1);
        return type == 2 ? RECENT : type == 3 ? CUSTOM : FAVOURITES;
    }

    private static JSONArray page(List<JSONObject> all, JSONObject p) throws Exception {
        int size = p.optInt("page_size", 20);
        int from = (Math.max(1, p.optInt("page_num", 1)) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            out.put(new JSONObject(all.get(i).toString()));
        }
        return out;
    }

    private static JSONObject find(Map<String, JSONObject> records, String id) {
        JSONObject record = records.get(id);
        if (record == null) {
            throw new IllegalArgumentException("no recipe " + id);
        }
        return record;
    }
}
