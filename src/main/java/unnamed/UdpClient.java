package unnamed;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The smart plugs' answer channel: the datagrams they send back to the phone's port. An instance
 * probes a UDP port of the remote-help service (the host of ServerUrls): it sends one byte from
 * its local port and collects the replies.
 */
public class UdpClient {
    public static final int PORT = 8765;
    private static DatagramSocket socket;
    private final DatagramSocket probe;
    private final int remotePort;

    /** One reply datagram's bytes. */
    public static class Reply {
        public final byte[] data;

        Reply(byte[] data) {
            this.data = data;
        }
    }

    public UdpClient(int localPort, int remotePort) throws java.net.SocketException {
        this.probe = new DatagramSocket(localPort);
        this.remotePort = remotePort;
    }

    /** Sends the byte and returns the replies that come within the time (none: an empty array). */
    public Reply[] receive(int timeoutMs, byte message) throws java.io.IOException {
        InetAddress host = InetAddress.getByName(URI.create(ServerUrls.base).getHost());
        probe.send(new DatagramPacket(new byte[] {message}, 1, host, remotePort));
        List<Reply> replies = new ArrayList<>();
        long end = System.currentTimeMillis() + timeoutMs;
        byte[] buf = new byte[2048];
        while (replies.isEmpty() && System.currentTimeMillis() < end) {
            probe.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                probe.receive(packet);
                replies.add(new Reply(Arrays.copyOf(packet.getData(), packet.getLength())));
            } catch (java.net.SocketTimeoutException e) {
                break;
            }
        }
        return replies.toArray(new Reply[0]);
    }

    public void disconnect() {
        probe.close();
    }

    /** The next answer (its bytes), or null when none came within a second. */
    public static synchronized Object acceptData() {
        try {
            if (socket == null) {
                socket = new DatagramSocket(PORT);
                socket.setSoTimeout(1000);
            }
            byte[] buf = new byte[2048];
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            socket.receive(packet);
            return Arrays.copyOf(packet.getData(), packet.getLength());
        } catch (Exception e) {
            return null;
        }
    }
}
