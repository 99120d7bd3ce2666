/*
 * Wraps the device's hardware step counter in one process-wide instance and fans each rising
 * cumulative count out to a list of StepTriggerConfig entries. register attaches this object as a
 * sensor listener on the calling thread's Looper, or on the main Looper if the thread has none.
 * onSensorChanged filters events and passes only counts above the last seen value to
 * notifyListeners. notifyListeners decides for each trigger, by step distance or elapsed time,
 * whether to call it, and keeps that trigger's lastTriggerStep and lastTriggerTime as its private
 * baseline.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide wrapper over the hardware step counter; forwards rising counts to StepTriggerConfig
 * listeners by step or time interval.
 */
public class Pedometer implements SensorEventListener {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile Pedometer instance = null;

    private SensorManager sensorManager;

    private Sensor stepSensor;

    /**
     * Last cumulative count seen. It is written only at the end of notifyListeners, so it changes
     * only when the count rises.
     */
    private float lastStepCount;

    private int sensorDelay;
    private int maxReportLatency;

    private CopyOnWriteArrayList<StepTriggerConfig> listeners;

    private Pedometer(Context context) {
        sensorDelay = 3;
        // A max report latency of 0 asks the sensor framework to deliver events without batching.
        maxReportLatency = 0;

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

        listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * The context is used only by the first call, which builds the instance; later calls return
     * the existing object and ignore their argument.
     */
    public static Pedometer getInstance(Context context) {
        if (null == instance) {
            synchronized (Pedometer.class) {
                if (null == instance) {

                    if (StepConfig.debugMode) {
                        Log.d("StepSDK.Pedometer", "pedomter is first create");
                    }

                    instance = new Pedometer(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns false without registering when the device has no step counter sensor.
     */
    public boolean register() {
        boolean suc = false;

        if (null != sensorManager && null != stepSensor) {
            suc = registerSensor(stepSensor, sensorDelay);
        }

        return suc;
    }

    public void unRegister() {
        sensorManager.unregisterListener(this);
    }

    private boolean registerSensor(Sensor sensor, int samplingPeriodUs) {
        // Sensor callbacks arrive on the Looper given here, so all notifyListeners work runs on
        // the thread that called register if it has a Looper.
        Looper looper = Looper.getMainLooper();
        if (null != Looper.myLooper()) {
            looper = Looper.myLooper();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return sensorManager.registerListener(this, sensor, samplingPeriodUs, maxReportLatency, new Handler(looper));
        }
        return sensorManager.registerListener(this, sensor, samplingPeriodUs, new Handler(looper));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        // The step counter reports a running total since boot, so values[0] is compared with the
        // previous total rather than added to it.
        if (null != sensorEvent && null != sensorEvent.values && sensorEvent.values.length != 0) {

            if (sensorEvent.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {

                float count = sensorEvent.values[0];

                if (count > lastStepCount) {
                    notifyListeners(count);
                }
            }
        }
    }

    public float getStepCount() {
        return lastStepCount;
    }

    /**
     * Example with minIntervalStep 50 and lastTriggerStep 1000: a count of 1060 gives a gap of 60,
     * so the trigger fires and skips the time check. A count of 1030 gives a gap of 30 and falls
     * through to the time check, which fires only if getMinTime milliseconds have passed since
     * lastTriggerTime.
     */
    private void notifyListeners(float count) {

        for (StepTriggerConfig trigger : listeners) {
            float step = trigger.getMinIntervalStep();
            long time = System.currentTimeMillis();

            // 每次步数变化都触发
            if (step <= 1) {
                // A step interval of 1 or less fires on every rise, provided the count is
                // positive.
                if (null != trigger.getListener() && count > 0) {
                    trigger.getListener().onIntervalTrigger(count);

                    trigger.lastTriggerTime = time;
                    trigger.lastTriggerStep = count;
                }
            }
            // 双条件实现
            else {
                // 按上次触发后步数实现
                if (trigger.lastTriggerStep == -1) {
                    // A baseline of -1 means the trigger has not run yet, so the first count only
                    // seeds the baseline.
                    trigger.lastTriggerStep = count;
                    trigger.lastTriggerTime = time;
                    // 达到一定步数后执行
                } else if (((count - trigger.lastTriggerStep) >= step)) {

                    if (null != trigger.getListener()) {
                        trigger.getListener().onIntervalTrigger(count);

                        trigger.lastTriggerStep = count;
                        trigger.lastTriggerTime = time;

                        // The continue keeps a step-based firing from also firing through the time
                        // check on the same event.
                        continue;
                    }
                }

                //再按定时检查实现
                if (trigger.lastTriggerTime == -1) {
                    // Seeds a missing time baseline instead of firing.
                    trigger.lastTriggerTime = time;
                    trigger.lastTriggerStep = count;
                } else
                    // 检查时间间隔
                    if ((time - trigger.lastTriggerTime) >= trigger.getMinTime()) {

                        trigger.getListener().onIntervalTrigger(count);

                        trigger.lastTriggerTime = time;
                        trigger.lastTriggerStep = count;
                    }
            }
        }

        // Updated after all triggers have run, so every trigger sees the same count for one event.
        this.lastStepCount = count;
    }

    public void addListener(StepTriggerConfig listener) {
        listeners.add(listener);
    }

    public void removeListener(StepTriggerConfig listener) {
        listeners.remove(listener);
    }

    public void removeListenerAll() {
        if (null != listeners)
            listeners.clear();
    }

    /**
     * Only drops the static reference, so the next getInstance builds a new object. The sensor
     * registration and the listener list stay on the old one.
     */
    public void release() {
        instance = null;
    }
}
