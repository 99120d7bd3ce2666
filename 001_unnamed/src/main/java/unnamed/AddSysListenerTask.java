/*
 * Runnable posted by addSysListenerAsync that registers the listener, app id and network manager
 * captured at post time with the channel IO interface, on the dispatcher's background thread. With
 * a null interface it does nothing, and any exception is only logged, so the caller gets no signal
 * of failure.
 */
package unnamed;

import com.alibaba.mobileim.channel.service.DataNetworkManager;
import com.alibaba.mobileim.channel.service.IWXSysListener;
import com.alibaba.mobileim.channel.service.InetIOInterface;

class AddSysListenerTask implements Runnable {
    final ChannelRequestDispatcher dispatcher;
    final InetIOInterface io;
    final IWXSysListener iWXSysLisenter;
    final int appId;
    final DataNetworkManager mDataNetworkManager;

    AddSysListenerTask(ChannelRequestDispatcher dispatcher, InetIOInterface io, IWXSysListener iWXSysLisenter, int appId, DataNetworkManager mDataNetworkManager) {
        this.dispatcher = dispatcher;
        this.io = io;
        this.iWXSysLisenter = iWXSysLisenter;
        this.appId = appId;
        this.mDataNetworkManager = mDataNetworkManager;
    }

    @Override
    public void run() {
        try {
            if (io != null)
                io.addWXSysListener(iWXSysLisenter, appId, mDataNetworkManager);
        } catch (Exception e) {
            LogUploader2.w(ChannelRequestDispatcher.TAG, e);
        }
    }
}
