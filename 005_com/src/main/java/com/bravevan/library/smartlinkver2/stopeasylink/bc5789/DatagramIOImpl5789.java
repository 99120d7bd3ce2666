/*
 * Owns a UDP multicast socket bound to port 5789 on all local addresses and runs a blocking
 * receive loop that hands every datagram to an EasylinkStopHandler. init must run before run or
 * send, since both use the socket it creates; EasylinkStopHandler puts this object on its thread
 * pool after init succeeds. stop clears isRunning and closes the socket, which makes a blocked
 * receive throw SocketException and ends the loop.
 */
package com.bravevan.library.smartlinkver2.stopeasylink.bc5789;

import com.bravevan.library.smartlinkver2.EzlinkLog;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public class DatagramIOImpl5789 implements Runnable {

    private EasylinkStopHandler ssdpHandler;

    private int PORT = 5789;
    /**
     * If <code>true</code>, enters loop, if <code>false</code> breaks and stops.
     */
    boolean isRunning = true;

    protected MulticastSocket socket;

    protected InetSocketAddress localAddress;

    static final int MAX_DATAGRAM_BYTES = 640;
    static final int TTL = 4;//指定路由转发的跳数，TTL=1时，表示只在本网段内转发

    public DatagramIOImpl5789() {
    }

    public synchronized void init(InetAddress bindAddress, EasylinkStopHandler ssdpHandler) {
        this.ssdpHandler = ssdpHandler;
        isRunning = true;
        try {
            EzlinkLog.info("Creating bound socket (for datagram input/output) on: " + bindAddress);
            // The socket is bound to the wildcard address on PORT; bindAddress is only logged.
            localAddress = new InetSocketAddress(InetAddress.getByName("0.0.0.0"),PORT);
            // Passing null creates an unbound socket, so options can be set before bind.
            this.socket = new MulticastSocket(null);
            // The argument is a disable flag, so false leaves loopback of sent multicast packets
            // enabled; the system may treat it only as a hint.
            this.socket.setLoopbackMode(false);
            this.socket.setTimeToLive(TTL);
            this.socket.setReceiveBufferSize(32768);
            //bind需要在setReuseAddress之后
            this.socket.setReuseAddress(true);
            this.socket.bind(localAddress);

            EzlinkLog.fine(PORT+"---open success");
        } catch (Exception ex) {
            // Any setup failure is rethrown as IllegalArgumentException carrying the original
            // exception text.
            throw new IllegalArgumentException(
                "Could not initialize " + getClass().getSimpleName() + ": " + ex
            );
        }
    }

    public synchronized void stop() {
        isRunning = false;
        EzlinkLog.fine(PORT+" stop  it entry------");
        if (socket != null && !socket.isClosed()) {
            socket.close();
            EzlinkLog.fine(PORT+" stop  it entry------ok");
        }
    }

    EasylinkStopHandler getSSDPHandler() {
        return ssdpHandler;
    }

    @Override
    public void run() {
        EzlinkLog.fine("Entering blocking receiving loop, listening for UDP datagrams on: " + socket.getLocalAddress());

        while (isRunning) {
            try {
                // A new buffer is needed for each packet because the handler parses the packet
                // later on another thread. Datagrams over 640 bytes are cut short.
                byte[] buf = new byte[MAX_DATAGRAM_BYTES];
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                // Blocking receive
                socket.receive(in);
                String receivemessage = new String(in.getData());
                EzlinkLog.fine("UDP datagram received from: " + in.getAddress().getHostAddress()
                    + ":" + in.getPort() + " on: " + localAddress);

                getSSDPHandler().received(in);

            } catch (SocketException ex) {
                EzlinkLog.fine("Socket closed");
                break;
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        try {
            // Handles a loop that ended through isRunning alone, with the socket still open.
            if (!socket.isClosed()) {
                EzlinkLog.fine("Closing unicast socket");
                socket.close();
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }


    /**
     * Shares the object lock with init and stop. Send failures are printed and dropped.
     */
    public synchronized void send(DatagramPacket datagramPacket) {

        try {
            this.socket.send(datagramPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
