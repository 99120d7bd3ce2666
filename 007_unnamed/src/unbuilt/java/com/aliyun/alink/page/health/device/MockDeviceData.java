/*
 * Drives mock device data for testing: trigger(true) schedules a MockDataTask on a Timer, and
 * trigger(false) cancels both the task and the Timer. The task receives this object, which holds
 * the mode, step length, loaded GPS coordinate set and debug listener.
 */
package com.aliyun.alink.page.health.device;

import android.content.Context;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.GpsCoorHelper;
import unnamed.DebugResult;
import unnamed.GpsCoor;
import unnamed.MockDataTask;

/**
 * Desction:用于模拟设备数据用于测试
 */

public class MockDeviceData {
    Timer timer = null;
    TimerTask timerTask = null;
    //步长
    public float stepLength = 10;
    public int mode = 1;

    public static int counter=0;
    public void setMode(int type) {
        this.mode = type;
    }
    public int getMode() {
        return this.mode;
    }
    public List<GpsCoor> gpsCoorSet;

    public MockDeviceData() {

    }

    /**
     * If reading the coordinate set throws IOException, the trace is printed and gpsCoorSet stays
     * null, just as it does with the no-argument constructor.
     */
    public MockDeviceData(Context context) {
        try {
            gpsCoorSet = GpsCoorHelper.getGPSCoorSet(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //触发模拟数据
    public void trigger(boolean flag) {
        int timePeriod = 30000; //30秒执行一次;
        // Stopping also discards the Timer, because a cancelled java.util.Timer cannot schedule
        // again; the next trigger(true) therefore builds a new one.
        if(flag == false) {
            if (timer != null) {
                timer.cancel();
                timer = null;
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
            }
            return;
        }
        // A java.util.Timer cannot reschedule a task it has already scheduled, so trigger(true)
        // while the task is scheduled does nothing.
        if(timerTask != null) {
            return;
        }

        if(timer == null) {
            timer = new Timer();
        }
        timerTask = new MockDataTask(this);
        // The task first runs after 100 ms and then repeats at a fixed 30000 ms period.
        timer.schedule(timerTask, 100, timePeriod);
    }

    public MockDeviceData.DebugListener listener;
    public interface DebugListener {
        void onInternalCallBack(DebugResult result);
    }

    public MockDeviceData.DebugListener getListener() {
        return listener;
    }

    public void setListener(MockDeviceData.DebugListener listener) {
        this.listener = listener;
    }
}
