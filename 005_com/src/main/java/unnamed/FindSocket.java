/*
 * Wraps one UDP socket bound to local port 48899 with broadcast enabled, for sending datagrams and
 * blocking on replies. The socket and instance are static and shared; after stop closes the
 * socket, the next getInstence binds a new one.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class FindSocket {

    private static DatagramSocket socket = null;
    private static FindSocket instence = null;

    private FindSocket() throws SocketException {
        // Throws SocketException if port 48899 is already bound.
        socket = new DatagramSocket(48899);
        socket.setBroadcast(true);
    }

    public synchronized static FindSocket getInstence() throws SocketException {
        if (instence == null || socket.isClosed()) {
            instence = new FindSocket();
        }
        return instence;
    }

    public void send(byte[] data, int port, String hostname) throws Exception {
        DatagramPacket pack = new DatagramPacket(data, data.length, InetAddress.getByName(hostname), port);
        if (socket != null)
            socket.send(pack);
        else
            throw new Exception("Can not send Data to this ip or port");
    }

    public DatagramPacket recv() throws IOException {
        DatagramPacket recpack = null;
        if (socket == null) {
        } else {
            // Datagrams longer than 1024 bytes are cut to that size, and receive blocks until one
            // arrives.
            byte[] data = new byte[1024];
            recpack = new DatagramPacket(data, data.length);
            socket.receive(recpack);
        }
        return recpack;
    }

    public void stop() {
        if (socket == null || socket.isClosed()) {

        } else {
            socket.close();
        }
    }
}
