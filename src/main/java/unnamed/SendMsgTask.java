package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.utils.ALog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;

/**
 * Sends the smart plugs' packets over UDP on a thread of its own: the coded packets to each plug's
 * own address, or, with no plugs named, to the network's broadcast address (setting
 * "alink.lan.broadcast"), on the plugs' port.
 */
public class SendMsgTask {
    public static final int PLUG_PORT = 5880;
    private static SendMsgTask instance;

    public static synchronized SendMsgTask getSendMsgAsyncTaskInstance() {
        if (instance == null) {
            instance = new SendMsgTask();
        }
        return instance;
    }

    public void send(final List<SmartDevice> devices, final List<byte[]> packets, final List<byte[]> cloudPackets) {
        if (packets == null || packets.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (DatagramSocket socket = new DatagramSocket()) {
                    socket.setBroadcast(true);
                    for (int i = 0; i < packets.size(); i++) {
                        SmartDevice device = devices == null || i >= devices.size() ? null : devices.get(i);
                        String host = device == null || TextUtils.isEmpty(device.getLocalIP())
                                ? System.getProperty("alink.lan.broadcast", "255.255.255.255") : device.getLocalIP();
                        int port = device == null || TextUtils.isEmpty(device.getLocalPort())
                                ? PLUG_PORT : Integer.parseInt(device.getLocalPort());
                        byte[] data = packets.get(i);
                        socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
                    }
                } catch (Exception e) {
                    ALog.d("SendMsgTask", "send()," + e);
                }
            }
        }, "SendMsgTask").start();
    }
}
