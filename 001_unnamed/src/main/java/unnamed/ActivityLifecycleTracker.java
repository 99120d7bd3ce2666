/*
 * Logs each activity lifecycle callback under the IMChannel tag and reports foreground state to
 * InetIO. A resume marks the app as foreground and, when bit 0 of the mode config is set, queues a
 * WearyCheckClearTask on the thread pool. A stop marks the app as background only once SysUtil no
 * longer sees it in the foreground.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.mobileim.channel.service.InetIO;
import com.alibaba.tcms.utils.PushLog;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;
import com.alibaba.wxlib.util.SysUtil;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        PushLog.d("IMChannel", "onActivityCreated:" + activity.getLocalClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        PushLog.d("IMChannel", "onActivityDestroyed:" + activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PushLog.d("IMChannel", "onActivityPaused:" + activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        PushLog.d("IMChannel", "onActivityResumed:" + activity.getLocalClassName());
        InetIO.getInstance().java_nSetForeground(1);
        // Only the lowest bit is tested. For example, a config of 1 or 3 schedules the clear,
        // while 0 or 2 does not.
        int config = InetIO.getInstance().getInetModeConfig();
        if ((config & 1) != 0) {
            WXThreadPoolMgr.getInstance().doAsyncRun(new WearyCheckClearTask(this));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        PushLog.d("IMChannel", "onActivityStarted:" + activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        PushLog.d("IMChannel", "onActivityStopped:" + activity.getLocalClassName());
        //TODO检查下需不需要放到异步线程中
        if (!SysUtil.isForeground()) { //确认应用不是处于前台
            InetIO.getInstance().java_nSetForeground(0);
        }
    }
}
