// Stand-in for the remote-assistance service and its help desk (a server that commands other phones: not rebuilt), on
// 127.0.0.1: the SDK's HTTP calls (update check, broker query, install registration), the broker, the session server
// with its helper, and the picture port. It speaks the SDK's socket protocol and keeps what the phone sent.
package com.zalnolio.smartsdk;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The remote-help service. HTTP on the address of the setting "cchelper.server" (http://127.0.0.1:8089;
 * any free port when that one is taken, and the setting then names it): POST /smartsdk/update_check answers
 * the newest SDK version when one is published, /smartsdk/query_broker the broker's address,
 * /smartsdk/auto_register registers the install. The broker answers a login with the session server's
 * address. The session server pairs the caller with the desk's helper (offline when no helper is on duty,
 * busy when the helper is in another call), starts the call's audio check, answers the call's offer and
 * records what the phone reports (signals, statuses, the count of hosts on its network, the score). The
 * picture port (setting "cchelper.graphic.port") receives the screen's frames. What the helper does is
 * {@link #requestScreen}.
 */
public final class LocalHelpDesk {
    private static LocalHelpDesk instance;

    private final InetAddress loopback;
    private ServerSocket broker;
    private ServerSocket session;
    private ServerSocket pictures;
    private volatile String helper = "007";
    private volatile boolean helperBusy;
    private volatile String newestSdk;
    private volatile DataOutputStream caller;
    private volatile String callerLogin;
    private volatile boolean callerConnected;
    private volatile Socket lastPictureSource;
    private final List<String> registered = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
    private final List<byte[]> frames = Collections.synchronizedList(new ArrayList<byte[]>());

    private LocalHelpDesk() throws IOException {
        loopback = InetAddress.getByName("127.0.0.1");
    }

    /** The desk, started on first use. */
    public static synchronized LocalHelpDesk get() {
        if (instance == null) {
            try {
                instance = new LocalHelpDesk();
                instance.open();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private void open() throws IOException {
        java.net.URI base = java.net.URI.create(System.getProperty("cchelper.server", "http://127.0.0.1:8089"));
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(loopback, base.getPort()), 10);
        } catch (java.net.BindException taken) {
            http = HttpServer.create(new InetSocketAddress(loopback, 0), 10);
            System.setProperty("cchelper.server", "http://127.0.0.1:" + http.getAddress().getPort());
        }
        http.createContext("/smartsdk/", this::answerHttp);
        http.start();
        broker = listen(0, "broker", this::serveBroker);
        session = listen(0, "session", this::serveSession);
        int picturePort = Integer.getInteger("cchelper.graphic.port", 6970);
        try {
            pictures = listen(picturePort, "pictures", this::servePictures);
        } catch (java.net.BindException taken) {
            pictures = listen(0, "pictures", this::servePictures);
            System.setProperty("cchelper.graphic.port", String.valueOf(pictures.getLocalPort()));
        }
    }

    private interface Peer {
        void serve(Socket socket) throws IOException;
    }

    private ServerSocket listen(int port, String name, Peer peer) throws IOException {
        ServerSocket server = new ServerSocket(port, 10, loopback);
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread t = new Thread(() -> {
                        try {
                            peer.serve(s);
                        } catch (IOException | RuntimeException e) {
                            // the phone hung up
                        } finally {
                            close(s);
                        }
                    }, "helpdesk-" + name);
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "helpdesk-" + name + "-accept");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    private void answerHttp(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject answer = new JSONObject();
        try {
            if (path.endsWith("/update_check")) {
                answer.put("result", 1);
                if (newestSdk != null) {
                    answer.put("new_version", newestSdk).put("update_description", "新版本远程协助");
                }
            } else if (path.endsWith("/query_broker")) {
                answer.put("broker_ip", "127.0.0.1").put("broker_port", broker.getLocalPort());
            } else if (path.endsWith("/auto_register")) {
                registered.add(new String(readAll(exchange), StandardCharsets.UTF_8));
                answer.put("result", "1");
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int n;
        while ((n = exchange.getRequestBody().read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    /** Login 0x0a00 (Base64 JSON) -> 0x0a01 with the session server's address (Base64 JSON). */
    private void serveBroker(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        while (true) {
            int type = in.readUnsignedShort();
            byte[] payload = new byte[in.readInt()];
            in.readFully(payload);
            if (type == 0x0a00) {
                String server = base64(new JSONObjectBuilder().put("result", 1).put("ip_type", 0)
                        .put("server_ip", "127.0.0.1").put("tcp_port", session.getLocalPort()).put("udp_port", 0).json);
                send(out, 0x0a01, server.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** The session: the phone's login, the call's signalling and its reports; packets are type, length, payload. */
    private void serveSession(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        try {
            while (true) {
                int type = in.readUnsignedShort();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                sessionPacket(out, type, payload);
            }
        } finally {
            if (caller == out) {
                callerConnected = false;
            }
        }
    }

    private void sessionPacket(DataOutputStream out, int type, byte[] payload) throws IOException {
        if (type == 0x0030 && payload.length >= 2) {
            // a wrapped packet: its own type and, when it has one, length and payload
            int inner = ((payload[0] & 0xff) << 8) | (payload[1] & 0xff);
            byte[] rest = java.util.Arrays.copyOfRange(payload, Math.min(payload.length, 6), payload.length);
            if (payload.length == 4) {
                report(String.format("0x%04x %d", inner, ((payload[2] & 0xff) << 8) | (payload[3] & 0xff)));
            } else {
                sessionPacket(out, inner, rest);
            }
        } else if (type == 0x0a02 || type == 0x0a30) {
            login(out, new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8));
        } else if (type == 0x0301) {
            String signal = new String(payload, StandardCharsets.UTF_8);
            report("signal " + signal);
            if (signal.contains("\"offer\"")) {
                send(out, 0x0201, "{\"type\":\"answer\"}".getBytes(StandardCharsets.UTF_8));
            }
        } else {
            String text = new String(payload, StandardCharsets.UTF_8);
            try {
                text = new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException notBase64) {
                // kept as sent
            }
            report(String.format("0x%04x %s", type, text));
        }
    }

    /** Pairs the caller with the helper on duty: 0x0a03 with the result, then 0x0a70 to start the call's audio. */
    private void login(DataOutputStream out, String json) throws IOException {
        callerLogin = json;
        String onDuty = helper;
        int result = onDuty == null ? 4 : helperBusy ? 3 : 2;
        JSONObjectBuilder answer = new JSONObjectBuilder().put("result", result).put("os", 1);
        if (result == 2) {
            answer.put("worknumber", onDuty).put("provider_ip", "127.0.0.1").put("audio_mode", 1);
        }
        sendString(out, 0x0a03, base64(answer.json));
        System.out.println("[help desk] a caller logs in: " + (result == 2 ? "paired with helper " + onDuty
                : result == 3 ? "the helper is busy" : "no helper on duty"));
        caller = out;
        callerConnected = true;
        if (result == 2) {
            send(out, 0x0a70, null);
        }
    }

    /** Frames 0x0b01 (length, JPEG) from the phone's screen or camera. */
    private void servePictures(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        while (true) {
            int type = in.readUnsignedShort();
            if (type == 0x0b01) {
                byte[] jpeg = new byte[in.readInt()];
                in.readFully(jpeg);
                if (frames.isEmpty() || !socket.equals(lastPictureSource)) {
                    lastPictureSource = socket;
                    System.out.println("[help desk] the helper sees the phone's screen (JPEG, " + jpeg.length + " bytes)");
                }
                frames.add(jpeg);
            }
        }
    }

    /** Sets the helper on duty (null: none) and whether the helper is in another call. */
    public void setHelper(String workNumber, boolean busy) {
        helper = workNumber;
        helperBusy = busy;
    }

    /** Publishes a newer SDK version (null: the phone's is the newest). */
    public void publishSdk(String version) {
        newestSdk = version;
    }

    /** The helper asks to see the caller's screen, scaled to scale percent and at most maxSize pixels on a side. */
    public void requestScreen(int scale, int maxSize) throws IOException {
        String media = base64(new JSONObjectBuilder().put("remote_im", 1).put("graphic_scale", scale).put("max_size", maxSize).json);
        sendString(caller, 0x0a4d, media);
    }

    /** Whether the last caller's session connection is open. */
    public boolean callerConnected() {
        return callerConnected;
    }

    /** The last caller's login (JSON), or null. */
    public String callerLogin() {
        return callerLogin;
    }

    /** What the phone reported in its sessions, oldest first ("signal ...", "0xTYPE payload"). */
    public List<String> reports() {
        synchronized (reports) {
            return new ArrayList<String>(reports);
        }
    }

    /** The installs that registered (their form bodies). */
    public List<String> registered() {
        synchronized (registered) {
            return new ArrayList<String>(registered);
        }
    }

    /** The pictures received, oldest first. */
    public List<byte[]> frames() {
        synchronized (frames) {
            return new ArrayList<byte[]>(frames);
        }
    }

    private void report(String line) {
        reports.add(line);
    }

    private static String base64(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static void sendString(DataOutputStream out, int type, String text) throws IOException {
        send(out, type, text.getBytes(StandardCharsets.UTF_8));
    }

    /** type, then (with a payload) its length and the payload. */
    private static void send(DataOutputStream out, int type, byte[] payload) throws IOException {
        if (out == null) {
            throw new IOException("no caller");
        }
        synchronized (out) {
            out.writeShort(type);
            if (payload != null) {
                out.writeInt(payload.length);
                out.write(payload);
            }
            out.flush();
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** A JSON object built in one expression. */
    private static final class JSONObjectBuilder {
        final JSONObject json = new JSONObject();

        JSONObjectBuilder put(String key, Object value) {
            try {
                json.put(key, value);
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }
    }
}
