/*
 * Sends JSON commands over UDP to a device reached through the phone's hotspot, and reads its
 * replies. All sends and receives share one DatagramSocket. initSocket3 creates it lazily on the
 * first send or receive, and destroy releases it. getDevicesInfo keeps broadcasting a discovery
 * request, while getWiFiList and switchSSID each send one command to host. recvData runs a
 * blocking loop that hands each reply to a listener, so it needs a thread of its own. Every send
 * overwrites targetAddress and packet.
 */
package com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.phoneap;

import android.text.TextUtils;

import com.aliyun.alink.utils.ALog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AESHelper;
import unnamed.NetworkUtils2;

public class PhoneAPUDPExecutor {
    /** The phone's hotspot network's broadcast address; the setting "alink.lan.broadcast" points it elsewhere (tests: this machine). */
    private String host = System.getProperty("alink.lan.broadcast", "192.168.43.255");
    /**
     * Destination port for every command. It is public, so callers may change it before the first
     * send; checkParams rejects values outside 0 to 65535.
     */
    public int port = 65128;
    private DatagramSocket socket = null;
    private InetAddress targetAddress = null;
    private DatagramPacket packet = null;

    /**
     * Stays null until the first getWiFiList call, then holds the id used by the most recent
     * getWifiList request.
     */
    private AtomicInteger wifiListId = null;

    private final String getDeviceInfoCommand = "{\"method\":\"getDeviceInfo\"}";

    /**
     * getWiFiList replaces _id_ with the next value of the request counter.
     */
    private final String getWifiListCommand = "{\"method\":\"getWifiList\", \"id\":\"_id_\"}";

    /**
     * switchSSID fills the placeholders. ssid and passwd are JSON-escaped first, and _encrypted_
     * ends up as 0, 1 or 2.
     */
    private final String switchApCommand = "{\"method\":\"switchAp\", \"ssid\":\"_ssid_\", \"passwd\":\"_passwd_\", \"encrypted\":\"_encrypted_\"}";

    /**
     * checkParams throws RuntimeException here if host is null or empty.
     */
    public PhoneAPUDPExecutor(String host) {
        this.host = host;
        if (!checkParams()) {
        }

    }

    public PhoneAPUDPExecutor() {
    }

    /**
     * Never returns false: an empty host, or a port outside 0 to 65535, throws RuntimeException
     * instead.
     */
    private boolean checkParams() {
        if (TextUtils.isEmpty(host)) {
            throw new RuntimeException("PhoneAPUDPExecutor,host empty");
        }
        if (port < 0 || port > 65535) {
            throw new RuntimeException("PhoneAPUDPExecutor,port error");
        }
        return true;
    }

    /**
     * synchronized with its own null check, so callers that race (such as a sending thread and
     * recvData) create only one socket.
     */
    private synchronized void initSocket3() {
        // 通过地址复用和不绑定端口号实现。
        if (socket == null) {
            ALog.d("PhoneAPUDPExecutor", "initSocket(),1");
            if (checkParams()) {
                try {
                    // Created unbound so SO_REUSEADDR can be set before binding. bind(null) then
                    // takes an ephemeral port on the wildcard address. The 6000 ms timeout makes
                    // recvData's receive wake every six seconds.
                    socket = new DatagramSocket(null);
                    socket.setReuseAddress(true); // 设置reuseAddress
                    socket.bind(null);
                    socket.setSoTimeout(6000);
                    ALog.d("PhoneAPUDPExecutor", "initSocket(),init done");
                } catch (Exception e) {
                    ALog.d("PhoneAPUDPExecutor", "initSocket(),error" + e);
                    // Rethrown so no send or receive runs with a null socket. The exception
                    // propagates out of getDevicesInfo, sendData2 and recvData, because each calls
                    // this outside its try block.
                    throw new RuntimeException(e);
                }
            }
        }

    }

    /**
     * Closing the socket makes a receive blocked in recvData fail, which ends that loop. The next
     * send or receive creates a fresh socket.
     */
    public void destroy() {
        if (socket != null) {
            socket.close();
        }
        socket = null;
        targetAddress = null;
        packet = null;
    }


    public void getDevicesInfo() {
        ALog.d("PhoneAPUDPExecutor", "getDevicesInfo");

        if (socket == null) {
            initSocket3();
        }

        try {
            // 拿到广播地址
            InetAddress inetAddr = NetworkUtils2.getBroadcast(NetworkUtils2.getIpAddress());
            // The broadcast address of the phone's current network comes first; host is used only
            // when none can be computed.
            if (inetAddr != null) {
                ALog.d("PhoneAPUDPExecutor", "getDevicesInfo(), inetAddr = " + inetAddr);
                targetAddress = inetAddr;
            } else {
                ALog.d("PhoneAPUDPExecutor", "getDevicesInfo(),default host = " + host);
                targetAddress = InetAddress.getByName(host);
            }

            byte[] data = getDeviceInfoCommand.getBytes("UTF-8");
            packet = new DatagramPacket(data, data.length, targetAddress, port);

            // Sends the request every 2 seconds and has no exit of its own. A failed send is
            // logged and retried. Only an exception outside the send, such as InterruptedException
            // from sleep, reaches the outer catch and returns.
            while (true) {
                try {
                    socket.send(packet);
                    ALog.d("PhoneAPUDPExecutor", " getDevicesInfo send 1 time");
                } catch (Exception e) {
                    ALog.d("PhoneAPUDPExecutor", "getDevicesInfo(), send error, e" + e.toString());
                }
                Thread.sleep(2 * 1000);
            }
        } catch (Exception e) {
            ALog.d("PhoneAPUDPExecutor", "getDevicesInfo(),error," + e);
        }
    }


    public void getWiFiList() {
        ALog.d("PhoneAPUDPExecutor", "getWiFiList");
        // The first call creates the counter, so the first request carries id 1, the next id 2,
        // and so on.
        if (wifiListId == null) {
            wifiListId = new AtomicInteger();
        }
        String data = getWifiListCommand.replace("_id_", "" + wifiListId.incrementAndGet());
        sendData2(data);
    }

    /**
     * 0 means no Wi-Fi list request has been sent yet.
     */
    public int getCurWiFiListID() {
        if (wifiListId == null) {
            return 0;
        }
        return wifiListId.get();
    }

    /**
     * @param encrypted 0 表示没有加密
     *                  1 表示 aes-256 加密
     *                  2 表示 aes-128 加密
     */
    public void switchSSID(String ssid, String passwd, String encrypted) {
        ALog.d("PhoneAPUDPExecutor", "switchSSID，ssid = " + ssid + ", encrypted =" + encrypted);
        // Only encrypted values 1 and 2 produce cipher text; any other value, including null,
        // leaves this empty.
        String encryptPWD = "";
        try {
            if ("1".equals(encrypted)) {
                encryptPWD = AESHelper.encryptPWD256(passwd);
            } else if ("2".equals(encrypted)) {
                encryptPWD = AESHelper.encryptPWD128(passwd);
            }
        } catch (Exception e) {
            ALog.d("PhoneAPUDPExecutor", "AlinkAESHelper.encryptPWD error, e=" + e);
            encryptPWD = "";
        }
        // Any path that left no cipher text (no encryption asked for, an unknown mode, or an
        // exception) sends the plain password with encrypted 0. For example, encrypted 1 with a
        // failing AESHelper goes out as encrypted 0.
        if (TextUtils.isEmpty(encryptPWD)) {
            encrypted = "0";
        } else {
            passwd = encryptPWD;
        }
        // escapeJson needs non-null input. A null ssid throws NullPointerException out of this
        // method, and so does a null password when no cipher text was made.
        String data = switchApCommand.replace("_ssid_", escapeJson(ssid)).replace("_passwd_", escapeJson(passwd));
        if (!TextUtils.isEmpty(encrypted)) {
            data = data.replace("_encrypted_", encrypted);
        } else {
            data = data.replace("_encrypted_", "0");
        }
        sendData2(data);
    }


    /**
     * Backslashes are doubled before quotes are escaped, so a"b becomes a\"b. Escaping quotes
     * first would then double the added backslash, giving a\\"b, which ends the JSON string early.
     */
    private static String escapeJson(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Always sends to host, not to the broadcast address that getDevicesInfo computes. Errors are
     * only logged, so the caller cannot tell whether the datagram left. The 100 ms sleep keeps
     * back-to-back commands at least that far apart.
     */
    private void sendData2(String msg) {
        ALog.d("PhoneAPUDPExecutor", "sendData, length=" + msg.length());
        if (socket == null) {
            initSocket3();
        }

        try {
            targetAddress = InetAddress.getByName(host); // 目标地址
            byte[] data = msg.getBytes("UTF-8");
            packet = new DatagramPacket(data, data.length, targetAddress, port);
            socket.send(packet);
            Thread.sleep(100);
        } catch (Exception e) {
            ALog.d("PhoneAPUDPExecutor", "sendData(),error," + e);
        }
    }

    /**
     * Blocks the calling thread indefinitely and hands each non-empty datagram to listener on that
     * same thread. A null listener returns at once.
     */
    public void recvData(IDeviceAuthUDPRecvListener listener) {
        ALog.d("PhoneAPUDPExecutor", "recvData()");

        if (listener == null) {
            return;
        }

        if (socket == null) {
            initSocket3();
        }

        while (true) {
            try {
                // A fresh 20 KiB buffer for each datagram; receive truncates anything longer to
                // this size.
                byte[] data = new byte[20 * 1024];
                DatagramPacket packet = new DatagramPacket(data, data.length);
                try {
                    ALog.d("PhoneAPUDPExecutor", "recvData(),recv...");
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    ALog.d("PhoneAPUDPExecutor", "recvData(), SocketTimeoutException continue");
                    continue;
                } catch (Exception e) {
                    ALog.d("PhoneAPUDPExecutor", "recvData(),recv empty," + e);
                    break;
                }

                // Decoded with the platform default charset, from only the bytes actually
                // received.
                String msg = new String(packet.getData(), packet.getOffset(), packet.getLength());
                if (!TextUtils.isEmpty(msg)) {
                    ALog.d("PhoneAPUDPExecutor", "recvData(),recv=" + msg);
                    listener.onReceive(msg);
                }
            } catch (Exception e) {
                ALog.d("PhoneAPUDPExecutor", "recvData(),error," + e);
            }
        }
    }

    public interface IDeviceAuthUDPRecvListener {
        void onReceive(String msg);
    }
}
