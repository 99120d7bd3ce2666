/*
 * Describes one step trigger for the Pedometer: the listener to call, the minimum step interval
 * and the minimum time. PedometerManager builds these configs and passes them to addListener and
 * removeListener. lastTriggerTime and lastTriggerStep are public fields that nothing in this class
 * updates.
 */
package unnamed;

import com.aliyun.alink.sdk.health.listener.StepTriggerListener;
import com.pnf.dex2jar0;

public class StepTriggerConfig {
    StepTriggerListener listener;

    float minIntervalStep;
    long minTime;

    /**
     * Both start at -1 before any trigger is recorded.
     */
    public long lastTriggerTime = -1;
    public float lastTriggerStep = -1;

    /**
     * Leaves minTime at 0.
     */
    public StepTriggerConfig(StepTriggerListener listener, float minIntervalStep) {
        this.listener = listener;
        this.minIntervalStep = minIntervalStep;
    }

    public StepTriggerConfig(StepTriggerListener listener, float minIntervalStep, long minTime) {
        this.listener = listener;
        this.minIntervalStep = minIntervalStep;
        this.minTime = minTime;
    }

    public StepTriggerListener getListener() {
        return listener;
    }

    /**
     * Lets a config be built before its listener exists, as PedometerManager.start does so the
     * listener can refer to the config.
     */
    public void setListener(StepTriggerListener listener) {
        this.listener = listener;
    }

    public float getMinIntervalStep() {
        return minIntervalStep;
    }

    public void setMinIntervalStep(float minIntervalStep) {
        this.minIntervalStep = minIntervalStep;
    }

    public long getMinTime() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return minTime;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }
}
