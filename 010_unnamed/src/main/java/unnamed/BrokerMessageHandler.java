/*
 * Dispatches BrokerClient events, posted as Message codes, to the client's listener on this
 * handler's thread: 0 connected, 1 disconnected, 2 error, and 4 JSON text carried in obj. Other
 * codes are ignored, and so is any event that arrives while the listener is null.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalnolio.smartsdk.a.BrokerClient;

public class BrokerMessageHandler extends Handler
{

    public BrokerMessageHandler(BrokerClient client)
    {
        broker = client;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
            default:
                return;

            case 0:
                if(BrokerClient.getListener(broker) != null)
                    BrokerClient.getListener(broker).onConnected();
                return;

            case 1:
                // A disconnect is reported only while the client is not stopped, so a disconnect
                // that follows a stop raises no onDisconnected.
                if(BrokerClient.getListener(broker) != null && !BrokerClient.isStopped(broker))
                {
                    BrokerClient.getListener(broker).onDisconnected();
                    return;
                }
                break;

            case 2:
                if(BrokerClient.getListener(broker) != null)
                {
                    BrokerClient.getListener(broker).onError();
                    return;
                }
                break;

            case 4:
                if(BrokerClient.getListener(broker) != null)
                    BrokerClient.getListener(broker).onJsonReceived((String)message.obj);
                return;
        }
    }

    final BrokerClient broker;
}
