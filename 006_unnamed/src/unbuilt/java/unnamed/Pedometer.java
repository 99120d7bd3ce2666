/*
 * Process-wide listener for the hardware step counter: one shared instance registers for the
 * sensor and passes each rising cumulative reading to its StepIntervalListeners. Each listener
 * keeps its own baseline step and time. It fires after enough steps or enough time, or on every
 * reading when its step threshold is at most 1. release only clears the shared instance, so
 * callers unregister and clear listeners first, as StepSession does.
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

public class Pedometer implements SensorEventListener {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile Pedometer instance;
    /**
     * Highest total passed on so far; it is zero until the first event, and readings not above it
     * are ignored.
     */
    private float lastStepCount;
    private CopyOnWriteArrayList<StepIntervalListener> listeners;
    private int reportLatency;
    private int sensorDelay;
    private SensorManager sensorManager;
    private Sensor stepSensor;

    private Pedometer(Context context) {
        sensorDelay = 3;
        reportLatency = 0;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        listeners = new CopyOnWriteArrayList<>();
    }

    public static Pedometer getInstance(Context context) {
        if (instance == null) {
            synchronized (Pedometer.class) {
                if (instance == null) {
                    if (SdkConfig.debugEnabled) {
                        Log.d("StepSDK.Pedometer", "pedomter is first create");
                    }
                    instance = new Pedometer(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns false when the device has no step counter sensor or when registration fails.
     */
    public boolean register() {
        boolean b = false;
        if (sensorManager != null && stepSensor != null) {
            b = this.registerSensor(stepSensor, sensorDelay);
        }
        return b;
    }

    public void unRegister() {
        sensorManager.unregisterListener(this);
    }

    private boolean registerSensor(Sensor sensor, int delay) {
        Looper looper;
        // Callbacks run on the calling thread's looper when it has one, and on the main thread
        // otherwise.
        if (Looper.myLooper() != null) {
            looper = Looper.myLooper();
        } else {
            looper = Looper.getMainLooper();
        }
        // From API 19 the overload with a maximum report latency is used; with 0, events are
        // delivered without batching.
        if (Build.VERSION.SDK_INT >= 19) {
            return sensorManager.registerListener(this, sensor, delay, reportLatency, new Handler(looper));
        }
        return sensorManager.registerListener(this, sensor, delay, new Handler(looper));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int n) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent != null && sensorEvent.values != null && sensorEvent.values.length != 0 && sensorEvent.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            float f = sensorEvent.values[0];
            if (f > lastStepCount) {
                dispatchSteps(f);
                return;
            }
        }
    }

    public float getStepCount() {
        return lastStepCount;
    }

    private void dispatchSteps(float f) {
        for (StepIntervalListener stepIntervalListener : listeners) {
            float f2 = stepIntervalListener.getMinIntervalStep();
            long l = System.currentTimeMillis();
            // Thresholds above 1 use the baseline: the first reading seeds it, and a gain of at
            // least the threshold fires and resets it.
            if (f2 > 1.0) {
                if (stepIntervalListener.lastStep == -1.0f) {
                    stepIntervalListener.lastStep = f;
                    stepIntervalListener.lastTime = l;
                } else if (f - stepIntervalListener.lastStep >= f2 && stepIntervalListener.getListener() != null) {
                    stepIntervalListener.getListener().onIntervalTrigger(f);
                    stepIntervalListener.lastStep = f;
                    stepIntervalListener.lastTime = l;
                    continue;
                }
                if (stepIntervalListener.lastTime == -1) {
                    stepIntervalListener.lastTime = l;
                    stepIntervalListener.lastStep = f;
                    continue;
                }
                // fall back to time-based triggering when the step threshold was not reached
                if (stepIntervalListener.getMinTime() <= l - stepIntervalListener.lastTime) {
                    stepIntervalListener.getListener().onIntervalTrigger(f);
                    stepIntervalListener.lastTime = l;
                    stepIntervalListener.lastStep = f;
                }
                continue;
            }
            // Thresholds of 1 or less fire on every positive reading, so StepSession's one-shot
            // listener with threshold 0 fires at the first event.
            if (stepIntervalListener.getListener() != null && f > 0.0f) {
                stepIntervalListener.getListener().onIntervalTrigger(f);
                stepIntervalListener.lastTime = l;
                stepIntervalListener.lastStep = f;
            }
        }
        // Updated after all listeners have run, so each one sees the same new total.
        lastStepCount = f;
    }

    public void addListener(StepIntervalListener stepIntervalListener) {
        listeners.add(stepIntervalListener);
    }

    public void removeListener(StepIntervalListener stepIntervalListener) {
        listeners.remove(stepIntervalListener);
    }

    public void removeListenerAll() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    public void release() {
        instance = null;
    }
}
