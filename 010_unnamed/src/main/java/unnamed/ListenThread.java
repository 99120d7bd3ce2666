/*
 * Runs the receive loop for one UdpDiscovery and shares that object's socket, token, host list and
 * stop flag. Each 5-byte datagram holds a type byte followed by a big-endian int. A 'P' whose int
 * equals the owner's token gets a 'Q' reply carrying the owner's deviceId, sent to the sender's
 * address at the shared port. Any 'Q' adds its sender and int to the host list while a discover
 * call has one open.
 */
package unnamed;

import java.net.DatagramPacket;
import java.net.SocketException;
import java.util.List;

/**
 * 异步监听线程（处理握手）
 */
class ListenThread extends Thread {
    
    final UdpDiscovery owner;

    ListenThread(final UdpDiscovery owner, final String threadName) {
        super(threadName);
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            byte[] b = new byte[5];
            DatagramPacket packet = new DatagramPacket(b, b.length);

            while (!owner.stopped) {
                try {
                    // The type byte is cleared first, so an empty datagram matches neither type
                    // instead of reusing the previous packet's type.
                    b[0] = 0;
                    owner.socket.receive(packet);

                    final int token = UdpDiscovery.readInt(b, 1);

                    // 收到P请求，且token匹配：回复Q
                    if (b[0] == 'P' && token == owner.token) {
                        byte[] reply = new byte[5];
                        reply[0] = 'Q';
                        UdpDiscovery.writeInt(owner.deviceId, reply, 1);
                        DatagramPacket packet2 = new DatagramPacket(reply,
                                reply.length, packet.getAddress(),
                                owner.port);
                        owner.lastSender = packet.getAddress();
                        owner.socket.send(packet2);

                    // 收到Q回复，add对象集合
                    } else if (b[0] == 'Q') {
                        // The list is read once into a local because discover sets the field to
                        // null when its wait ends, so a late reply is dropped rather than added to
                        // a list that is gone.
                        final List<UdpDiscovery.HostEntry> hosts = owner.hosts;
                        if (hosts != null) {
                            synchronized (hosts) {
                                hosts.add(owner.new HostEntry(
                                        packet.getAddress(), token));
                            }
                        }
                    }
                } catch (SocketException e) {}
            }

            owner.socket.disconnect();
            owner.socket.close();
        } catch (Exception ex) {
            if (owner.errorHandler != null) {
                owner.errorHandler.handleError(ex);
            }
        }
    }
}
