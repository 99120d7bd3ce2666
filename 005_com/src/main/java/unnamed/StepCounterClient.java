/*
 * Forwards starting, stopping, refreshing, listener registration and cache clearing to one
 * StepController, while the support check goes through a static method instead.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.sdk.health.listener.OnStepCounterStatusListener;

/**
 * Thin facade; all instances share the one controller and the static StepConfig.
 */
public class StepCounterClient {

    private StepController controller = StepController.getInstance();

    private final StepConfig config;

    public StepConfig getConfig() {
        return config;
    }

    {
        // Runs at construction, so this client keeps whatever StepController.config referenced
        // then; a later reassignment of that static field would not reach it.
        config = StepController.config;
    }

    public void startStepCounter(Context context, String userId) {

        controller.startStep(context, userId);
    }

    public void stopStepCounter() {
        controller.stopStep();
    }

    public boolean isStepCounterSupported(Context context) {

        // Static call, so it can be answered before startStepCounter has ever run.
        return StepController.isStepCounterSupported(context);
    }

    public void registerListener(OnStepCounterStatusListener listener) {

        controller.registerListener(listener);
    }

    public void unregisterListener(OnStepCounterStatusListener listener) {

        controller.unregisterListener(listener);
    }

    public void refreshStep() {
        controller.refreshStep();
    }

    public void clearCache(Context context) {
        controller.clearCache(context);
    }
}
