// Stand-in for the update SDK's release server: it publishes bundle update packages and serves their update infos and files on 127.0.0.1.
package com.taobao.update;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The release server of dynamic deployments. A published package is a zip holding one file per
 * bundle; its update info (GET /dynamic/VERSION/update.json) gives the version, the app version it
 * applies to (baseVersion), the bundles, and the package's address, size and MD5
 * (GET /dynamic/VERSION/patch.tpatch). Listens on 127.0.0.1, port: setting alink.update.port
 * (47080; any free port when that one is taken). At the start it publishes the packages listed in
 * localupdate/published.json on the class path. It also serves devices' firmware files, the class
 * path files localupdate/rom/NAME, as /rom/NAME.
 */
public final class LocalUpdateServer {
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<String, byte[]>();
    private static HttpServer server;

    private LocalUpdateServer() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            try {
                server = HttpServer.create(new InetSocketAddress(loopback, Integer.getInteger("alink.update.port", 47080)), 10);
            } catch (java.net.BindException taken) {
                server = HttpServer.create(new InetSocketAddress(loopback, 0), 10);
            }
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws java.io.IOException {
                    String path = exchange.getRequestURI().getPath();
                    byte[] body = FILES.get(path);
                    InputStream rom = path.startsWith("/rom/") ? LocalUpdateServer.class.getClassLoader()
                            .getResourceAsStream("localupdate" + path) : null;
                    if (rom != null) {
                        body = rom.readAllBytes();
                    }
                    exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                    OutputStream out = exchange.getResponseBody();
                    if (body != null) {
                        out.write(body);
                    }
                    out.close();
                }
            });
            server.start();
            InputStream seed = LocalUpdateServer.class.getClassLoader().getResourceAsStream("localupdate/published.json");
            if (seed != null) {
                JSONArray packages = new JSONArray(new Scanner(seed, "UTF-8").useDelimiter("\\A").next());
                for (int i = 0; i < packages.length(); i++) {
                    publish(packages.getJSONObject(i));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's address, http://127.0.0.1:PORT. */
    public static synchronized String address() {
        start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Publishes the package {version, baseVersion, bundles: [names]} and returns its update info's
     * address. An "md5" in spec is what the info claims in place of the package's own; with
     * "withdrawn": true the info stays but the package is not served.
     */
    public static synchronized String publish(JSONObject spec) throws Exception {
        start();
        String version = spec.getString("version");
        String base = address() + "/dynamic/" + version;
        JSONArray bundles = spec.getJSONArray("bundles");
        JSONArray items = new JSONArray();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (int i = 0; i < bundles.length(); i++) {
            String name = bundles.getString(i);
            zip.putNextEntry(new ZipEntry(name));
            zip.write(("bundle " + name + " " + version).getBytes("UTF-8"));
            items.put(new JSONObject().put("name", name).put("version", version));
        }
        zip.close();
        byte[] patch = bytes.toByteArray();
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(patch)) {
            md5.append(String.format("%02x", b));
        }
        JSONObject info = new JSONObject().put("version", version).put("baseVersion", spec.optString("baseVersion"))
                .put("url", base + "/patch.tpatch").put("size", patch.length)
                .put("md5", spec.optString("md5", md5.toString())).put("updateBundles", items);
        FILES.put("/dynamic/" + version + "/update.json", info.toString().getBytes("UTF-8"));
        if (spec.optBoolean("withdrawn")) {
            FILES.remove("/dynamic/" + version + "/patch.tpatch");
        } else {
            FILES.put("/dynamic/" + version + "/patch.tpatch", patch);
        }
        return base + "/update.json";
    }
}
