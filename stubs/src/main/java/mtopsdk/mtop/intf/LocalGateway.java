// Stand-in for the alink long-connection gateway (the TLS/TCP server of the WSF client): it listens on 127.0.0.1 only.
package mtopsdk.mtop.intf;

import com.alibaba.wsf.common.MessageType;
import com.alibaba.wsf.common.ResultCode;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

import unnamed.ChallengePayload;
import unnamed.DeviceResultPayload;
import unnamed.HandshakePayload;
import unnamed.InvocationPayload;
import unnamed.Message2;
import unnamed.MessageMarshaller;
import unnamed.ResultPayload;

/**
 * The gateway that the app's long connection talks to, in this process. It speaks the frame format
 * of the app's client ({@link Message2}): a challenge code, the device handshake, heartbeats, and
 * requests whose one parameter is an alink JSON-RPC call, answered by {@link LocalCloud}. It also
 * sends downstream commands (device status pushes) to every connected client.
 *
 * <p>It starts with the cloud, on a free port of 127.0.0.1, and publishes its address as the setting
 * {@code aconfigure.tcpAddr}; its certificate is the app's asset {@code alink.cer}.
 */
public final class LocalGateway {
    private static final String CERT = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBkDCCATagAwIBAgIUeYTtcZ3osTqnVH7pGZX6ibGUm8wwCgYIKoZIzj0EAwIw\n"
            + "FDESMBAGA1UEAwwJMTI3LjAuMC4xMCAXDTI2MTIxMzE4MzMwM1oYDzIxMjYxMTE5\n"
            + "MTgzMzAzWjAUMRIwEAYDVQQDDAkxMjcuMC4wLjEwWTATBgcqhkjOPQIBBggqhkjO\n"
            + "PQMBBwNCAASvz80PyR1jB1K0NclPjCrd6dC3YOJd38PTQc7kXE5lUjZ9zPR01NLR\n"
            + "1yMNzNQAlKNP2fQPJYUr6zcwqYHiHlvqo2QwYjAdBgNVHQ4EFgQUCt2IbGhoANUn\n"
            + "u8okoBz9LehIhgcwHwYDVR0jBBgwFoAUCt2IbGhoANUnu8okoBz9LehIhgcwDwYD\n"
            + "VR0TAQH/BAUwAwEB/zAPBgNVHREECDAGhwR/AAABMAoGCCqGSM49BAMCA0gAMEUC\n"
            + "IQCqnc5e6y8cmjuehX3R0/9i1G7JrDoF3s3Wfcj9I6OKygIgTEYeyrb/Edi1oe3t\n"
            + "TMqR1fbM4KdVAxMu+qkRwUY4fUA=\n"
            + "-----END CERTIFICATE-----\n";
    private static final String KEY = "MIGHAgEAMBMGByqGSM49AgEGCCqGSM49AwEHBG0wawIBAQQgmVgFgXdI0ESDHYyK"
            + "38/FWGfxfaykZB1iGqHXTCMAZSChRANCAASvz80PyR1jB1K0NclPjCrd6dC3YOJd"
            + "38PTQc7kXE5lUjZ9zPR01NLR1yMNzNQAlKNP2fQPJYUr6zcwqYHiHlvq";
    private static final String SESSION = "local-session";

    private static LocalGateway instance;

    private final List<Connection> connections = new CopyOnWriteArrayList<Connection>();
    private final AtomicInteger nextId = new AtomicInteger(1 << 30);
    private final AtomicInteger nextDevice = new AtomicInteger(1);
    private int port;

    private LocalGateway() {
    }

    /** Starts the gateway once; its address goes to the setting aconfigure.tcpAddr. */
    public static synchronized LocalGateway start() {
        if (instance == null) {
            LocalGateway gateway = new LocalGateway();
            try {
                gateway.listen();
                System.setProperty("aconfigure.tcpAddr", "127.0.0.1:" + gateway.port);
            } catch (Exception e) {
                System.err.println("[LocalGateway] not started: " + e);
            }
            instance = gateway;
        }
        return instance;
    }

    /** Sends a downstream command (an alink JSON message) to every connected client. */
    public void push(String command) {
        List<byte[]> params = new ArrayList<byte[]>();
        try {
            params.add(MessageMarshaller.getInstance().marshal(command));
        } catch (IOException e) {
            return;
        }
        Message2 message = new Message2(MessageType.Request.getNum(),
                new InvocationPayload("appService.push", SESSION, null, null, params));
        message.setMessageId(nextId.incrementAndGet());
        for (Connection c : connections) {
            c.send(message);
        }
    }

    private void listen() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        Certificate cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(CERT.getBytes("US-ASCII")));
        ks.setKeyEntry("gateway", KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(
                Base64.getMimeDecoder().decode(KEY))), new char[0], new Certificate[] {cert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, new char[0]);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        final SSLServerSocket server = (SSLServerSocket) ctx.getServerSocketFactory()
                .createServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        port = server.getLocalPort();
        daemon("LocalGateway", () -> {
            while (true) {
                try {
                    final Connection c = new Connection(server.accept());
                    connections.add(c);
                    daemon("LocalGateway-conn", c::serve);
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    /** One client: reads frames [head 0000][total length][type][id][payload] and answers each. */
    private final class Connection {
        private final Socket socket;
        private String deviceId;

        Connection(Socket socket) {
            this.socket = socket;
        }

        void serve() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int zeros = 0;
                    while (zeros < 4) {
                        int b = in.read();
                        if (b < 0) {
                            return;
                        }
                        zeros = b == 0 ? zeros + 1 : 0;
                    }
                    int total = in.readInt();
                    int type = in.readByte() & 15;
                    int id = in.readInt();
                    byte[] payload = new byte[total - 13];
                    in.readFully(payload);
                    Message2 reply = answer(type, payload);
                    if (reply != null) {
                        reply.setMessageId(id);
                        send(reply);
                    }
                }
            } catch (Exception e) {
                // the client went away
            } finally {
                connections.remove(this);
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // closed already
                }
            }
        }

        private Message2 answer(int type, byte[] payload) throws Exception {
            int ok = ResultCode.right.getCode();
            int response = MessageType.Response.getNum();
            if (type == MessageType.ChallengeCodeRequest.getNum()) {
                return new Message2(response, new ChallengePayload(ok, 1 + nextDevice.get()));
            }
            if (type == MessageType.ActiveRequest.getNum()) {
                String known = HandshakePayload.create(payload, "UTF-8").getDeviceId();
                deviceId = known != null ? known : "local-device-" + nextDevice.getAndIncrement();
                return new Message2(response, new DeviceResultPayload(ok, deviceId));
            }
            if (type == MessageType.HeartbeatRequest.getNum()) {
                return new Message2(response, new ResultPayload(ok, SESSION, deviceId, null));
            }
            if (type == MessageType.Request.getNum()) {
                List<byte[]> params = InvocationPayload.create(payload, "UTF-8").getParams();
                String call = params.isEmpty() ? null
                        : MessageMarshaller.getInstance().unmarshal(params.get(0), String.class);
                String result = LocalCloud.get().answerAlinkRpc(call == null ? "{}" : call);
                return new Message2(response, new ResultPayload(ok, SESSION, deviceId,
                        MessageMarshaller.getInstance().marshal(result)));
            }
            return null; // a client's answer to a pushed command
        }

        synchronized void send(Message2 message) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(message.getBytes("UTF-8"));
                out.flush();
            } catch (IOException e) {
                connections.remove(this);
            }
        }
    }
}
