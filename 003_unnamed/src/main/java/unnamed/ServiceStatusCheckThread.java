/*
 * Refreshes the service status shared in ServiceStatusChecker and reports it to listeners, with
 * one refresh running at a time. A thread that finds a refresh already running queues its listener
 * in the shared pending list. The running thread either reuses a result under five minutes old or
 * recomputes both statuses from the device id and codec availability, notifies its own listener,
 * then drains the pending list and clears the updating flag together under the list's lock.
 */
package unnamed;

import android.content.Context;

import com.taobao.speech.asr.internal.ServiceStatusChecker;
import com.taobao.speech.asr.internal.common.Codecs;
import com.ztspeech.ztcodec.ZtCodec2;

import java.util.List;

/**
 *
 * 服务状态更新工作线程
 * 完成服务状态更新过程
 * 更新过程需要更新全体监听器 以及与本次更新无关的但等待更新的监听器
 *
 */
public final class ServiceStatusCheckThread extends Thread
{
    final ServiceStatusChecker.ServiceStatusListener listener;
    final Context context;

    public ServiceStatusCheckThread(ServiceStatusChecker.ServiceStatusListener listener, Context context)
    {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void run()
    {
        //创建zt解码器实例
        ZtCodec2.getInstance();
        //如果原子量更新失败，说明此时有其他更新进程开始工作，将自己的监听器放入工作量，等待其他更新进程结束后通知更新
        //一定加监听锁
        synchronized(ServiceStatusChecker.pendingListeners())
        {
            // The flag is tested under the same lock that notifyPendingAndFinish holds while
            // draining and resetting it, so a listener queued here is drained before the flag
            // turns false.
            if(!ServiceStatusChecker.updatingFlag().compareAndSet(false, true))
            {
                if(listener != null)
                    ServiceStatusChecker.pendingListeners().add(listener);
                return;
            }
        }

        long now = System.currentTimeMillis();
        //如果没有过期（5分钟内），则直接通知结果
        if(now - ServiceStatusChecker.lastCheckTime() < 300000L)
        {
            if(listener != null)
            {
                listener.onServiceStatus(ServiceStatusChecker.primaryStatus(), ServiceStatusChecker.secondaryStatus());
            }
            // The flag must be cleared on this early return too. Otherwise every later check would
            // be queued and never served. Listeners queued meanwhile are served the cached result.
            notifyPendingAndFinish();
            return;
        }
        //记录本次更新时间
        ServiceStatusChecker.setLastCheckTime(now);
        //校验信息
        ServiceStatusChecker.CheckInfo checkInfo = ServiceStatusChecker.checkInfo();
        // The id's bytes are folded with XOR into one int; bytes are sign-extended, so non-ASCII
        // ids can give a negative value. Example: "ab" gives 0x61 ^ 0x62 = 3.
        byte[] deviceIdBytes = DeviceIdProvider.getDeviceId(context).getBytes();
        int deviceId = 0;
        for(byte b : deviceIdBytes)
        {
            deviceId ^= b;
        }
        //更新结果
        ServiceStatusChecker.setPrimaryStatus(ServiceStatusChecker.verify(deviceId, checkInfo.primaryCode)
                && ZtCodec2.getInstance().isAvailable()
                && Codecs.getInstanse().isAvailable());
        ServiceStatusChecker.setSecondaryStatus(ServiceStatusChecker.verify(deviceId, checkInfo.secondaryCode)
                && ZtCodec2.getInstance().isAvailable()
                && Codecs.getInstanse().isAvailable());
        //通知更新
        if(listener != null)
        {
            listener.onServiceStatus(ServiceStatusChecker.primaryStatus(), ServiceStatusChecker.secondaryStatus());
        }
        notifyPendingAndFinish();
    }

    /**
     * Called once by the thread that set the flag; it notifies every queued listener with the
     * current statuses before clearing the list and then the flag.
     */
    private static void notifyPendingAndFinish()
    {
        synchronized(ServiceStatusChecker.pendingListeners())
        {
            //通知其他更新
            for(ServiceStatusChecker.ServiceStatusListener listener : (List<ServiceStatusChecker.ServiceStatusListener>) ServiceStatusChecker.pendingListeners())
            {
                listener.onServiceStatus(ServiceStatusChecker.primaryStatus(), ServiceStatusChecker.secondaryStatus());
            }
            ServiceStatusChecker.pendingListeners().clear();
            //更新任务结束 重设原子量 开启后续工作
            ServiceStatusChecker.updatingFlag().set(false);
        }
    }

}
