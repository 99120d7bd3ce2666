/*
 * Listens for UDP datagrams on port 18983 on every interface and hands each one to its
 * EasylinkMatchHandler. init binds the socket. run, executed on the handler's thread pool, blocks
 * in receive until stop closes the socket. The resulting SocketException ends the loop. send
 * writes through the same socket. init, stop and send are synchronized on the instance, but run is
 * not.
 */
package com.bravevan.library.smartlinkver2.matcheasylink.bc18983;

import com.bravevan.library.smartlinkver2.EzlinkLog;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

/**
 * <p/>
 * 创建broadcast socket 并接收外界发送的广播消息
 */
public class DatagramIOImpl18983 implements Runnable {

    protected final int PORT = 18983;

    protected InetSocketAddress localAddress;

    /**
     * Datagrams longer than this are truncated to fit the buffer.
     */
    static final int MAX_DATAGRAM_BYTES = 640;
    static final int TTL = 4;

    protected MulticastSocket socket;
    boolean isRunning = true;

    private EasylinkMatchHandler ssdpHandler;

    public synchronized void init(InetAddress localAddress, EasylinkMatchHandler ssdpHandler) {
        this.ssdpHandler = ssdpHandler;
        isRunning = true;
        try {
            EzlinkLog.info("Creating bound socket (for datagram input/output) on: " + localAddress);
            // The address argument is only logged; binding to the wildcard address receives
            // datagrams arriving on any interface.
            this.localAddress = new InetSocketAddress(InetAddress.getByName("0.0.0.0"), PORT);
            // Created unbound so that the broadcast option can be set before bind.
            socket = new MulticastSocket(null);
            socket.setBroadcast(true);
            socket.bind(this.localAddress);
            EzlinkLog.info(PORT + " , open success :" + socket.getBroadcast());
        } catch (Exception e) {
            // Every init failure surfaces as IllegalArgumentException, which
            // EasylinkMatchHandler.init catches.
            throw new IllegalArgumentException("Could not initialize " + getClass().getSimpleName() + ": " + e);
        }
    }

    public synchronized void stop() {
        // The flag is cleared before closing; the close wakes the blocked receive with a
        // SocketException.
        isRunning = false;
        if (socket != null && !socket.isClosed()) {
            socket.close();
        }
        EzlinkLog.fine("UDP datagram " + PORT + " stop");
    }

    EasylinkMatchHandler getSSDPHandler() {
        return ssdpHandler;
    }


    @Override
    public void run() {
        EzlinkLog.fine("Entering blocking receiving loop, " + PORT + " listening for UDP datagrams on: " + socket.getLocalAddress() + socket.isConnected());
        while (isRunning) {
            DatagramPacket datagram;
            try {
                // A new buffer per packet is needed because received() passes the packet to
                // another thread. Reusing one buffer would let the next receive overwrite data
                // before it is decoded.
                byte[] receiveData = new byte[MAX_DATAGRAM_BYTES];
                datagram = new DatagramPacket(receiveData, receiveData.length);
                socket.receive(datagram);

                String receiveStr = new String(datagram.getData());
                EzlinkLog.fine("UDP datagram " + PORT + " received from: " + datagram.getAddress().getHostAddress() + ":" + datagram.getPort() + " on: " + localAddress);

                getSSDPHandler().received(datagram);

            } catch (SocketException se) {
                // thrown when the socket is closed by stop()
                EzlinkLog.fine("Socket closed");
                break;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }


        try {
            // Closes the socket only when the loop ended without stop having already closed it.
            if (!socket.isClosed()) {
                EzlinkLog.fine("Closing unicast socket");
                socket.close();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }



    }

    public synchronized void send(DatagramPacket p) {
        try {
            socket.send(p);
        } catch (Exception e) {
            // Send failures are printed and not reported to the caller.
            e.printStackTrace();
        }
    }

}
