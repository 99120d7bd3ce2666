// Stand-in for the cloud's camera service and the cameras behind it (part of LocalCloud): live video, talk, settings, recordings.
package mtopsdk.mtop.intf;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The camera APIs whose answers the general rules can't give. A camera is a device (record of
 * "mtop.alink.app.core.device.detail") whose category is "IPC"; its state is its status record
 * ("mtop.alink.app.core.device.status": onlineState, IPC_Close, Video_Quality, Pic_Revert,
 * OnOff_MotionDetect, Record_Time, Wifi_Info ... each {"value": ...}), which a set-status call
 * changes attribute by attribute. An online camera that is not closed streams: the live start
 * answers the address of its HLS playlist, served on 127.0.0.1 by this stand-in; a talk start
 * answers a one-time token and the camera's voice port on 127.0.0.1, where it takes the session
 * and counts the voice bytes it hears. Its cloud videos and pictures are the records of
 * "ipc.video" and "ipc.pic" (by id, each naming its camera's uuid); the recordings on its memory
 * card are the records of "ipc.card.video" (start and end), which it pushes when asked for.
 */
final class LocalCamera {
    static final String VIDEOS = "ipc.video";
    static final String PICTURES = "ipc.pic";
    static final String CARD_VIDEOS = "ipc.card.video";
    /** voice bytes each camera heard, by uuid */
    static final Map<String, Integer> HEARD = new ConcurrentHashMap<String, Integer>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<String, String>();
    private static final Map<String, JSONObject> STREAMING = new ConcurrentHashMap<String, JSONObject>();
    private static HttpServer streams;
    private static ServerSocket voice;

    private LocalCamera() {
    }

    /** The data answer of a camera API, or null when the name is not one of them or names no camera. */
    static Object call(LocalCloud cloud, String name, JSONObject p, String user) throws Exception {
        String uuid = p.optString("uuid", "");
        JSONObject status = camera(cloud, user, uuid) ? cloud.record(user, LocalHome.STATUS, uuid, true) : null;
        if (name.equals("mtop.alink.app.core.device.set.status") && status != null) {
            JSONObject set = new JSONObject(p.optString("setParams", "{}"));
            for (Iterator<String> it = set.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!key.equals("uuid") && !key.equals("attrSet")) {
                    status.put(key, set.get(key));
                }
            }
            return new JSONObject();
        }
        if (name.equals("getDeviceStatus") && status != null) {
            // the same status over the long connection (ALink's getDeviceStatus)
            return status;
        }
        if (name.equals("getDeviceProperty") || name.equals("setDeviceProperty")) {
            return properties(cloud, user, name.startsWith("set"), p.optJSONArray("items"));
        }
        if (name.equals("msgcenter/postUserPushConfig") && camera(cloud, user, uuid)) {
            cloud.record(user, "msgcenter.user.push.config", uuid, true).put("push_disable", p.optString("push_disable"));
            return new JSONObject();
        }
        if (name.equals("isIPCDeviceActived")) {
            // the activation check over the long connection (ALink's form of active.check)
            name = "mtop.alink.ipc.active.check";
        }
        if (!name.startsWith("mtop.alink.ipc.")) {
            return null;
        }
        if (status == null) {
            throw new IllegalArgumentException("no camera " + uuid);
        }
        switch (name.substring("mtop.alink.ipc.".length())) {
            case "livevideo.start":
                streaming(status);
                STREAMING.put(uuid, status);
                return new JSONObject().put("playUrl", "http://127.0.0.1:" + streams().getAddress().getPort()
                        + "/ipc/" + uuid + "/live.m3u8");
            case "voice.start":
                streaming(status);
                String token = UUID.randomUUID().toString();
                TOKENS.put(token, uuid);
                return new JSONObject().put("token", token).put("host", "127.0.0.1")
                        .put("port", String.valueOf(voice().getLocalPort()));
            case "active.check":
                return new JSONObject().put("actived", cloud.record(user, LocalHome.DEVICES, uuid, true).optBoolean("actived", true));
            case "videos.fetch":
                return page(cloud.records(user, VIDEOS), uuid, p, "video_records");
            case "pics.fetch":
                return served(page(cloud.records(user, PICTURES), uuid, p, "pic_list"));
            case "video.delete":
                return delete(cloud.records(user, VIDEOS), p.optString("videoIds", p.optString("videoId")));
            case "pic.delete":
                return delete(cloud.records(user, PICTURES), p.optString("picIds", p.optString("picId")));
            case "video.download":
                return new JSONObject().put("videoUrl", recording(cloud.records(user, VIDEOS), uuid, p.optString("url")).getString("url"));
            case "camera.restart":
                // an offline camera can't be restarted
                if (offline(status)) {
                    throw new LocalCloud.Refused("12104", "device is offline");
                }
                return new JSONObject();
            case "videorecord.list":
                card(cloud.records(user, CARD_VIDEOS), uuid, p.optString("session"));
                return new JSONObject();
            default:
                return new JSONObject();
        }
    }

    private static boolean camera(LocalCloud cloud, String user, String uuid) {
        JSONObject d = uuid.isEmpty() ? null : cloud.record(user, LocalHome.DEVICES, uuid, false);
        return d != null && "IPC".equals(d.optString("category"));
    }

    private static boolean offline(JSONObject status) {
        JSONObject online = status.optJSONObject("onlineState");
        return online != null && !"on".equals(online.optString("value"));
    }

    /** A camera that is offline or closed has no stream to give. */
    private static void streaming(JSONObject status) {
        if (offline(status)) {
            throw new IllegalStateException("camera is offline");
        }
        JSONObject closed = status.optJSONObject("IPC_Close");
        if (closed != null && "1".equals(closed.optString("value"))) {
            throw new IllegalStateException("camera is closed");
        }
    }

    /** {"items":[{uuid, properties:{name:{value}}}]}: a get answers the stored properties, a set stores them. */
    private static JSONObject properties(LocalCloud cloud, String user, boolean set, JSONArray items) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String uuid = item.optString("uuid");
            // a device's properties are the device's, whichever account asks (a phone keeps its uuid across accounts)
            JSONObject stored = cloud.record("", "device.property", uuid, true);
            JSONObject given = item.optJSONObject("properties");
            for (Iterator<String> it = given != null && set ? given.keys() : new JSONObject().keys(); it.hasNext(); ) {
                String key = it.next();
                stored.put(key, given.get(key));
            }
            out.put(new JSONObject().put("uuid", uuid).put("properties", new JSONObject(stored.toString())));
        }
        return new JSONObject().put("items", out);
    }

    /** One page of a camera's records, newest first, size of them from the index next_marker names (the first page without one). */
    private static JSONObject page(Map<String, JSONObject> records, String uuid, JSONObject p, String key) throws Exception {
        java.util.List<JSONObject> mine = new java.util.ArrayList<JSONObject>();
        for (JSONObject r : records.values()) {
            if (uuid.equals(r.optString("uuid"))) {
                mine.add(r);
            }
        }
        mine.sort((a, b) -> Long.compare(b.optLong("create_time"), a.optLong("create_time")));
        int start = p.optString("next_marker", "").matches("\\d+") ? Integer.parseInt(p.getString("next_marker")) : 0;
        int size = p.optInt("size", mine.size());
        JSONArray list = new JSONArray();
        for (int i = Math.max(0, start); i < mine.size() && list.length() < size; i++) {
            list.put(new JSONObject(mine.get(i).toString()));
        }
        int next = start + list.length();
        return new JSONObject().put(key, list).put("next_marker", next < mine.size() ? String.valueOf(next) : "");
    }

    /**
     * The camera answers for its memory card a moment after the call: its records ({start, end}) in
     * status pushes of 20 a page (Record_File_List: session, pageIndex, subList); with none, one page
     * with error 2 (no card).
     */
    private static void card(Map<String, JSONObject> records, String uuid, String session) throws Exception {
        java.util.List<String> pushes = new java.util.ArrayList<String>();
        JSONObject ask = new JSONObject().put("size", 20);
        for (int index = 0; ; index++) {
            JSONObject one = page(records, uuid, ask, "subList");
            JSONObject value = new JSONObject().put("session", session).put("pageIndex", String.valueOf(index));
            if (one.getJSONArray("subList").length() == 0) {
                value.put("error", "2");
            } else {
                value.put("subList", one.get("subList"));
            }
            pushes.add(new JSONObject().put("method", "deviceStatusChange").put("params", new JSONObject()
                    .put("uuid", uuid).put("Record_File_List", new JSONObject().put("value", value))).toString());
            if (one.getString("next_marker").isEmpty()) {
                break;
            }
            ask.put("next_marker", one.getString("next_marker"));
        }
        Thread camera = new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
            for (String push : pushes) {
                LocalGateway.start().push(push);
            }
        });
        camera.setDaemon(true);
        camera.start();
    }

    /** The pictures' files are the camera server's: their addresses on 127.0.0.1 take its port. */
    private static JSONObject served(JSONObject page) throws Exception {
        JSONArray list = page.getJSONArray("pic_list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject pic = list.getJSONObject(i);
            for (String key : new String[] {"url", "thumbnail_url"}) {
                pic.put(key, pic.optString(key).replace("http://127.0.0.1/", "http://127.0.0.1:" + streams().getAddress().getPort() + "/"));
            }
        }
        return page;
    }

    /** The camera's cloud recording at that address (its download link is the file the cloud keeps). */
    private static JSONObject recording(Map<String, JSONObject> records, String uuid, String url) {
        for (JSONObject r : records.values()) {
            if (uuid.equals(r.optString("uuid")) && url.equals(r.optString("url"))) {
                return r;
            }
        }
        throw new IllegalArgumentException("no recording " + url);
    }

    private static JSONObject delete(Map<String, JSONObject> records, String ids) {
        for (String id : ids.replaceAll("[\\[\\]\" ]", "").split(",")) {
            records.remove(id);
        }
        return new JSONObject();
    }

    /** The cameras' HLS server: a live playlist of three two-second segments, and the segments; and the pictures' files (localcloud/ipc/UUID/NAME.jpg). */
    private static synchronized HttpServer streams() throws Exception {
        if (streams == null) {
            streams = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 10);
            streams.createContext("/ipc/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                String[] parts = path.split("/");
                String uuid = parts.length > 2 ? parts[2] : "";
                byte[] body;
                int code = 200;
                java.io.InputStream picture = path.endsWith(".jpg") ? LocalCamera.class.getClassLoader().getResourceAsStream("localcloud" + path) : null;
                if (picture != null) {
                    try (InputStream in = picture) {
                        body = in.readAllBytes();
                    }
                } else if (!STREAMING.containsKey(uuid)) {
                    code = 404;
                    body = "no stream".getBytes("UTF-8");
                } else if (path.endsWith(".m3u8")) {
                    long seq = System.currentTimeMillis() / 2000;
                    StringBuilder s = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:" + seq + "\n");
                    for (long i = seq; i < seq + 3; i++) {
                        s.append("#EXTINF:2.0,\n").append(i).append(".ts\n");
                    }
                    body = s.toString().getBytes("UTF-8");
                } else {
                    body = new byte[188 * 8];
                    for (int i = 0; i < body.length; i += 188) {
                        body[i] = 0x47;
                    }
                }
                exchange.sendResponseHeaders(code, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            streams.start();
        }
        return streams;
    }

    /** The cameras' voice port: "token role uuid", then 0 and the voice bytes, or -997 for an unknown token. */
    private static synchronized ServerSocket voice() throws Exception {
        if (voice == null) {
            voice = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
            Thread t = new Thread(() -> {
                while (!voice.isClosed()) {
                    try {
                        Socket s = voice.accept();
                        new Thread(() -> talk(s), "camera-voice").start();
                    } catch (Exception e) {
                        return;
                    }
                }
            }, "camera-voice-port");
            t.setDaemon(true);
            t.start();
        }
        return voice;
    }

    private static void talk(Socket s) {
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            String[] hello = new BufferedReader(new InputStreamReader(in, "UTF-8")).readLine().split(" ");
            String uuid = TOKENS.remove(hello[0]);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeInt(uuid != null && uuid.equals(hello[hello.length - 1]) ? 0 : -997);
            out.flush();
            byte[] buf = new byte[1024];
            for (int n; uuid != null && (n = in.read(buf)) > 0; ) {
                HEARD.merge(uuid, n, Integer::sum);
            }
        } catch (Exception e) {
            // the app hung up
        }
    }
}
