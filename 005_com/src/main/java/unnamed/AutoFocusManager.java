/*
 * Keeps the camera refocusing in a loop. startAutoFocus asks the camera to focus with this object
 * as the callback, onAutoFocus schedules a FocusTask on the executor, and the task sleeps for a
 * self-adjusting delay and then starts the next focus. The loop runs only while the focusing flag
 * is set. cancelAutoFocus clears that flag and cancels the pending task, and the task rechecks the
 * flag under the same monitor before restarting. When auto-focus is disabled at construction,
 * startAutoFocus does nothing and the loop never begins.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.cyrarex.kakalib.common.executor.AsyncTaskExecInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Manages the camera's auto-focus.
 **/
final class AutoFocusManager implements Camera.AutoFocusCallback {

    private static final String logTag = AutoFocusManager.class.getSimpleName();

    /**
     * Focus modes under which the loop may run; if the camera reports any other current mode,
     * auto-focus stays off.
     */
    private static final Collection<String> FOCUS_MODES = new ArrayList<String>(2);
    static {
        FOCUS_MODES.add(Camera.Parameters.FOCUS_MODE_AUTO);
        FOCUS_MODES.add(Camera.Parameters.FOCUS_MODE_MACRO);
    }

    private boolean focusFailed = false;// 对焦失败
    private long lastFocusTime;// 上次对焦完成时
    private long sleepTime;// 期望什么时候调用开始对焦
    private boolean focusing;
    private FocusTask focusTask;
    private final boolean autoFocusEnabled;
    private final Camera camera;
    private final AsyncTaskExecInterface executor;

    AutoFocusManager(Context context, Camera camera) {
        this.camera = camera;
        executor = new AsyncTaskExecFactory().build();
        sleepTime = 750L;
        lastFocusTime = 0;
        
        // 取决于手机支持情况，以及是否自动对焦的设置
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String currentFocusMode = "";// 当前对焦模式
        // Reading the parameters can throw. The exception is swallowed and the mode keeps its
        // initial value, which the log line below records.
        try {
            currentFocusMode = camera.getParameters().getFocusMode(); // 如果获取对焦模式失败，有可能手机不支持
        } catch (Exception ex) {
        }
        autoFocusEnabled = prefs.getBoolean("preferences_auto_focus", true) && FOCUS_MODES.contains(currentFocusMode);// 配置是否自动对焦为TRUE并且当前对焦模式为auto或macro
        AppLogger.Logi(logTag, "Current focus mode '" + currentFocusMode + "'; use auto focus? " + autoFocusEnabled);
        startAutoFocus();
    }

    /**
     * The first call only stamps lastFocusTime and returns the initial 750 ms. Each later call
     * measures the interval since the previous call, which spans the last sleep plus the focus
     * that followed it. Example: with sleepTime 750 and 1000 ms since the last call, delta is 500
     * and sleepTime becomes 1250; if the next interval is 2000 ms, delta is -500 and sleepTime
     * drops back to 750.
     */
    public long getSleepTimeMS() {
        // 按上次对焦耗时与期望的1500毫秒之差调整休眠时间，范围0到3000毫秒
        long returnSleepTime = 0;
        if (lastFocusTime == 0) {
            lastFocusTime = new Date().getTime();
            returnSleepTime = sleepTime;
        } else {
            long tomoTime = new Date().getTime();
            long lastFocusCostTime = tomoTime - lastFocusTime;
            long deltaTime = 1500L - lastFocusCostTime; // 相差的时间
            AppLogger.Logw(logTag, "Get last set focus time " + lastFocusTime + " current time " + tomoTime + " last focus cost time " + lastFocusCostTime + " Delta time " + deltaTime);
            if (deltaTime > 0) {
                if ((sleepTime + deltaTime) <= 3000L) {
                    sleepTime += deltaTime;
                } else {
                    sleepTime = 3000L;
                }
            } else {
                if ((sleepTime + deltaTime) >= 0) {
                    sleepTime += deltaTime;
                } else {
                    sleepTime = 0;
                }
            }
            lastFocusTime = new Date().getTime();
            returnSleepTime = sleepTime;
        }
        return returnSleepTime;
    }

    /**
     * Called by the camera when a focus attempt ends. It schedules the next attempt only while
     * focusing is set, so a callback that arrives after cancelAutoFocus is ignored.
     */
    @Override
    public void onAutoFocus(boolean success, Camera theCamera) {
        synchronized (this) {
            if (focusing) {
                AppLogger.Logw(logTag, "onAutoFocus called");
                focusTask = new FocusTask();
                executor.execute(focusTask);
                if (!success) {
                    focusFailed = true;
                }
            }
        }
    }

    void startAutoFocus() {
        synchronized (this) {
            if (autoFocusEnabled) {
                focusing = true;
                try {
                    camera.autoFocus(this);
                } catch (RuntimeException re) {
                    AppLogger.Logw(logTag, "Unexpected exception while focusing" + re.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * cancel(true) interrupts a task that is sleeping. The task swallows the interrupt, then finds
     * focusing cleared and does not restart.
     */
    void cancelAutoFocus() {
        synchronized (this) {
            if (autoFocusEnabled) {
                try {
                    camera.cancelAutoFocus();
                } catch (RuntimeException re) {
                    AppLogger.Logw(logTag, "Unexpected exception while cancelling focusing" + re.getLocalizedMessage());
                }
            }
            if (focusTask != null) {
                focusTask.cancel(true);
                focusTask = null;
            }
            focusing = false;
        }
    }

    final class FocusTask extends AsyncTask<Object, Object, Object> {

        private FocusTask() {
        }

        @Override
        protected Object doInBackground(Object... voids) {
            try {
                long sleepTime = getSleepTimeMS();
                AppLogger.Logw(logTag, "Get sleep time " + sleepTime);
                if (sleepTime > 0) {
                    Thread.sleep(sleepTime);
                }
            } catch (InterruptedException e) {

            }
            // Checked under the manager's monitor, so a cancel that lands during the sleep stops
            // the loop here.
            synchronized (AutoFocusManager.this) {
                if (focusing) {
                    startAutoFocus();
                }
            }
            return null;
        }
    }

}
