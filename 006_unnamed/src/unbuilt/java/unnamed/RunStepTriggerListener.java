/*
 * Step trigger listener that captures the first non-zero step count as the session's starting
 * baseline. Once the baseline is captured, or the activity is no longer in a usable state, the
 * listener removes itself from the step counter.
 */
package unnamed;

import com.aliyun.alink.page.health.run.RunActivity;
import com.aliyun.alink.sdk.health.listener.StepTriggerListener;

public class RunStepTriggerListener implements StepTriggerListener {
    final RunActivity activity;
    public RunStepTriggerListener(RunActivity run){
        activity = run;
    }

    @Override
    public void onIntervalTrigger(float stepCount) {
        // Capture happens only while the activity is alive, the start button and step counter
        // exist, and the baseline is still 0.
        if (!activity.isFinishing() && activity.startButton != null && RunActivity.getStepCounter(activity) != null
                && activity.runSession.startStepCount == 0.0F) {
            // A zero reading leaves the listener registered to wait for the next trigger; for
            // example 1523 sets the baseline to 1523 and unregisters the listener.
            if (stepCount != 0.0F) {
                activity.runSession.startStepCount = stepCount;
                if (activity.stepListener != null) {
                    RunActivity.getStepCounter(activity).removeListener(activity.stepListener);
                    // Nulling the field keeps a later trigger from trying to remove the listener
                    // again.
                    activity.stepListener = null;
                }
            }
        } else if (RunActivity.getStepCounter(activity) != null && activity.stepListener != null) {
            RunActivity.getStepCounter(activity).removeListener(activity.stepListener);
            activity.stepListener = null;
        }
    }
}
