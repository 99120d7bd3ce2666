/*
 * Turns the delayed message 0 posted by BrokerManager.startTimeout into timeout error code 1
 * through BrokerManager.notifyError; other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class BrokerTimeoutHandler extends Handler
{

    BrokerTimeoutHandler(BrokerManager brokermanager)
    {
        owner = brokermanager;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
            default:
                return;

            case 0:
                BrokerManager.notifyError(owner, 1);
                break;
        }
    }

    final BrokerManager owner;
}
