package unnamed;

import android.content.Context;

/**
 * The remote-help SDK's start-up work, run on its own thread at init: registers this install
 * with the service once.
 */
class SdkControllerInitTask implements Runnable {
    private final SdkController controller;
    private final Context context;

    SdkControllerInitTask(SdkController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void run() {
        controller.autoRegister(context.getApplicationContext());
    }
}
