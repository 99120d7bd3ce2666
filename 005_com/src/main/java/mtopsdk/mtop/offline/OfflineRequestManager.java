/*
 * Replays MTOP requests that were stored while the device was offline. A single manager owns the
 * persisted queue and listens for network changes. It also runs a Looper thread whose handler
 * drains the queue when woken by a timer message or by a network recovery. On that handler thread,
 * each request is taken from the queue and executed on a separate single-thread executor, and the
 * handler waits for the result before taking the next. A user switch reloads the queue for the new
 * user and re-arms the timer.
 */
package mtopsdk.mtop.offline;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import anetwork.channel.http.NetworkStatusHelper;
import anetwork.channel.http.NetworkStatusHelper.NetworkStatus;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.MtopProxy;
import mtopsdk.mtop.util.MtopSDKThreadPoolExecutorFactory;

import unnamed.NetworkStatusDispatcher;
import unnamed.NetworkStatusListener;

public class OfflineRequestManager implements NetworkStatusListener {
    private static final String TAG = "mtopsdk.OfflineRequestManager";
    /** 每隔5分钟处理一次队列中的离线请求 */
    private static final long WAKE_UP_TIMER_INTERVAL = 5 * 60 * 1000;
    /** 用户切换后，定时处理队列中的离线请求信息的倒计时 */
    private static final long WAKE_UP_USER_SWITCH_INTERVAL = 2 * 60 * 1000;
    
    /** 事件类型：网络切换 */
    private static final int WAKE_UP_BY_NETWORK_STATUS = 1;
    /** 事件类型：定时 */
    private static final int WAKE_UP_BY_TIMER = 2;
    
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed manager
     * to other threads.
     */
    private static volatile OfflineRequestManager instance = null;
    OfflineRequestQueue offlineRequestQueue = null;
    /**
     * One worker thread means at most one offline request executes at a time; its thread is
     * non-daemon.
     */
    private ExecutorService singleThreadExecutor = null;
    
    /** 当前网络状态 */
    private NetworkStatus networkStatus = NetworkStatusHelper.getStatus();
    /**
     * Assigned on the handler thread once its Looper is prepared, not on the thread running the
     * constructor.
     */
    OfflineHandler handler;

    /** 唤醒处理队列中的离线请求 */
    Runnable wakeUpTask = new Runnable() {
        public void run() {
            handler.sendEmptyMessage(WAKE_UP_BY_TIMER);
        }
    };
    
    private OfflineRequestManager() {
        TBSdkLog.d(TAG, "OfflineRequestManager constructor");
        offlineRequestQueue = new OfflineRequestQueue();
        NetworkStatusDispatcher.addListener(this);
        singleThreadExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r);
                t.setName("MTOPSDK Offline Request thread: ");
                t.setDaemon(false);
                return t;
            }
        });
        // A Handler needs a Looper on the thread that creates it, so prepare must come before the
        // handler and loop after it. The first timer drain is queued five minutes after startup.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Looper.prepare();
                handler = new OfflineHandler();
                handler.sendEmptyMessageDelayed(WAKE_UP_BY_TIMER, WAKE_UP_TIMER_INTERVAL);
                Looper.loop();
            }
        });
        thread.setName("MTOPSDK OfflineRequest Handler Thread:");
        thread.start();
    }
    
    public static OfflineRequestManager getInstance() {
        if(instance == null) {
            synchronized (OfflineRequestManager.class) {
                if(instance == null) {
                    instance = new OfflineRequestManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 离线缓存中的请求队列保存了用户Id相关的离线请求。
     * 因此，默认情况下用户切换，队列也会相应变化
     */
    public void userStatusChange() {
            // The work runs on the shared SDK pool so the caller does not block on the cache
            // reload. Removing and re-sending the timer replaces any pending timer with one two
            // minutes out; a pending network-status message is left in place.
            MtopSDKThreadPoolExecutorFactory.submit(new Runnable() {
                public void run() {
                    offlineRequestQueue.userStatusChanged();
                    // 用户切换后，启动定时任务处理队列中的离线请求
                    handler.removeMessages(WAKE_UP_BY_TIMER);
                    handler.sendEmptyMessageDelayed(WAKE_UP_BY_TIMER, WAKE_UP_USER_SWITCH_INTERVAL);
                }
            });
    }

    /**
     * 向离线请求队列中插入请求；
     * 
     * 队列满的情况下，不能加入
     * 
     * @param mtopProxy
     * @return true:成功   false:队列满或添加失败
     */
    public boolean addOfflineRequest(MtopProxy mtopProxy){
        // Any exception from the queue, such as a cache error, is logged and reported as false,
        // the same result as a full queue.
        boolean result = false;
        try {
            result = offlineRequestQueue.addRequest(mtopProxy);
        } catch (Exception e) {
            TBSdkLog.e(TAG, "Exception happened in add offline request", e);
        }
        return result;
    }
    
    /**
     * 从离线请求队列中获取一个离线请求；
     * 
     * 获取成功的请求将从队列中删除
     * @return null:没有离线请求
     */
    private MtopProxy retrieveOfflineRequest(){
        
        MtopProxy mtopProxy = null;
        try {
            mtopProxy = offlineRequestQueue.getRequest();
        } catch (Exception e) {
            TBSdkLog.e(TAG, "Exception happened in retrieve offline request", e);
        }
        return mtopProxy;
    }
    
    /**
     *  判断离线请求队列是否为空
     */
    private boolean isQueueEmpty(){
        return offlineRequestQueue.isEmpty();
    }
    
    /**
     * 网络状态发生改变, 以最新的网络状态作为决策变量 
     */
    @Override
    public void onNetworkStatusChanged(NetworkStatus networkStatus) {
        if(this.networkStatus != networkStatus){
            // A drain is scheduled only when OfflineHelper sees the old and new status as a
            // recovery, the queue holds requests and no wake-up message is already waiting, which
            // keeps at most one drain pending.
            if(OfflineHelper.isNetworkRecover(this.networkStatus, networkStatus)){
                // 当离线请求队列不为空，且没有正在投递的离线请求相关消息
                if(!isQueueEmpty() && !hasMessages()){
                    // 3s后处理：等待网络稳定后再发送
                    handler.sendEmptyMessageDelayed(WAKE_UP_BY_NETWORK_STATUS, 3000L);
                }
            }
            // Stored even when no drain is scheduled, so the next comparison starts from the
            // latest status.
            this.networkStatus = networkStatus;
        }
    }
    
    /**
     * 离线请求处理类
     * 
     */
    static class OfflineHandler extends Handler {

        /**
         * Both wake-up kinds run the same drain, and other message codes are ignored. An exception
         * while checking connectivity is treated like being offline and ends the drain.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == WAKE_UP_BY_NETWORK_STATUS || msg.what == WAKE_UP_BY_TIMER){
                try {
                    // 当前网络状态为：offline状态的情况下，不发送请求
                    // 主要处理后台在运行时，网络状态改变，并且此时无前台请求，handleMessage中能够获取到最新的网络状态。
                    if(OfflineHelper.isNetworkOffline()) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                // Loops until the queue yields no request, a request reports that sending should
                // stop, or any exception occurs. Each request taken has already left the queue and
                // cache, so one that fails here is not put back.
                while (true) {
                    final MtopProxy mtopProxy = OfflineRequestManager.getInstance().retrieveOfflineRequest();
                    if(mtopProxy == null){
                        return;
                    }
                    //可以发送请求
                    try {
                        // get blocks this handler thread for up to 20 seconds per request. A
                        // timeout raises an exception that is counted below as a send failure, and
                        // a timed-out Future.get does not cancel the task on the executor.
                        boolean continueContinueSend = OfflineRequestManager.getInstance().singleThreadExecutor.submit(new Callable<Boolean>() {
                            @Override
                            public Boolean call() {
                                return OfflineHelper.innerExecuteRequest(mtopProxy);
                            }
                            
                        }).get(20, TimeUnit.SECONDS);
                        if(!continueContinueSend) {
                            return;
                        }
                    } catch (Exception e) {
                        OfflineRequestStatistic.getInstance().onSendFailCount();
                        TBSdkLog.e(TAG, "Exception happened in Offline request", e);
                        // 发送请求过程中有异常，不再继续发送请求
                        return;
                    }
                }
            }
        }
    }
    
    /**
     * 在Handler的消息队列中判断是否有离线请求相关消息
     */
    final boolean hasMessages() {
        // Checked before scheduling so that a second drain is not queued while one of either kind
        // is still pending.
        return (handler.hasMessages(WAKE_UP_BY_NETWORK_STATUS) || handler.hasMessages(WAKE_UP_BY_TIMER));
    }

    /** 网络质量改变事件 */
    @Override
    public void onNetworkQualityChanged() {
        // do nothing
    }
}
