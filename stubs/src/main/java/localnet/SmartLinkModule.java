// Stand-in for a Wi-Fi module in smart-link set-up mode on this machine (127.0.0.1, port 49999): it reads the password from the lengths of the phone's packets, joins the home network when it is right, and answers the phone.
package localnet;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * The module listens where the phone's set-up packets go. Their lengths carry the password: a
 * preamble of 76, the start mark 'Y' (89), one length a character (its code plus 76), the end mark
 * 'V' (86). With the home network's password the module joins it and answers the sender with
 * "smart_config MAC MODEL" until the phone acknowledges ("smartlinkfindok" on port 48899 here).
 */
public class SmartLinkModule {
    public static final int PORT = 49999;
    public static final int ACK_PORT = 48899;
    private final String mac;
    private final String model;
    private final String homePassword;
    private volatile boolean running;
    private volatile String heardPassword;
    private volatile boolean acked;

    public SmartLinkModule(String mac, String model, String homePassword) {
        this.mac = mac;
        this.model = model;
        this.homePassword = homePassword;
    }

    public String heardPassword() {
        return heardPassword;
    }

    public boolean acked() {
        return acked;
    }

    public SmartLinkModule start() throws Exception {
        final DatagramSocket socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
        socket.setSoTimeout(200);
        running = true;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                serve(socket);
            }
        }, "SmartLinkModule-" + mac);
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() {
        running = false;
    }

    private void serve(DatagramSocket socket) {
        StringBuilder text = null;
        InetSocketAddress phone = null;
        try (DatagramSocket ack = new DatagramSocket(null)) {
            ack.setReuseAddress(true);
            ack.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), ACK_PORT));
            ack.setSoTimeout(50);
            byte[] buf = new byte[2048];
            while (running && !acked) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(p);
                    int length = p.getLength();
                    if (length == 'Y') {
                        text = new StringBuilder();
                    } else if (length == 'V' && text != null && text.length() > 0) {
                        heardPassword = text.toString();
                        if (homePassword.equals(heardPassword)) {
                            phone = (InetSocketAddress) p.getSocketAddress();
                        }
                        text = null;
                    } else if (text != null && length > 76 && length < 76 + 128) {
                        text.append((char) (length - 76));
                    }
                } catch (SocketTimeoutException e) {
                    // answer below
                }
                if (phone != null) {
                    byte[] hello = ("smart_config " + mac + " " + model).getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(hello, hello.length, phone));
                    try {
                        DatagramPacket a = new DatagramPacket(new byte[64], 64);
                        ack.receive(a);
                        acked = new String(a.getData(), 0, a.getLength(), StandardCharsets.UTF_8).equals("smartlinkfindok");
                    } catch (SocketTimeoutException e) {
                        // answer again
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("[SmartLinkModule] " + e);
        } finally {
            socket.close();
        }
    }
}
