// Stand-in for the cloud behind the mtop SDK: an in-process server that answers API names from state it keeps.
package mtopsdk.mtop.intf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * The cloud the app talks to, kept in this process. Calls are answered on one worker thread, like a
 * network round trip (and no sooner than one), from a state map kept per signed-in user, so what one
 * call writes the next call reads.
 *
 * <p>An API name is split into words (dots and camel case). The last verb word decides the kind:
 * get/query/list/check/search/find/fetch/load/count read, set/update/add/bind/save/register/create/
 * put/modify/edit/upload/report/sync write, delete/remove/unbind/del/clear delete. The other words
 * name the resource ("mtop.alink.app.core.device.set.status" and "...device.get.status" share
 * "mtop.alink.app.core.device.status"); the record is picked by the first id parameter present
 * (uuid, deviceUuid, deviceId, devId, id, groupId, homeId, roomId, sceneId, key, bizCode: a model's page route). A write merges its
 * parameters into the record and answers it (a device's register without an id is kept by its mac
 * or sn and answers the uuid the device got the first time); a read answers the record ({} when absent; a product
 * read with no id, the product kept under the model asked for, no data when it holds none), list, query
 * and search without an id answer the records of the resource as an array (of the category catKey
 * when one is asked for), a list naming a container (groupId, homeId) that is no record answers the
 * records that carry it as an array (a home's rooms), count answers {"count"}.
 * An API with no verb answers success with empty data. Known by name: getAlinkTime (the current
 * time, in seconds), loginUser (the user's auid: their user id when it is numeric) and logoutUser.
 *
 * <p>Plain URL fetches (the CDN configuration files) read resources stored with putResource; an
 * unknown URL is "not found". Nothing leaves the machine: at start the JVM's HTTP proxies point at
 * 127.0.0.1 unless a proxy is already set.
 */
public final class LocalCloud {
    public static final String CODE_SUCCESS = "1000";

    private static final Set<String> READ = new HashSet<String>(Arrays.asList(
            "get", "query", "list", "check", "search", "find", "fetch", "load", "count"));
    private static final Set<String> WRITE = new HashSet<String>(Arrays.asList(
            "set", "update", "add", "bind", "save", "register", "create", "put", "modify", "edit",
            "upload", "report", "sync"));
    private static final Set<String> DELETE = new HashSet<String>(Arrays.asList(
            "delete", "remove", "unbind", "del", "clear"));
    private static final List<String> ID_KEYS = Arrays.asList(
            "uuid", "deviceUuid", "deviceId", "devId", "id", "groupId", "homeId", "roomId", "sceneId", "key",
            "bizCode");
    private static final String NO_ID = "_";
    /** The shortest round trip of a call over the network, in milliseconds. */
    private static final long ROUND_TRIP_MS = 50;

    /** An API call the cloud refuses with an alink code of its own (an offline device's 12104). */
    static final class Refused extends RuntimeException {
        private final String code;

        Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }

        JSONObject answer() throws org.json.JSONException {
            return new JSONObject().put("code", code).put("msg", getMessage()).put("description", getMessage());
        }
    }

    /** One area's answerer: its data answer, or null when the API is not one of its own. */
    private interface Area {
        Object call(LocalCloud cloud, String name, JSONObject p, String user) throws Exception;
    }

    /** The areas whose APIs need answers that the general rules can't give, asked in this order. */
    private static final Area[] AREAS = {LocalSpeaker::call, LocalCamera::call, LocalFirmware::call, LocalHome::call,
            LocalHealth::call, LocalRouter::call, LocalScenes::call, LocalSecurity::call, LocalCookbook::call, LocalEnrollee::call,
            LocalSpeakerChannels::call, LocalGuide::call, LocalSupport::call, LocalSpeech::call, LocalCodes::call, LocalConfigCenter::call};
    /** The ids (record keys, and the numbers under id fields) of the seeded data, which a new record's id skips. */
    private static final Set<String> SEEDED = seededIds();
    private static final LocalCloud INSTANCE = new LocalCloud();

    static {
        String host = System.getProperty("alink.cloud.host", "127.0.0.1");
        String port = System.getProperty("alink.cloud.port", "8080");
        for (String scheme : new String[] {"http", "https"}) {
            if (System.getProperty(scheme + ".proxyHost") == null) {
                System.setProperty(scheme + ".proxyHost", host);
                System.setProperty(scheme + ".proxyPort", port);
            }
        }
        LocalGateway.start();
        // the release server of the app's own updates
        com.taobao.update.LocalUpdateServer.start();
        // the remote-help service
        com.zalnolio.smartsdk.LocalHelpDesk.get();
        // the maker's cloud of the appliances that the binding SDK sets up
        localnet.ApplianceCloud.start();
    }

    /** user -> resource -> record id -> record */
    private final Map<String, Map<String, Map<String, JSONObject>>> state =
            new HashMap<String, Map<String, Map<String, JSONObject>>>();
    private final Map<String, String> resources = new HashMap<String, String>();
    private long nextId = 1;

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "LocalCloud");
        t.setDaemon(true);
        return t;
    });

    private LocalCloud() {
    }

    public static LocalCloud get() {
        return INSTANCE;
    }

    /** Runs a task on the cloud's worker thread, after the calls sent before it. */
    public Future<?> submit(Runnable task) {
        return worker.submit(task);
    }

    /**
     * Sends one call, answered no sooner than a network round trip after it was sent (what the app starts beside a
     * call, such as reading its own cache, comes first, as on a phone).
     */
    Future<?> send(final Mtop mtop, final MtopBuilder builder) {
        final MtopRequest request = builder.request;
        final Object reqContext = builder.getReqContext();
        final MtopListener listener = builder.getListener();
        final long due = System.currentTimeMillis() + ROUND_TRIP_MS;
        return submit(() -> {
            try {
                Thread.sleep(Math.max(0, due - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            MtopResponse response = answer(mtop, request);
            if (listener instanceof MtopCallback.MtopFinishListener) {
                ((MtopCallback.MtopFinishListener) listener).onFinished(new MtopFinishEvent(response), reqContext);
            }
        });
    }

    /** The transport answer to one mtop call; the body is {api, v, ret, data:{code,msg,description,data}}. */
    public MtopResponse answer(Mtop mtop, MtopRequest request) {
        String api = request != null ? request.getApiName() : null;
        String v = request != null ? request.getVersion() : null;
        MtopResponse response = new MtopResponse(api, v, null, null);
        response.setResponseCode(200);
        if (api == null || api.length() == 0) {
            response.setRetCode("FAIL_SYS_API_NOT_FOUNDED");
            response.setRetMsg("API not found");
            return response;
        }
        String user = mtop != null ? mtop.getUserId() : null;
        String sid = mtop != null ? mtop.getSid() : null;
        Object signIn = null;
        try {
            signIn = SignInServer.get().answer(api, params(request), sid);
        } catch (Exception e) {
            response.setRetCode("FAIL_SYS_PARAM_FORMAT_ERROR");
            response.setRetMsg(String.valueOf(e.getMessage()));
            return response;
        }
        if (signIn == null && request.isNeedSession() && (sid == null || SignInServer.get().isEnded(sid))) {
            response.setRetCode(MtopResponse.SESSION_EXPIRED);
            response.setRetMsg("Session expired");
            return response;
        }
        JSONObject params;
        try {
            String data = request.getData();
            params = data != null && data.trim().length() > 0 ? new JSONObject(data) : new JSONObject();
        } catch (Exception e) {
            response.setRetCode("FAIL_SYS_PARAM_FORMAT_ERROR");
            response.setRetMsg("data is not a JSON object");
            return response;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("api", api);
            body.put("v", v);
            body.put("ret", new JSONArray().put(MtopResponse.SUCCESS + "::call succeeded"));
            Object data;
            try {
                data = signIn != null ? signIn : call(api, params, user);
            } catch (Refused r) {
                data = r;
            }
            // the SNS widget's answers carry their own {code, msg, result}, the config center's are its text: no alink envelope
            body.put("data", data instanceof Refused ? ((Refused) data).answer() : signIn != null || api.startsWith("mtop.taobao.snswidget.")
                    || api.startsWith(LocalConfigCenter.PREFIX) ? data : result(data));
            response.setRetCode(MtopResponse.SUCCESS);
            response.setRetMsg("call succeeded");
            response.setBytedata(body.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            response.setRetCode("FAIL_SYS_SERVICE_INNER_FAULT");
            response.setRetMsg(String.valueOf(e.getMessage()));
        }
        return response;
    }

    /**
     * Answers one JSON-RPC style alink call {"id", "method", "params"} for the user signed in on the
     * default Mtop instance: {"id", "jsonrpc", "result":{code,msg,description,data}}.
     */
    public String answerAlinkRpc(String requestJson) {
        JSONObject out = new JSONObject();
        try {
            JSONObject req = new JSONObject(requestJson);
            Object p = req.opt("params");
            JSONObject params = p instanceof JSONObject ? (JSONObject) p
                    : p instanceof String && ((String) p).trim().startsWith("{") ? new JSONObject((String) p) : null;
            String method = req.optString("method", "");
            out.put("id", req.opt("id"));
            out.put("jsonrpc", req.optString("jsonrpc", "2.0"));
            out.put("result", result(call(method, params != null ? params : new JSONObject(),
                    Mtop.instance(null).getUserId())));
        } catch (Refused r) {
            try {
                out.put("result", r.answer());
            } catch (Exception ignored) {
                // only string values
            }
        } catch (Exception e) {
            try {
                out.put("result", new JSONObject().put("code", "INVOKE_SERVER_ERROR")
                        .put("msg", "bad request").put("description", String.valueOf(e.getMessage())));
            } catch (Exception ignored) {
                // only string values
            }
        }
        return out.toString();
    }

    private static JSONObject params(MtopRequest request) throws Exception {
        String data = request.getData();
        return data != null && data.trim().length() > 0 ? new JSONObject(data) : new JSONObject();
    }

    /** Stores the body a plain URL fetch answers (the query part of the URL is ignored). */
    public synchronized void putResource(String url, String body) {
        resources.put(stripQuery(url), body);
    }

    /**
     * The stored body of a URL, else the CDN file kept as the class path resource
     * localcloud/cdn/HOST/PATH, else the answer of a service fetched by plain URL (the scene templates,
     * for the user signed in on the default Mtop instance); null when this cloud holds nothing there.
     */
    public synchronized String fetchResource(String url) {
        String body = url != null ? resources.get(stripQuery(url)) : null;
        if (body != null || url == null) {
            return body;
        }
        String path = "localcloud/cdn/" + stripQuery(url).substring(url.indexOf("://") + 3);
        try (java.io.InputStream in = LocalCloud.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                return new String(in.readAllBytes(), "UTF-8");
            }
            return LocalScenes.fetch(this, url, String.valueOf(Mtop.instance(null).getUserId()));
        } catch (Exception e) {
            return null;
        }
    }

    /** Answers one API call for a user (null: signed out) from the state; the data part of the answer. */
    public synchronized Object call(String api, JSONObject params, String user) throws Exception {
        String u = user != null ? user : "";
        JSONObject p = new JSONObject();
        for (Iterator<String> it = params.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!"requestContext".equals(k) && !"token".equals(k)) {
                p.put(k, params.get(k));
            }
        }
        String name = api.replace("mtop.openalink.", "mtop.alink.");
        if (name.endsWith("getAlinkTime")) {
            // in seconds, as the app reads it (AlinkConfig.startTime: the server's clock less the phone's, in seconds)
            return new JSONObject().put("time", String.valueOf(System.currentTimeMillis() / 1000));
        }
        if (name.endsWith("loginUser")) {
            JSONObject account = records(u, "account").get(NO_ID);
            if (account == null) {
                // the app reads an ALink user id as a number: a signed-in user's is their numeric user id
                account = new JSONObject().put("auid", u.matches("[0-9]+") ? u : UUID.randomUUID().toString().replace("-", ""));
                records(u, "account").put(NO_ID, account);
            }
            return new JSONObject().put("auid", account.getString("auid"));
        }
        if (name.endsWith("logoutUser")) {
            return new JSONObject();
        }
        for (Area area : AREAS) {
            Object answer = area.call(this, name, p, u);
            if (answer != null) {
                return answer;
            }
        }

        List<String> words = words(name);
        String verb = null;
        int at = -1;
        for (int i = words.size() - 1; i >= 0 && verb == null; i--) {
            String w = words.get(i);
            if (READ.contains(w) || WRITE.contains(w) || DELETE.contains(w)) {
                verb = w;
                at = i;
            }
        }
        for (int i = words.size() - 1; i >= 0 && verb == null; i--) {
            String w = words.get(i);
            String best = null;
            for (Set<String> set : Arrays.asList(READ, WRITE, DELETE)) {
                for (String candidate : set) {
                    if (w.startsWith(candidate) && w.length() > candidate.length() + 1
                            && (best == null || candidate.length() > best.length())) {
                        best = candidate;
                    }
                }
            }
            if (best != null) {
                verb = best;
                at = i;
                words.set(i, w.substring(best.length()));
            }
        }
        if (verb == null) {
            return new JSONObject();
        }
        if (at >= 0 && words.get(at).equals(verb)) {
            words.remove(at);
        }
        String resource = String.join(".", words);
        String id = null;
        for (String k : ID_KEYS) {
            if (p.has(k) && !p.isNull(k)) {
                id = p.get(k).toString();
                break;
            }
        }
        Map<String, JSONObject> records = records(u, resource);

        if (WRITE.contains(verb)) {
            if (id == null && "add".equals(verb)) {
                id = newId();
                p.put("id", id);
            }
            if (id == null && "register".equals(verb) && (p.has("mac") || p.has("sn"))) {
                // a device registers by its mac (or sn) and keeps the uuid it got the first time
                id = p.has("mac") ? p.getString("mac") : p.getString("sn");
                JSONObject known = records.get(id);
                p.put("uuid", known != null && known.has("uuid") ? known.getString("uuid")
                        : UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT));
            }
            String key = id != null ? id : NO_ID;
            JSONObject record = records.get(key);
            if (record == null) {
                record = new JSONObject();
                records.put(key, record);
            }
            for (Iterator<String> it = p.keys(); it.hasNext(); ) {
                String k = it.next();
                record.put(k, p.get(k));
            }
            return new JSONObject(record.toString());
        }
        if (DELETE.contains(verb)) {
            if (id != null) {
                records.remove(id);
            } else {
                records.clear();
            }
            return new JSONObject();
        }
        if ("count".equals(verb)) {
            return new JSONObject().put("count", records.size());
        }
        if (id == null && ("list".equals(verb) || "query".equals(verb) || "search".equals(verb))) {
            JSONArray all = new JSONArray();
            for (JSONObject r : records.values()) {
                if (matches(r, p)) {
                    all.put(new JSONObject(r.toString()));
                }
            }
            return all;
        }
        if ("list".equals(verb) && id != null && !records.containsKey(id)) {
            JSONArray within = within(records, p);
            if (within != null) {
                return within;
            }
        }
        JSONObject record = records.get(id != null ? id : NO_ID);
        if (record == null && id == null && resource.startsWith("mtop.alink.app.product")) {
            // a product is kept under its model; a model it doesn't hold (or none) has no product data
            record = records.get(p.optString("model"));
            return record != null ? new JSONObject(record.toString()) : null;
        }
        return record != null ? new JSONObject(record.toString()) : new JSONObject();
    }

    /**
     * A list naming a container (groupId or homeId) that is no record of the resource answers the
     * records that carry that container, as an array (a home's rooms); null when no container is named.
     */
    private static JSONArray within(Map<String, JSONObject> records, JSONObject params) throws org.json.JSONException {
        for (String k : new String[] {"groupId", "homeId"}) {
            if (params.has(k) && !params.isNull(k)) {
                String container = params.get(k).toString();
                JSONArray all = new JSONArray();
                for (JSONObject r : records.values()) {
                    if (container.equals(String.valueOf(r.opt(k))) && matches(r, params)) {
                        all.put(new JSONObject(r.toString()));
                    }
                }
                return all;
            }
        }
        return null;
    }

    /** A new record id, unique in this cloud and none of the seeded ones; callers hold the cloud's lock. */
    String newId() {
        String id;
        do {
            id = String.valueOf(nextId++);
        } while (SEEDED.contains(id));
        return id;
    }

    private static Set<String> seededIds() {
        Set<String> ids = new HashSet<String>();
        java.util.regex.Pattern idField = java.util.regex.Pattern.compile("\"\\w*[iI]d\":\"?(\\d+)");
        for (Map<String, JSONObject> records : seed().values()) {
            for (Map.Entry<String, JSONObject> record : records.entrySet()) {
                ids.add(record.getKey());
                java.util.regex.Matcher m = idField.matcher(record.getValue().toString());
                while (m.find()) {
                    ids.add(m.group(1));
                }
            }
        }
        return ids;
    }

    /** A listed record matches when it has the category that the parameters ask for (catKey), if they ask. */
    private static boolean matches(JSONObject record, JSONObject params) {
        String cat = params.optString("catKey", "");
        return cat.isEmpty() || !record.has("catKey") || cat.equals(record.optString("catKey"));
    }

    /** One record of a user's resource (created empty when asked to); callers hold the cloud's lock. */
    JSONObject record(String user, String resource, String id, boolean create) {
        Map<String, JSONObject> records = records(user, resource);
        JSONObject record = records.get(id);
        if (record == null && create) {
            record = new JSONObject();
            records.put(id, record);
        }
        return record;
    }

    /**
     * The speaker configuration (of any user's speakers) that names this IM tribe as the speaker's
     * family group, or null: the speaker's cloud made that tribe on the IM server.
     */
    public synchronized JSONObject speakerOfTribe(long tribeId) {
        List<Map<String, Map<String, JSONObject>>> users = new ArrayList<Map<String, Map<String, JSONObject>>>(state.values());
        users.add(seed());
        for (Map<String, Map<String, JSONObject>> byResource : users) {
            Map<String, JSONObject> configs = byResource.get("mtop.alink.pal.thomasconfig");
            for (JSONObject config : configs != null ? configs.values() : new ArrayList<JSONObject>()) {
                if (config.optLong("tribeId") == tribeId) return config;
            }
        }
        return null;
    }

    /** The users this cloud keeps state for; callers hold the cloud's lock. */
    Set<String> users() {
        return new HashSet<String>(state.keySet());
    }

    Map<String, JSONObject> records(String user, String resource) {
        Map<String, Map<String, JSONObject>> byResource = state.get(user);
        if (byResource == null) {
            byResource = seed();
            state.put(user, byResource);
        }
        Map<String, JSONObject> records = byResource.get(resource);
        if (records == null) {
            records = new LinkedHashMap<String, JSONObject>();
            byResource.put(resource, records);
        }
        return records;
    }

    /**
     * A new user's state starts as a copy of the demo data in the class path resource
     * localcloud/seed.json (resource -> record id -> record), when there is one.
     */
    private static Map<String, Map<String, JSONObject>> seed() {
        Map<String, Map<String, JSONObject>> byResource = new HashMap<String, Map<String, JSONObject>>();
        try (java.io.InputStream in = LocalCloud.class.getClassLoader().getResourceAsStream("localcloud/seed.json")) {
            if (in != null) {
                JSONObject all = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
                for (Iterator<String> r = all.keys(); r.hasNext(); ) {
                    String resource = r.next();
                    JSONObject ids = all.getJSONObject(resource);
                    Map<String, JSONObject> records = new LinkedHashMap<String, JSONObject>();
                    for (Iterator<String> i = ids.keys(); i.hasNext(); ) {
                        String id = i.next();
                        records.put(id, new JSONObject(ids.getJSONObject(id).toString()));
                    }
                    byResource.put(resource, records);
                }
            }
        } catch (Exception e) {
            System.err.println("[LocalCloud] seed not read: " + e);
        }
        return byResource;
    }

    private static JSONObject result(Object data) throws Exception {
        return new JSONObject().put("code", CODE_SUCCESS).put("msg", "success")
                .put("description", "success").put("data", data);
    }

    /** "mtop.alink.getDeviceStatus" -> [mtop, alink, get, device, status] */
    private static List<String> words(String name) {
        List<String> out = new ArrayList<String>();
        for (String part : name.split("[./ ]")) {
            for (String w : part.split("(?<=[a-z0-9])(?=[A-Z])|_")) {
                if (w.length() > 0) {
                    out.add(w.toLowerCase(Locale.ROOT));
                }
            }
        }
        return out;
    }

    private static String stripQuery(String url) {
        int q = url.indexOf('?');
        return q >= 0 ? url.substring(0, q) : url;
    }
}
