/*
 * Wraps the smart-config UDP socket held by SocketManager, enabling broadcast on it and exposing
 * send, blocking receive and close. The instance and socket are static; getInstence rebuilds the
 * wrapper whenever the socket is missing or closed, and in that case the constructor asks
 * SocketManager to initialise a new socket.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class SmartConfigSocket {

    private static DatagramSocket socket = null;
    private static SmartConfigSocket instence = null;

    private SmartConfigSocket() throws SocketException {
        SocketManager manager = SocketManager.getInstance();
        socket = manager.getSmartConfigSocket();
        if (socket == null || socket.isClosed()) {
            manager.initSmartConfigSocket();
            socket = manager.getSmartConfigSocket();
        }
        socket.setBroadcast(true);
    }

    public synchronized static SmartConfigSocket getInstence() throws SocketException {
        // Checks the socket as well as the instance, so closing it through stop or elsewhere makes
        // the next call fetch a fresh one.
        if (instence == null || socket == null || socket.isClosed()) {
            instence = new SmartConfigSocket();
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
            // Same 1024-byte limit and blocking behaviour as FindSocket.recv.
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
