/*
 * Forwards each regular interval trigger's cumulative total to the session's dataCombing, which
 * builds and stores records.
 */
package unnamed;

import com.aliyun.alink.sdk.health.listener.StepTriggerListener;

class StepTriggerAdapter implements StepTriggerListener {
    final StepSession owner;

    StepTriggerAdapter(StepSession stepSession) {
        this.owner = stepSession;
    }

    @Override
    public void onIntervalTrigger(float steps) {
        this.owner.dataCombing(steps);
    }
}
