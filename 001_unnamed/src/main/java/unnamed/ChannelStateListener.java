/*
 * Reacts to push channel connection events. A successful connect starts the service with login,
 * passing this listener's class name; a failed connect reports a stopped service status to the
 * push listener, and does nothing when no listener was given.
 */
package unnamed;

import android.content.Context;

import com.alibaba.tcms.PushListener;
import com.alibaba.tcms.XPushManager;
import com.alibaba.tcms.vconn.ChannelConnectionListener;

public class ChannelStateListener implements ChannelConnectionListener {
    final XPushManager manager;
    final Context context;
    final PushListener pushListener;

    public ChannelStateListener(XPushManager manager, Context context, PushListener pushListener) {
        this.manager = manager;
        this.context = context;
        this.pushListener = pushListener;
    }

    @Override
    public void channelConnectSuccess() {
        ServiceController.startServiceWithLogin(context, this.getClass().getName());
    }

    @Override
    public void channelConnectFails() {
        if (pushListener != null) {
            pushListener.onServiceStatus(false);
        }

    }
}
