// Stand-in for another maker's appliance in set-up mode on this machine (127.0.0.1): its hotspot, its answer to the LAN broadcast question and the binding SDK's messages over TCP (device id, home network, switch to it).
package localnet;

import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyBytesAppliances;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import unnamed.Utils;

/**
 * An appliance whose code is printed on it: its hotspot is "midea_ac_" and the code's last four
 * characters (password 12345678), its serial number the code's letters and digits (32 characters).
 * It speaks the SDK's frames (Utils.parcel / parse): to the LAN broadcast question (UDP port 6445)
 * it answers its address, TCP port, serial number and hotspot name; over TCP it takes a device id
 * (0x43, answered under the new id), the home network's name and password (0x68, answered 0) and
 * the switch to that network (0x81, mode 2): with the home network's password it then joins it and
 * its hotspot goes off (with another, it is then out of reach); a question it does not know (0x20, its information) gets no answer.
 */
public class ApplianceDevice {
    public static final String HOTSPOT_PASSWORD = "12345678";
    private static final int BROADCAST_PORT = 6445;

    public final String ssid;
    public final String sn;
    private final String homeSsid;
    private final String homePassword;
    private volatile String deviceId = Utils.getDeviceId(null, null);
    private volatile String heardSsid;
    private volatile String heardPassword;
    private volatile boolean joined;
    private volatile boolean switched;
    private DatagramSocket udp;
    private ServerSocket tcp;

    public ApplianceDevice(String code, String homeSsid, String homePassword) {
        this.ssid = "midea_ac_" + code.substring(code.length() - 4);
        this.sn = (code.replaceAll("[^0-9A-Za-z]", "") + "00000000000000000000000000000000").substring(0, 32);
        this.homeSsid = homeSsid;
        this.homePassword = homePassword;
    }

    /** The appliance joined the home network; its hotspot is off. */
    public boolean joined() {
        return joined;
    }

    public String heardSsid() {
        return heardSsid;
    }

    public ApplianceDevice start() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        udp = new DatagramSocket(null);
        udp.setReuseAddress(true);
        udp.bind(new InetSocketAddress(loopback, BROADCAST_PORT));
        tcp = new ServerSocket(0, 5, loopback);
        daemon(this::answerBroadcasts, "ApplianceDevice-udp");
        daemon(this::answerMessages, "ApplianceDevice-tcp");
        return this;
    }

    public void stop() {
        udp.close();
        try {
            tcp.close();
        } catch (Exception ignored) {
            // closed already
        }
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void answerBroadcasts() {
        byte[] buf = new byte[2048];
        while (!udp.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                udp.receive(in);
                DataMessageAppliances question = Utils.parse(Arrays.copyOf(buf, in.getLength()));
                if (question != null && question.mMessageType == 0x92 && (!switched || joined)) {
                    byte[] ssidBytes = ssid.getBytes(StandardCharsets.UTF_8);
                    byte[] body = new byte[4 + 4 + 32 + 1 + ssidBytes.length];
                    byte[] ip = InetAddress.getLoopbackAddress().getAddress();
                    for (int i = 0; i < 4; i++) {
                        body[i] = ip[3 - i];
                    }
                    System.arraycopy(Utils.intToBytes(tcp.getLocalPort()), 0, body, 4, 4);
                    System.arraycopy(sn.getBytes(StandardCharsets.UTF_8), 0, body, 8, 32);
                    body[40] = (byte) ssidBytes.length;
                    System.arraycopy(ssidBytes, 0, body, 41, ssidBytes.length);
                    byte[] out = frame((short) 0x807A, body);
                    udp.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                }
            } catch (Exception e) {
                if (!udp.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void answerMessages() {
        while (!tcp.isClosed()) {
            try (Socket s = tcp.accept()) {
                InputStream in = s.getInputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    byte[] answer = answer(Utils.parse(Arrays.copyOf(buf, n)));
                    if (answer != null) {
                        s.getOutputStream().write(answer);
                        s.getOutputStream().flush();
                    }
                }
            } catch (Exception e) {
                if (!tcp.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private byte[] answer(DataMessageAppliances m) {
        if (m == null || !(m.mDataBody instanceof DataBodyBytesAppliances)) {
            return null;
        }
        byte[] body = ((DataBodyBytesAppliances) m.mDataBody).mBytes;
        switch (m.mMessageType) {
            case 0x43:
                deviceId = Utils.bytesToHexString(Arrays.copyOfRange(body, 32, 38));
                return frame((short) 0x8043, Arrays.copyOfRange(body, 32, 38));
            case 0x68:
                heardSsid = new String(body, 3, body[1], StandardCharsets.UTF_8);
                heardPassword = new String(body, 3 + body[1], body[2], StandardCharsets.UTF_8);
                return frame((short) 0x8068, new byte[] {0, 0});
            case 0x81:
                switched = true;
                joined = body[0] == 2 && homeSsid.equals(heardSsid) && homePassword.equals(heardPassword);
                return frame((short) 0x8081, new byte[] {body[0]});
            default:
                return null;
        }
    }

    private byte[] frame(short type, byte[] body) {
        DataMessageAppliances m = new DataMessageAppliances((byte) 0xAC, deviceId, type);
        m.mDataBody = new DataBodyBytesAppliances(body);
        return Utils.parcel(m, true);
    }
}
