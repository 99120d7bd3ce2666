/*
 * Broker receive thread; it only adds a fixed thread name.
 */
package unnamed;

public class BrokerReceiveThread extends ReceiveThread {

    public BrokerReceiveThread(SocketClient connection) {
        super(connection);
        this.setName("CCHelperBrokerReceiveThread");
    }

}
