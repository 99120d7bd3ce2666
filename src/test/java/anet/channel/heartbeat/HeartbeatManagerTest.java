package anet.channel.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatManagerTest {
    @Test
    public void eachBeatPingsAndArmsTheNextAtTheInterval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadow = shadowOf(alarms);
        // a new process: the manager keeps the context it was first made with (an earlier test's application)
        ReflectionHelpers.setStaticField(HeartbeatManager.class, "instance", null);
        HeartbeatManager manager = HeartbeatManager.getInstance(app);

        manager.set(5000);
        ShadowAlarmManager.ScheduledAlarm alarm = shadow.getNextScheduledAlarm();
        assertEquals(SystemClock.elapsedRealtime() + 5000, alarm.getTriggerAtMs());
        assertNull(shadow.getNextScheduledAlarm());

        // the alarm goes off: its broadcast reaches the receiver, whose ping arms the next beat
        PendingIntent operation = alarm.operation;
        operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        alarm = shadow.getNextScheduledAlarm();
        assertEquals(SystemClock.elapsedRealtime() + manager.getInterval() * 1000L, alarm.getTriggerAtMs());
    }
}
