// Stand-in for an appliance maker's cloud on this machine (a loopback address): the open API that gives a third-party app's user a token and binds the appliances set up with it, and the port the binding SDK checks the cloud by.
package localnet;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CryptoUtils;

/**
 * The maker's cloud. Apps are registered with an id and key (this app's: the settings
 * alink.appliance.appId and .appKey, as the app reads them); what an app sends secret (the user id,
 * tokens, serial numbers) is AES under its key ({@link CryptoUtils}). "user/token/get" gives the app's
 * user (thirdUId) a token; "third/open/device/bind" binds the appliance of a serial number to the
 * token's user and answers its virtual id, the same for the same appliance. Listens on a loopback
 * address of its own, 127.x.y.z (the API on a free port, both published as the setting
 * alink.appliance.cloud; the check port 28870, which the SDK only connects to).
 */
public final class ApplianceCloud {
    private static final int CHECK_PORT = 28870;
    private static ApplianceCloud instance;

    private final Map<String, String> appKeys = new ConcurrentHashMap<String, String>();
    /** token -> the user it was given to */
    private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
    /** serial number -> {user, virtual id, device name} */
    private final Map<String, String[]> bound = new ConcurrentHashMap<String, String[]>();

    private ApplianceCloud() {
        appKeys.put(System.getProperty("alink.appliance.appId", "YOUR_APPLIANCE_APP_ID"),
                System.getProperty("alink.appliance.appKey", "YOUR_APPLIANCE_APP_KEY"));
    }

    public static synchronized ApplianceCloud start() {
        if (instance == null) {
            instance = new ApplianceCloud();
            // the check port is the SDK's fixed 28870: each process takes a loopback address of its
            // own (all of 127.0.0.0/8 is this machine), so that runs side by side do not clash
            java.util.Random random = new java.util.Random();
            for (int attempt = 0; attempt < 20; attempt++) {
                try {
                    InetAddress loopback = InetAddress.getByAddress(new byte[] {127, (byte) (1 + random.nextInt(254)),
                            (byte) random.nextInt(256), (byte) (1 + random.nextInt(254))});
                    final ServerSocket check = new ServerSocket();
                    check.bind(new InetSocketAddress(loopback, CHECK_PORT));
                    HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 0), 10);
                    http.createContext("/v1/", instance::answer);
                    http.start();
                    System.setProperty("alink.appliance.cloud",
                            "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort());
                    Thread t = new Thread(() -> {
                        while (!check.isClosed()) {
                            try (Socket s = check.accept()) {
                                s.getInputStream();
                            } catch (Exception e) {
                                return;
                            }
                        }
                    }, "ApplianceCloud-check");
                    t.setDaemon(true);
                    t.start();
                    break;
                } catch (Exception e) {
                    System.out.println("[appliance cloud] not started, trying another address: " + e);
                }
            }
        }
        return instance;
    }

    /** The user an appliance (its serial number) is bound to, or null. */
    public String ownerOf(String sn) {
        String[] b = bound.get(sn);
        return b == null ? null : b[0];
    }

    private void answer(HttpExchange exchange) throws java.io.IOException {
        Map<String, String> p = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JSONObject reply = new JSONObject();
        try {
            String key = appKeys.get(String.valueOf(p.get("appId")));
            String path = exchange.getRequestURI().getPath();
            if (key == null) {
                reply.put("errorCode", "1001").put("msg", "unknown app");
            } else if (path.endsWith("/user/token/get")) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, CryptoUtils.decrypt(p.get("thirdUId"), key));
                reply.put("errorCode", "0").put("result",
                        new JSONObject().put("accessToken", CryptoUtils.encrypt(token, key)).toString());
            } else if (path.endsWith("/third/open/device/bind")) {
                String user = tokens.get(CryptoUtils.decrypt(p.get("accessToken"), key));
                String sn = CryptoUtils.decrypt(p.get("referPhysicalId"), key);
                if (user == null) {
                    reply.put("errorCode", "1004").put("msg", "invalid token");
                } else {
                    String[] was = bound.get(sn);
                    String virtualId = was != null ? was[1] : UUID.nameUUIDFromBytes(sn.getBytes(StandardCharsets.UTF_8)).toString();
                    bound.put(sn, new String[] {user, virtualId, p.get("deviceName")});
                    reply.put("errorCode", "0").put("result", new JSONObject().put("virtualId", virtualId).toString());
                }
            } else {
                reply.put("errorCode", "1002").put("msg", "no such API");
            }
        } catch (Exception e) {
            reply = new JSONObject();
            try {
                reply.put("errorCode", "1003").put("msg", String.valueOf(e));
            } catch (Exception ignored) {
                // the reply stays empty
            }
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
