package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on a shared background pool. submitTask's flag picks the
 * thread: true for the main thread (UI-safe), false for the pool.
 */
public class ThreadUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public static void submitTask(Runnable task, boolean uiThread) {
        if (uiThread) {
            runOnUiThread(task);
        } else {
            pool.execute(task);
        }
    }

    /** Like submitTask(task, uiThread), after delayMillis. */
    public static void submitTask(final Runnable task, final boolean uiThread, int delayMillis) {
        if (delayMillis <= 0) {
            submitTask(task, uiThread);
            return;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                submitTask(task, uiThread);
            }
        }, delayMillis);
    }

    /**
     * True when the app's task is not the one in front: the top activity of the running task
     * belongs to another package, or no task is known.
     */
    /** The name of the process with that pid ("pkg" or "pkg:suffix"), or this process's own name. */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return Application.getProcessName();
    }

    public static boolean isAppBroughtToBackgroundByTask(Application application) {
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return true;
        }
        return !tasks.get(0).topActivity.getPackageName().equals(application.getPackageName());
    }
}
