/*
 * Runs the PollingThread logic on the given broker connection under a fixed thread name.
 */
package unnamed;

public class BrokerReceiveThread extends PollingThread
{

    public BrokerReceiveThread(SocketClient brokerconnection)
    {
        super(brokerconnection);
        setName("CCHelperBrokerReceiveThread");
    }
}
