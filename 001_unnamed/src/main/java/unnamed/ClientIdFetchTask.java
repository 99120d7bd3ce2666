/*
 * Asks XPushManager for the client id and stores it in IMChannel.d only when the result code is 0;
 * otherwise the previous value is kept.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.tcms.TCMResult;
import com.alibaba.tcms.XPushManager;

public final class ClientIdFetchTask implements Runnable {

    @Override
    public void run() {
        TCMResult<String> result = XPushManager.getInstance().getClientId();
        if (result.getCode() == 0)
            IMChannel.d = result.getData();
    }
}
