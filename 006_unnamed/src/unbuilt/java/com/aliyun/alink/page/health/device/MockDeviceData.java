/*
 * Produces mock health data on a timer: trigger(true) schedules a MockDeviceDataTask that is given
 * this object, and trigger(false) stops it. The Context constructor loads a GPS point set through
 * DeviceInfoUtils. If that read fails, the error is printed and gpsCoors stays null. The listener,
 * rate, mode and count fields hold state that the task and callers can reach.
 */
package com.aliyun.alink.page.health.device;

import android.content.Context;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DeviceInfoUtils;
import unnamed.GpsPoint;
import unnamed.HealthData;
import unnamed.MockDeviceDataTask;

public class MockDeviceData {

    Timer timer = null;
    TimerTask timerTask = null;
    public List<GpsPoint> gpsCoors;
    public DebugListener listener;
    public float defaultRate = 10;

    /**
     * Static, so one counter is shared by every instance.
     */
    public static int count = 0;
    public int mode = 1;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public MockDeviceData() {}

    public MockDeviceData(Context context) {
        try {
            gpsCoors = DeviceInfoUtils.getGPSCoorSet(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void trigger(boolean open) {
        if(!open) {
            if(timer != null) {
                // A cancelled Timer cannot schedule again, so the field is cleared and the next
                // trigger(true) creates a new one.
                timer.cancel();
                timer = null;
                if(timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
            }
            return;
        }
        // java.util.Timer throws IllegalStateException if the same task is scheduled twice, so
        // calling trigger(true) again while running does nothing.
        if(timerTask != null)
            return;
        if(timer == null)
            timer = new Timer();
        // A new task is made on each start because a cancelled TimerTask cannot be scheduled
        // again.
        timerTask = new MockDeviceDataTask(this);
        // First run after 100 ms, then every 30 s.
        timer.schedule(timerTask, 100, 30000);
    }

    public DebugListener getListener() {
        return listener;
    }

    public void setListener(DebugListener listener) {
        this.listener = listener;
    }

    public interface DebugListener {
        public void onInternalCallBack(HealthData healthData);
    }
}
