package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IServiceConnectListener;

class ServiceConnectListenerImpl implements IServiceConnectListener {
    final YWChannelManager owner;

    ServiceConnectListenerImpl(YWChannelManager channelManager) {
        this.owner = channelManager;
    }

    @Override
    public void onServiceDisConnected(int code) {
        if(IMChannel.a_3) {
            Logger3.d("YWChannel", "onServiceDisConnected");
        }

        // The event is committed before the flag changes. Account creators already waiting stay
        // blocked until the next connect.
        TbsEventCommitter.commitTBSEvent(65144, "YWChannel.IServiceConnectListener", "mServiceConnected = false");
        YWChannelManager.serviceConnected = false;
    }

    @Override
    public void onServiceConnected() {
        if(IMChannel.a_3) {
            Logger3.d("YWChannel", "onServiceConnected");
        }

        TbsEventCommitter.commitTBSEvent(65144, "YWChannel.IServiceConnectListener", "mServiceConnected = true");
        // The flag is set before notifyAll, so a woken waiter, or one that re-checks under the
        // lock, sees it as true.
        YWChannelManager.serviceConnected = true;
        synchronized(YWChannelManager.INSTANCE) {
            YWChannelManager.INSTANCE.notifyAll();
        }
    }
}
