/*
 * Keeps one UDP socket bound to port 48899 with broadcast enabled, shared through a lazily created
 * singleton. getInstence makes a new instance and socket when none exists or the socket was
 * closed, for example after stop. send resolves the host on each call.
 */
package unnamed;

import com.pnf.dex2jar4;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class FindUdpSocket {
    private static DatagramSocket socket = null;
    private static FindUdpSocket instance = null;

    private FindUdpSocket() throws SocketException {
        socket = new DatagramSocket(48899);
        socket.setBroadcast(true);
    }

    public static synchronized FindUdpSocket getInstence() throws SocketException {
        if (instance == null) {
            instance = new FindUdpSocket();
        } else {
            if (socket.isClosed()) {
                instance = new FindUdpSocket();
            }
        }
        return instance;
    }

    public void send(byte[] data, int port, String host)
            throws Exception {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        DatagramPacket packet = new DatagramPacket(data, data.length,
                InetAddress.getByName(host), port);
        if (socket == null) {
            throw new Exception("Can not send Data to this ip or port");
        } else {
            socket.send(packet);
        }
    }

    public DatagramPacket recv()throws IOException {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        if (socket == null) {
            return null;
        } else {
            // Blocks until a datagram arrives. Only the first 1024 bytes of a longer one are kept,
            // and the packet's length tells how many bytes were read.
            byte[] recvbuf = new byte[1024];
            DatagramPacket packet = new DatagramPacket(recvbuf, recvbuf.length);
            socket.receive(packet);
            return packet;
        }
    }

    public void stop() {
        if (socket != null || !socket.isClosed()) {
            socket.close();
        }
    }
}
