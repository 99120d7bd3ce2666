/*
 * Runs a UDP smart-link exchange: connect encodes an SSID as the lengths of a sequence of
 * datagrams sent to port 49999, while provRecv and discRecv each wait for one device reply,
 * acknowledge it on port 48899 and report it through HFProvisonCallBack as a JSON string. The
 * static running flag gates every send in connect and must be true beforehand, or connect sends
 * nothing; provRecv clears it on a valid reply. Each receive method handles a single datagram per
 * call, and discRecv uses the static foundDevices set to report each MAC once.
 */
package unnamed;

import android.util.Log;

import com.hf.smartlink.HFProvisonCallBack;

import java.net.DatagramPacket;
import java.util.HashSet;
import java.util.Set;

public class SmartLinkUtil {

    /**
     * Volatile, so a change from another thread, such as provRecv clearing it, is seen by
     * connect's checks.
     */
    public static volatile boolean running = false;
    public static boolean ready = false;
    /**
     * Static and shared by all instances; nothing here removes entries.
     */
    public static Set<String> foundDevices = new HashSet<String>();

    /**
     * Blocks the caller: about two seconds of preamble, then five rounds that each end in 500 ms
     * of sleep.
     */
    public void connect(String hostname, String ssid) throws Exception {

        SmartConfigSocket smartSocket = SmartConfigSocket.getInstence();

        Log.e("SmartlinkUtil", "connect");

        // Sends 76-byte datagrams 200 times, 10 ms apart, and stops early once running is false.
        byte[] startBytes = filledBytes(1 + 75);
        for (int i = 0; i < 200; i++) {
            if (!running)
                break;
            smartSocket.send(startBytes, 49999, hostname);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
        int i = 0;
        int pos = 0;
        // Each value is a datagram length: 89 for 'Y', then each SSID UTF-16 unit plus 76, then 86
        // for 'V'. For example, SSID "ab" gives 89, 173, 174, 86.
        int data[] = new int[ssid.length() + 2];
        data[pos++] = 'Y';

        for (i = 0; i < ssid.length(); i++) {
            data[pos++] = (int) ssid.charAt(i) + 76;
        }

        data[pos++] = 'V';
        i = 5;

        while (i-- > 0) {
            if (!running)
                break;
            for (int position = 0; position < data.length; position++) {
                int sendTimes = 1;
                // The first and last values go out three times and the others once; each send is
                // followed by 50 ms of sleep, and each value by another 50 ms.
                if (position == 0 || position == data.length - 1) {
                    sendTimes = 3;
                }
                for (int m = 1; m <= sendTimes; m++) {
                    if (!running)
                        break;
                    byte[] buf = filledBytes(data[position]);
                    smartSocket.send(buf, 49999, hostname);

                    if (position == data.length) {

                    } else {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (position == data.length) {

                } else {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The trailing length is 256 + SSID length + 76, so a 3-character SSID gives 335, and
            // it is sent three times.
            int lastcheck = (256 + ssid.length()) + 76;

            for (int j = 1; j <= 3; j++) {

                if (!running)
                    break;
                byte[] buf_last = filledBytes(lastcheck);
                smartSocket.send(buf_last, 49999, hostname);
                if (j == 3) {

                } else {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                Thread.sleep(500);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
        }

        Log.e("SmartlinkUtil", "connect END");

    }

    /**
     * Only the length matters to connect; every byte is 0x05.
     */
    private byte[] filledBytes(int size) {
        byte[] buffer = new byte[size];
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = (byte) 0x05;
        }
        return buffer;
    }

    /**
     * 监听是否有模块回复。
     *
     * @param provisonCallBack
     */
    public void provRecv(HFProvisonCallBack provisonCallBack) {
        // Reads one reply; any exception, including an interrupt during the acknowledgement
        // sleeps, ends the call silently without a callback.
        try {
            // 监听
            SmartConfigSocket smartSocket = SmartConfigSocket.getInstence();

            DatagramPacket recvpack = smartSocket.recv();

            if (recvpack != null) {

                String receiveMsg = new String(recvpack.getData(), 0, recvpack.getLength());
                System.out.println(receiveMsg);
                // A reply is used only if it contains smart_config and splits on spaces into 3 or
                // 4 fields: MAC, model id and an optional uuid after the first token. For example,
                // "smart_config AABB M1" yields an empty uuid.
                if (receiveMsg.contains("smart_config")) {
                    String deviceInfoStr[] = receiveMsg.split(" ");
                    if (deviceInfoStr.length == 3 || deviceInfoStr.length == 4) {
                        String hostname = recvpack.getAddress().getHostAddress();
                        String mac = deviceInfoStr[1];
                        String mid = deviceInfoStr[2];
                        String uuid = "";
                        if (deviceInfoStr.length == 4)
                            uuid = deviceInfoStr[3];
                        String resultString = "{\"code\":%code%,\"mac\":\"%MAC%\",\"ip\":\"%IP%\",\"uuid\":\"%UUID%\",\"model\":\"%MID%\"}";

                        // replaceFirst treats $ and backslash in the replacement specially, so
                        // fields containing them change the substitution.
                        resultString = resultString.replaceFirst("%MAC%", mac).replaceFirst("%IP%", hostname).replaceFirst("%UUID%", uuid).replaceFirst("%code%", "1").replaceFirst("%MID%", mid);

                        // Clearing running stops connect at its next check.
                        running = false;
                        byte[] buf = "smartlinkfindok".getBytes();
                        int sendNum = 0;
                        // Sends five acknowledgements 40 ms apart; failed sends are skipped, and
                        // the callback fires only if at least one succeeded.
                        for (int i = 0; i < 5; i++) {
                            try {
                                SmartConfigSocket.getInstence().send(buf, 48899, hostname);
                                sendNum++;
                            } catch (Exception e) {

                            }

                            Thread.sleep(40);
                        }

                        if (0 < sendNum)
                            provisonCallBack.success(resultString);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sends through SmartConfigSocket, while sendfind2 uses FindSocket; both target port 48899.
     */
    public void sendfind1(String hostname) throws Exception {
        byte[] buf = "smartlinkfind1".getBytes();
        SmartConfigSocket.getInstence().send(buf, 48899, hostname);
    }

    public void sendfind2(String hostname) throws Exception {
        byte[] buf = "smartlinkfind2".getBytes();
        FindSocket.getInstence().send(buf, 48899, hostname);
    }

    /**
     * 监听是否有模块回复。
     *
     * @param provisonCallBack
     */
    public void discRecv(HFProvisonCallBack provisonCallBack) {
        // Works like provRecv, but reads from FindSocket, leaves running untouched and skips MACs
        // already in foundDevices.
        try {
            // 监听
            FindSocket smartSocket = FindSocket.getInstence();

            DatagramPacket recvpack = smartSocket.recv();

            if (recvpack != null) {

                String receiveMsg = new String(recvpack.getData(), 0, recvpack.getLength());
                System.out.println(receiveMsg);
                if (receiveMsg.contains("smart_config")) {

                    String deviceInfoStr[] = receiveMsg.split(" ");

                    if (deviceInfoStr.length == 3 || deviceInfoStr.length == 4) {

                        String hostname = recvpack.getAddress().getHostAddress();
                        String mac = deviceInfoStr[1];
                        String mid = deviceInfoStr[2];
                        String uuid = "";
                        if (deviceInfoStr.length == 4)
                            uuid = deviceInfoStr[3];

                        // A repeat MAC gets neither an acknowledgement nor a callback.
                        if (foundDevices.contains(mac)) {
                            return;
                        }
                        String resultString = "{\"code\":%code%,\"mac\":\"%MAC%\",\"ip\":\"%IP%\",\"uuid\":\"%UUID%\",\"model\":\"%MID%\"}";

                        resultString = resultString.replaceFirst("%MAC%", mac).replaceFirst("%IP%", hostname).replaceFirst("%UUID%", uuid).replaceFirst("%code%", "1").replaceFirst("%MID%", mid);

                        byte[] buf = "smartlinkfindok".getBytes();
                        // Makes one acknowledgement attempt; a failure is logged and the callback
                        // still fires.
                        try {
                            SmartConfigSocket.getInstence().send(buf, 48899, hostname);
                        } catch (Exception e) {
                            Log.e("SmartlinkUtil", "discRecv send", e);
                        }

                        provisonCallBack.success(resultString);
                        // The MAC is recorded after the callback, so if the callback throws, the
                        // MAC stays unrecorded and the outer catch logs the error.
                        foundDevices.add(mac);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("SmartlinkUtil", "discRecv", e);
        }
    }

}
