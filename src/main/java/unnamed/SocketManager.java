package unnamed;

import java.net.DatagramSocket;
import java.net.SocketException;

/** Keeps the socket that smart-link set-up sends from; the modules answer to its port. */
public class SocketManager {
    private static final SocketManager INSTANCE = new SocketManager();
    private DatagramSocket smartConfigSocket;

    public static SocketManager getInstance() {
        return INSTANCE;
    }

    public synchronized DatagramSocket getSmartConfigSocket() {
        return smartConfigSocket;
    }

    public synchronized void initSmartConfigSocket() throws SocketException {
        smartConfigSocket = new DatagramSocket();
    }
}
