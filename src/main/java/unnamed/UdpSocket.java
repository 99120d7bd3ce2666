package unnamed;

import com.aliyun.alink.business.devicecenter.deviceconfig.alicloudconfig.core.socket.ISocketListner;
import com.aliyun.alink.utils.ALog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/** Receives the datagrams sent to a port on a thread of its own and hands each to the listener. */
public class UdpSocket {
    private final int port;
    private final ISocketListner listener;
    private volatile boolean receiving;
    private volatile DatagramSocket socket;
    private volatile Thread receiver;

    public UdpSocket(int port, ISocketListner listener) {
        this.port = port;
        this.listener = listener;
    }

    public void startReceive() {
        if (receiving) {
            return;
        }
        receiving = true;
        receiver = new Thread(new Runnable() {
            @Override
            public void run() {
                DatagramSocket ds = null;
                try {
                    ds = new DatagramSocket(port);
                    socket = ds;
                    ds.setSoTimeout(1000);
                    listener.onConnectResult(true, null);
                    byte[] buf = new byte[4096];
                    while (receiving && receiver == Thread.currentThread()) {
                        DatagramPacket packet = new DatagramPacket(buf, buf.length);
                        try {
                            ds.receive(packet);
                            listener.onReceived(Arrays.copyOf(packet.getData(), packet.getLength()));
                        } catch (SocketTimeoutException e) {
                            // look at receiving again
                        }
                    }
                } catch (Exception e) {
                    ALog.d("UdpSocket", "receive()," + e);
                    if (receiver == Thread.currentThread()) {
                        receiving = false;
                    }
                    listener.onConnectResult(false, e);
                } finally {
                    if (ds != null) {
                        ds.close();
                    }
                }
            }
        }, "UdpSocket-" + port);
        receiver.start();
    }

    public void stopReceive() {
        receiving = false;
        DatagramSocket s = socket;
        if (s != null) {
            s.close();
        }
    }
}
