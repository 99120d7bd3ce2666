/*
 * Finds peers on the local network with a small UDP handshake on one port. discover broadcasts a
 * 5-byte 'P' packet carrying the token. The ListenThread started here answers matching 'P' packets
 * and collects 'Q' replies into hosts while discover waits. This object's monitor links discover's
 * timed wait with disconnect, which wakes the wait, stops the thread and closes the socket.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *  Description:
 *      Discovers devices on the local network by UDP broadcast.
 * </pre>
 */
public class UdpDiscovery {

    final DatagramSocket socket;
    public final int port;

    public class HostEntry {
        public final InetAddress address;
        /**
         * For entries made by the listen thread, this holds the int carried in the Q reply.
         */
        public final int port;

        HostEntry(final InetAddress address, final int port) {
            this.address = address;
            this.port = port;
        }

        @Override
        public String toString() {
            return address.getHostAddress() + " " + port;
        }
    }

    public class ErrorHandler {
        public void handleError(Exception ex) {
            ex.printStackTrace();
        }
    }

    public ErrorHandler errorHandler = new ErrorHandler();

    boolean stopped = false;

    /** 回复Discovery请求时发送的值 */
    public int deviceId;
    public final int token; 
    /**
     * It is non-null only while discover is running, and the listen thread adds to it under the
     * list's own lock.
     */
    List<HostEntry> hosts = null;
    private final InetSocketAddress broadcastAddress;
    /** 从哪个IP地址发出的Discovery请求 */
    InetAddress lastSender = null;

    /**
     * 启动异步监听线程来监听UDP数据包
     * @throws SocketException
     */
    public UdpDiscovery(final int token, final int port) throws SocketException {
        this.token = token;
        this.port = port;
        socket = new DatagramSocket(port);
        broadcastAddress = new InetSocketAddress("255.255.255.255", port);
        // Field initializers run before this body, so listenThread already exists even though it
        // is declared further down. As a daemon, it does not keep the JVM alive.
        listenThread.setDaemon(true);
        listenThread.start();
    }

    /**
     * Reads big-endian: the bytes 00 00 1B 39 read as 6969.
     */
    static int readInt(byte[] data, int off) {
        return 0 | (data[off] & 0xFF) << 24 | (data[off + 1] & 0xFF) << 16 | (data[off + 2] & 0xFF) << 8
                | (data[off + 3] & 0xFF);
    }

    static void writeInt(final int value, final byte[] data, int off) {
        data[off++] = (byte) ((value >> 24) & 0xFF);
        data[off++] = (byte) ((value >> 16) & 0xFF);
        data[off++] = (byte) ((value >> 8) & 0xFF);
        data[off++] = (byte) ((value) & 0xFF);
    }

    /**
     * 异步UDP数据包监听线程
     */
    private Thread listenThread = new ListenThread(this, 
            UdpDiscovery.class.getSimpleName() + " broadcast listen thread");

    public synchronized void disconnect() {

        // A waiting discover has released this monitor, so this method can enter and wake it.
        // Closing the socket makes the listener's receive throw, after which it sees stopped and
        // exits, letting join return.
        this.notifyAll();
        stopped = true;

        socket.close();
        socket.disconnect();

        try {
            listenThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动UDP数据包Discovery
     * @throws IOException
     */
    public synchronized HostEntry[] discover(final int timeout,
            final byte deviceId) throws IOException {

        // The list is created before sending, so replies that arrive at once are kept.
        hosts = new ArrayList<HostEntry>();

        byte[] b = new byte[5];
        b[0] = 'P';
        writeInt(token, b, 1);
        DatagramPacket packet = new DatagramPacket(b, b.length,
                broadcastAddress);
        socket.send(packet);

        try {
            // Waits up to timeout ms or until disconnect notifies. A timeout of zero waits for the
            // notify alone.
            this.wait(timeout);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        HostEntry[] results;

        synchronized (hosts) {
            results = hosts.toArray(new HostEntry[hosts.size()]);
        }
        hosts = null;

        return results;
    }
}
