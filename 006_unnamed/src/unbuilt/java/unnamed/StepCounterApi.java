/*
 * Public entry point that forwards each call to the StepController it gets from getInstance.
 * getConfig returns the same SdkConfig reference the controller holds as SDK_CONFIG, so settings
 * changed through it are the ones the controller reads.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.sdk.health.listener.OnStepCounterStatusListener;

public class StepCounterApi {
    private StepController controller = StepController.getInstance();
    private final SdkConfig config = StepController.SDK_CONFIG;

    public SdkConfig getConfig() {
        return this.config;
    }

    public void startStepCounter(Context context, String userId) {
        controller.startStep(context, userId);
    }

    public void stopStepCounter() {
        controller.stopStep();
    }
    public boolean isStepCounterSupported(Context context){
        return StepController.isStepCounterSupported(context);
    }
    public void registerListener(OnStepCounterStatusListener statusListener){
        controller.registerListener(statusListener);
    }
    public void unregisterListener(OnStepCounterStatusListener statusListener){
        controller.unregisterListener(statusListener);
    }
    public void refreshStep(){
        controller.refreshStep();
    }
    public void clearCache(Context context){
        controller.clearCache(context);
    }

}
