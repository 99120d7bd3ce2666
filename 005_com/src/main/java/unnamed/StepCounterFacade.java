/*
 * A thin public entry point that forwards start, stop, support checks, listener registration,
 * refresh and cache clearing to the StepController singleton. getConfig returns the same object as
 * StepController.config, so an AppConfig2 set through it before startStepCounter is what the
 * controller's start validation reads.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.sdk.health.listener.OnStepCounterStatusListener;

public class StepCounterFacade {

    private StepController controller = StepController.getInstance();
    private final StepConfig config = StepController.config;

    public StepConfig getConfig() {
        return config;
    }

    public void startStepCounter(Context context, String userId) {
        controller.startStep(context, userId);
    }

    public void stopStepCounter() {
        controller.stopStep();
    }

    public boolean isStepCounterSupported(Context context) {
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
