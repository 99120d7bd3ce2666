/*
 * Runnable that asks the push manager for the client id and calls the listener's onClientIdUpdate
 * only when the call succeeds and the returned id is non-empty; a failed call or an empty id
 * produces no callback.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.tcms.PushListener;
import com.alibaba.tcms.TCMResult;
import com.alibaba.tcms.TCMSStateChangeBroadcastReceiver;
import com.alibaba.tcms.XPushManager;

public class ClientIdUpdateTask implements Runnable {

    final TCMSStateChangeBroadcastReceiver receiver;
    final PushListener listener;

    public ClientIdUpdateTask(final TCMSStateChangeBroadcastReceiver receiver, final PushListener listener) {
        this.receiver = receiver;
        this.listener = listener;
    }


    @Override
    public void run() {
        // The call runs on whatever thread executes this task, and its result is checked before
        // the data is read.
        TCMResult<String> result = XPushManager.getInstance().getClientId();
        if (result.isSuccess()) {
            String clientId = result.getData();
            if (!TextUtils.isEmpty(clientId)) {
                listener.onClientIdUpdate(clientId);
            }
        }
    }
}
