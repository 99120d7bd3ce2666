// Stand-in for a Wi-Fi device in set-up mode on this machine (127.0.0.1): it reads the phone's smart-link packets, joins the network when the name and password are right, and announces itself to the phone.
package localnet;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A device waiting for Wi-Fi set-up. The phone's smart-link broadcast carries the network's name and
 * password in the lengths of its packets (sent to ports from 50001 up; here they arrive on this
 * machine): three or more sync packets of 1248 bytes, then one packet a byte, its length
 * (index << 7) + byte with the index running 2..9, every eighth byte followed by two port marks.
 * The bytes form the header: total length, flags (0x01 a name follows, 0x20 the name is packed in
 * six-bit groups), name length, password length, name, password (each byte less 32, packed names
 * excepted) and a two-byte 7-bit sum. With the home network's name and password the device joins
 * it and sends {"model", "mac"} to the phone's port 65123 until the phone's ack reaches port 65126.
 */
public class SmartLinkDevice {
    public static final int FIRST_PORT = 50001;
    public static final int PORTS = 64;
    public static final int PHONE_PORT = 65123;
    public static final int ACK_PORT = 65126;
    private static final int SYNC = 1248;

    private final String model;
    private final String mac;
    private final String homeSsid;
    private final String homePassword;
    private volatile boolean running;
    private volatile String heardSsid;
    private volatile boolean joined;
    private volatile boolean acked;

    public SmartLinkDevice(String model, String mac, String homeSsid, String homePassword) {
        this.model = model;
        this.mac = mac;
        this.homeSsid = homeSsid;
        this.homePassword = homePassword;
    }

    public String heardSsid() {
        return heardSsid;
    }

    public boolean joined() {
        return joined;
    }

    public boolean acked() {
        return acked;
    }

    public SmartLinkDevice start() throws Exception {
        final Selector selector = Selector.open();
        for (int i = 0; i < PORTS; i++) {
            DatagramChannel ch = DatagramChannel.open();
            ch.setOption(StandardSocketOptions.SO_REUSEADDR, true);
            ch.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), FIRST_PORT + i));
            ch.configureBlocking(false);
            ch.register(selector, SelectionKey.OP_READ);
        }
        final DatagramChannel ack = DatagramChannel.open();
        ack.setOption(StandardSocketOptions.SO_REUSEADDR, true);
        ack.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), ACK_PORT));
        ack.configureBlocking(false);
        ack.register(selector, SelectionKey.OP_READ);
        running = true;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                serve(selector, ack);
            }
        }, "SmartLinkDevice-" + mac);
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() {
        running = false;
    }

    private void serve(Selector selector, DatagramChannel ack) {
        ByteBuffer buf = ByteBuffer.allocate(2048);
        List<Integer> bytes = new ArrayList<>();
        int syncs = 0;
        boolean synced = false;
        int index = 2;
        long lastAnnounce = 0;
        try (DatagramChannel out = DatagramChannel.open()) {
            while (running && !acked) {
                selector.select(100);
                for (SelectionKey key : selector.selectedKeys()) {
                    DatagramChannel ch = (DatagramChannel) key.channel();
                    buf.clear();
                    while (ch.receive(buf) != null) {
                        int length = buf.position();
                        buf.clear();
                        if (ch == ack) {
                            acked = joined;
                            continue;
                        }
                        if (joined) {
                            continue;
                        }
                        if (length == SYNC) {
                            if (++syncs >= 3) {
                                synced = true;
                                bytes.clear();
                                index = 2;
                            }
                            continue;
                        }
                        syncs = 0;
                        if (!synced || (length >> 7) != index) {
                            continue; // a port mark, or out of step
                        }
                        bytes.add(length & 0x7f);
                        index = index == 9 ? 2 : index + 1;
                        if (bytes.size() == bytes.get(0)) {
                            heard(bytes);
                            synced = false;
                        }
                    }
                }
                selector.selectedKeys().clear();
                if (joined && System.currentTimeMillis() - lastAnnounce > 300) {
                    lastAnnounce = System.currentTimeMillis();
                    byte[] hello = ("{\"model\":\"" + model + "\",\"mac\":\"" + mac + "\"}").getBytes(StandardCharsets.UTF_8);
                    out.send(ByteBuffer.wrap(hello), new InetSocketAddress(InetAddress.getLoopbackAddress(), PHONE_PORT));
                }
            }
        } catch (Exception e) {
            System.err.println("[SmartLinkDevice] " + e);
        } finally {
            try {
                for (SelectionKey key : selector.keys()) {
                    key.channel().close();
                }
                selector.close();
            } catch (Exception e) {
                // closed already
            }
        }
    }

    /** Reads a complete header; joins the home network when its name and password are the ones heard. */
    private void heard(List<Integer> b) {
        int n = b.size();
        int sum = 0;
        for (int i = 0; i < n - 2; i++) {
            sum += b.get(i);
        }
        if (((sum >> 7) & 0x7f) != b.get(n - 2) || (sum & 0x7f) != b.get(n - 1)) {
            return;
        }
        boolean named = (b.get(1) & 0x01) != 0;
        boolean packed = (b.get(1) & 0x20) != 0;
        int at = named ? 4 : 3;
        int ssidLength = named ? b.get(2) : 0;
        int pwdLength = named ? b.get(3) : b.get(2);
        List<Integer> ssid = b.subList(at, at + ssidLength);
        byte[] pwd = new byte[pwdLength];
        for (int i = 0; i < pwdLength; i++) {
            pwd[i] = (byte) (b.get(at + ssidLength + i) + 32);
        }
        heardSsid = named ? ssid(ssid, packed) : homeSsid;
        joined = homeSsid.equals(heardSsid) && homePassword.equals(new String(pwd, StandardCharsets.UTF_8));
    }

    private static String ssid(List<Integer> groups, boolean packed) {
        if (!packed) {
            byte[] out = new byte[groups.size()];
            for (int i = 0; i < out.length; i++) {
                out[i] = (byte) (groups.get(i) + 32);
            }
            return new String(out, StandardCharsets.UTF_8);
        }
        int bits = groups.size() * 6 / 8;
        byte[] out = new byte[bits];
        for (int bit = 0; bit < bits * 8; bit++) {
            if ((groups.get(bit / 6) >> (bit % 6) & 1) != 0) {
                out[bit / 8] |= (byte) (1 << (bit % 8));
            }
        }
        return new String(out, StandardCharsets.UTF_8);
    }
}
