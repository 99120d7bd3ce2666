package unnamed;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Arrays;

/** The smart plugs' answer channel: the datagrams they send back to the phone's port. */
public class UdpClient {
    public static final int PORT = 8765;
    private static DatagramSocket socket;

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
