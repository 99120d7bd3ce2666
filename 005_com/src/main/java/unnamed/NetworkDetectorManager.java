/*
 * Holds one shared network-status listener, exception detector and connection listener,
 * registering all three at most once and then forwarding request statistics to the exception
 * detector. Until registerListener has run, commitDetect drops its input.
 */
package unnamed;

import anet.channel.detect.ExceptionDetector;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 网络探测管理类
 */
public class NetworkDetectorManager {
    private static NetworkStatusListener networkStateListener = new NetworkStatusListener();
    private static ExceptionDetector exceptionDetector = new ExceptionDetector();
    private static ConnectionListener connectionListener = new ConnectionListener();
    private static AtomicBoolean registered = new AtomicBoolean(false);

    public static void registerListener(){
        // compareAndSet lets only the first caller across all threads register; later calls do
        // nothing, so the listeners are never registered twice.
        if(registered.compareAndSet(false, true)){
            ALog.i("awcn.NetworkDetector", "registerListener", null);
            networkStateListener.register();
            exceptionDetector.register();
            connectionListener.register();
        }
    }

    /**
     * 统计网络请求结果，发起网络探测
     */
    public static void commitDetect(RequestStatistic req) {
        if (registered.get()) {// 如果没有注册过，则不需要做请求结果统计
            exceptionDetector.commitDetect(req);
        }
    }
}
