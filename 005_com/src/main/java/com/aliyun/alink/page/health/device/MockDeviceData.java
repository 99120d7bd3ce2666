/*
 * Produces fake health readings on a timer for debugging. Once started, a task sends the listener
 * either a step count that grows by 100 each tick or the next coordinate from a list loaded with
 * the context. trigger(true) creates the timer and task, and trigger(false) cancels both. The
 * timer thread reads listener, mode and the coordinate list at every tick.
 */
package com.aliyun.alink.page.health.device;

import android.content.Context;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AbstractBase;
import unnamed.Coordinate;
import unnamed.HealthDeviceInfo;
import unnamed.StepCount;

public class MockDeviceData {

    Timer timer = null;
    TimerTask timerTask = null;
    /**
     * The first step count sent is 110, because each tick adds 100 before reporting.
     */
    float mockValue = 10;
    DebugListener listener;
    int mode = 1; // 1为计步仪，2为虚假GPS
    List<Coordinate> gpsCoorSet;
    /**
     * Static, so all instances share one playback position, and it survives stop and restart. Once
     * it reaches the list size, mode 2 sends nothing more.
     */
    static int playbackIndex = 0; // 模拟运动中已经播放的gps的index值


    public MockDeviceData() {
    }

    /**
     * On an IOException the list stays null, and mode 2 then sends nothing.
     */
    public MockDeviceData(Context context) {
        try {
            gpsCoorSet = HealthDeviceInfo.getGPSCoorSet(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


    public void trigger(boolean start) {
        if (!start) {
            // Stopping acts only when a timer exists; the task is cancelled inside that branch.
            if (null != timer) {
                timer.cancel();
                timer = null;
                if (null != timerTask) {
                    timerTask.cancel();
                    timerTask = null;
                }
            }
        } else {
            if (null != timerTask) {
                return;
            }
            if (null == timer) {
                timer = new Timer();
            }
            // Scheduled to run first 100 ms after start and then every 30,000 ms. Each run uses
            // whatever mode and coordinate list are set at that moment.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The step value advances only while a listener is set, so ticks without a
                    // listener do not skip values.
                    if (null != listener) {
                        mockValue += 100;
                        if (mode == 1) {
                            listener.onInternalCallBack(new StepCount(mockValue));
                        } else if (mode == 2) {
                            if (gpsCoorSet != null && gpsCoorSet.size() > playbackIndex) {
                                listener.onInternalCallBack(gpsCoorSet.get(playbackIndex++));
                            }
                        }

                    }

                }
            };
            // Calling start twice without stop returns early above, since Timer rejects rescheduling
            // the same task with an IllegalStateException.
            timer.schedule(timerTask, 100, 30000);
        }
    }


    public DebugListener getListener() {
        return listener;
    }

    public void setListener(DebugListener listener) {
        this.listener = listener;
    }

    public interface DebugListener {
        void onInternalCallBack(AbstractBase obj);
    }
}
