/*
 * Runs once the InetIO service connects. It commits a TBS event, calls onServiceConnected on each
 * listener from IMChannel.d(), then asks ChannelRequestDispatcher to register system listeners
 * asynchronously for the connected service.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IServiceConnectListener;
import com.alibaba.mobileim.channel.service.InetIOInterface;

import java.util.Iterator;

public final class ServiceConnectNotifier implements Runnable {
    final InetIOInterface service;

    public ServiceConnectNotifier(InetIOInterface service) {
        this.service = service;
    }

    @Override
    public void run() {
        TbsEventUtil.commitTBSEvent(65144,
                "onServiceConnect", "onServiceConnect");

        Logger2.i("IMChannel.api", "notify serviceConnected appId:" + IMChannel.b);

        Iterator<IServiceConnectListener> iterator = IMChannel.d().iterator();

        while (iterator.hasNext())
            (iterator.next()).onServiceConnected();

        // Runs only after every listener returns, so a listener that throws stops this
        // registration.
        ChannelRequestDispatcher.getInstance().addSysListenerAsync(
                IMChannel.e(), service, IMChannel.b,
                IMChannel.f());
    }
}
