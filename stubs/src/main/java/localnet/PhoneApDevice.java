// Stand-in for a Wi-Fi device in phone-access-point set-up mode on this machine (127.0.0.1): it answers the phone's UDP questions, lists the networks it sees and joins the one the phone names.
package localnet;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import mtopsdk.mtop.intf.LocalEnrollee;
import unnamed.AESHelper;

/**
 * A device that joined the phone's hotspot and waits on UDP port 65128 for JSON questions:
 * "getDeviceInfo" is answered with its sn, address, model and password security (1: AES-256);
 * "getWifiList" with the networks it sees (the home network and a neighbour's, each name also as the
 * hex of its GBK bytes) under the question's id; "switchAp" (name as hex or plain, password
 * encrypted as the security says) makes it try that network: with the home network's name and
 * password it answers code 0, joins, and comes online at the cloud; else code 1 and why.
 */
public class PhoneApDevice {
    public static final int PORT = 65128;

    private final String model;
    private final String sn;
    private final String homeSsid;
    private final String homePassword;
    private DatagramSocket socket;
    private volatile boolean joined;

    public PhoneApDevice(String model, String sn, String homeSsid, String homePassword) {
        this.model = model;
        this.sn = sn;
        this.homeSsid = homeSsid;
        this.homePassword = homePassword;
    }

    public String sn() {
        return sn;
    }

    public boolean joined() {
        return joined;
    }

    public PhoneApDevice start() throws Exception {
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
        Thread t = new Thread(this::serve, "PhoneApDevice-" + sn);
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buf = new byte[4096];
        while (!socket.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                socket.receive(in);
                JSONObject answer = answer(new JSONObject(new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8)));
                if (answer != null) {
                    byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                }
            } catch (Exception e) {
                if (!socket.isClosed()) {
                    System.err.println("[PhoneApDevice] " + e);
                }
            }
        }
    }

    private JSONObject answer(JSONObject q) throws Exception {
        switch (q.optString("method")) {
            case "getDeviceInfo":
                return new JSONObject().put("method", "getDeviceInfoResult").put("sn", sn)
                        .put("ip", InetAddress.getLoopbackAddress().getHostAddress()).put("model", model).put("security", "1");
            case "getWifiList":
                JSONArray list = new JSONArray().put(network(homeSsid, -40)).put(network("Neighbour-5G", -70));
                return new JSONObject().put("method", "getWifiListResult").put("id", q.optString("id")).put("list", list);
            case "switchAp":
                String ssid = q.optString("ssid");
                if (ssid.matches("([0-9A-Fa-f]{2})+")) {
                    ssid = new String(hex(ssid), "GBK");
                }
                String password = password(q.optString("passwd"), q.optString("encrypted"));
                if (!homeSsid.equals(ssid)) {
                    return new JSONObject().put("method", "switchApResult").put("code", "1").put("msg", "no network " + ssid);
                }
                if (!homePassword.equals(password)) {
                    return new JSONObject().put("method", "switchApResult").put("code", "1").put("msg", "wrong password");
                }
                joined = true;
                LocalEnrollee.online(model, sn);
                return new JSONObject().put("method", "switchApResult").put("code", "0");
            default:
                return null;
        }
    }

    private static JSONObject network(String ssid, int rssi) throws Exception {
        StringBuilder xssid = new StringBuilder();
        for (byte b : ssid.getBytes("GBK")) {
            xssid.append(String.format("%02X", b));
        }
        return new JSONObject().put("ssid", ssid).put("xssid", xssid.toString()).put("rssi", rssi);
    }

    private static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /** The password as sent: plain ("0"), or AES-256 ("1") / AES-128 ("2") under the shared key, Base64. */
    private static String password(String passwd, String encrypted) throws Exception {
        int keyLength = "1".equals(encrypted) ? 32 : "2".equals(encrypted) ? 16 : 0;
        if (keyLength == 0) {
            return passwd;
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AESHelper.key(keyLength), "AES"), new IvParameterSpec(new byte[16]));
        return new String(cipher.doFinal(Base64.getDecoder().decode(passwd)), StandardCharsets.UTF_8);
    }
}
