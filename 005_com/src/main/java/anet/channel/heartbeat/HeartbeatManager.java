/*
 * Schedules a heartbeat ping through the system alarm service. The single instance holds an
 * AlarmManager and one reusable PendingIntent. set arms a wakeup alarm that broadcasts a COMMAND
 * intent, carrying command 1, to the nested Receiver. The Receiver clears the shared static
 * pending flag and asks PingController to ping. cancel withdraws the armed alarm.
 */
package anet.channel.heartbeat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import anet.channel.util.ALog;

import java.util.Calendar;

import unnamed.PingController;

public class HeartbeatManager {
    private static final String TAG = "HeartbeatManager";
    private static HeartbeatManager instance = null;
    /**
     * Candidate heartbeat intervals, picked by intervalIndex.
     */
    private static final int[] intervals = {20, 65, 70};
    /**
     * Static, so the broadcast Receiver can clear it without holding the instance. set marks it
     * true once an alarm is armed.
     */
    private static boolean pending = false;
    private AlarmManager alarmManager;
    private Context context;
    private int[] failureCounts = {0, 0, 0};
    private int intervalIndex;
    private long lastTime;
    private PendingIntent pendingIntent;
    private boolean started = false;

    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ALog.d("[onReceive]", null);
            // Cleared before the action check, so any broadcast reaching the Receiver marks the
            // alarm as no longer pending.
            HeartbeatManager.pending = false;
            if ("anetwork.channel.intent.action.COMMAND".equals(intent.getAction()) && intent.getIntExtra("command", -1) == 1) {
                PingController.getInstance().onPing();
            }
        }
    }

    private HeartbeatManager(Context context) {
        try {
            this.context = context;
            this.intervalIndex = 0;
            this.lastTime = System.currentTimeMillis();
            // If the lookup throws, the catch only logs it. alarmManager then stays null, and both
            // set and cancel silently do nothing.
            this.alarmManager = (AlarmManager) this.context.getSystemService("alarm");
        } catch (Throwable th) {
            ALog.e(TAG, th.toString());
        }
    }

    /**
     * Only the context from the first call is kept; contexts passed in later calls are ignored.
     */
    public static synchronized HeartbeatManager getInstance(Context context) {
        if (instance == null) {
            instance = new HeartbeatManager(context);
        }
        return instance;
    }

    /**
     * intervalIndex is set to 0 only in the constructor here, so this returns 20.
     */
    public int getInterval() {
        return intervals[this.intervalIndex];
    }

    public synchronized void set(int intervalMs) {
        if (this.alarmManager != null) {
            if (this.lastTime < 0) {
                this.lastTime = System.currentTimeMillis();
            }
            // The intent is built once and reused. A later set therefore replaces the earlier
            // alarm, and cancel targets that same alarm.
            if (this.pendingIntent == null) {
                Intent intent = new Intent(this.context, Receiver.class);
                intent.setAction("anetwork.channel.intent.action.COMMAND");
                intent.putExtra("command", 1);
                this.pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, 0);
            }
            if (ALog.isPrintLog(ALog.Level.D)) {
                ALog.d("heartbeat interval:" + intervalMs + " ms", null);
            }
            Calendar triggerTime = Calendar.getInstance();
            triggerTime.setTimeInMillis(SystemClock.elapsedRealtime());
            // Field 14 is Calendar.MILLISECOND, so the trigger is uptime plus intervalMs. For
            // example, 100000 + 20000 = 120000.
            triggerTime.add(14, intervalMs);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Prefer an exact alarm; fall back to a plain one if that fails
                try {
                    // ELAPSED_REALTIME_WAKEUP matches the uptime base above and
                    // wakes the device.
                    this.alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime.getTimeInMillis(), this.pendingIntent);
                } catch (Exception e) {
                    ALog.e(e.toString(), null);
                    e.printStackTrace();
                    this.alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime.getTimeInMillis(), this.pendingIntent);
                } catch (Throwable th) {
                    this.alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime.getTimeInMillis(), this.pendingIntent);
                    // Any other Throwable still arms a plain alarm before it is rethrown. In that
                    // case pending is never set.
                    throw th;
                }
            } else {
                this.alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime.getTimeInMillis(), this.pendingIntent);
            }
            pending = true;
        }
    }

    public void cancel() {
        // Before the first set, pendingIntent is null and nothing happens. The pending flag is not
        // reset here either way.
        if (this.alarmManager != null && this.pendingIntent != null) {
            this.alarmManager.cancel(this.pendingIntent);
        }
    }
}
