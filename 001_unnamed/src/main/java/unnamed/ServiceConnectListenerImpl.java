/*
 * Tracks whether the IM service is connected by setting YWChannelManager.serviceConnected on each
 * connect and disconnect event, and reports each change as an analytics event. On connect it also
 * calls notifyAll while holding the monitor of YWChannelManager.instance. That wakes any thread
 * blocked in wait() on that object; account creation in YWChannelManager waits this way until the
 * flag turns true.
 */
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
        if(IMChannel.a_4) {
            LogUploader2.d("YWChannel", "onServiceDisConnected");
        }

        TbsReporter.commitTBSEvent(65144, "YWChannel.IServiceConnectListener", "mServiceConnected = false");
        YWChannelManager.serviceConnected = false;
    }

    @Override
    public void onServiceConnected() {
        if(IMChannel.a_4) {
            LogUploader2.d("YWChannel", "onServiceConnected");
        }

        TbsReporter.commitTBSEvent(65144, "YWChannel.IServiceConnectListener", "mServiceConnected = true");
        // The flag is set before notifyAll so that woken threads find it true when they recheck
        // their wait loop.
        YWChannelManager.serviceConnected = true;
        synchronized(YWChannelManager.instance) {
            YWChannelManager.instance.notifyAll();
        }
    }
}
