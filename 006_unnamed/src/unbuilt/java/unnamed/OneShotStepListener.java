/*
 * Step listener meant to fire once. It combs the reading through the session, detaches its own
 * interval wrapper from the pedometer and posts event 1003. Detaching while the pedometer
 * dispatches does not disturb that loop, because it walks a copy-on-write snapshot.
 */
package unnamed;

import android.os.Message;

import com.aliyun.alink.sdk.health.listener.StepTriggerListener;

class OneShotStepListener implements StepTriggerListener {
    final StepSession owner;
    final StepIntervalListener tempIntervalTrigger;

    OneShotStepListener(StepSession stepSession, StepIntervalListener stepIntervalListener) {
        this.owner = stepSession;
        this.tempIntervalTrigger = stepIntervalListener;
    }

    @Override
    public void onIntervalTrigger(float steps) {
        this.owner.dataCombing(steps);
        this.owner.removeStepListenerPac(this.tempIntervalTrigger);
        Message msg = new Message();
        msg.what = 1003;
        this.owner.controller.postEvent(msg);
    }
}
