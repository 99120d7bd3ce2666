package unnamed;

import com.aliyun.alink.page.h5.VCREvent;

/**
 * Hands a VCR event to the plugin's player controller.
 */
class VCREventRunnable implements Runnable {
    final VCRPlayerPlugin server;
    final VCREvent event;

    VCREventRunnable(VCRPlayerPlugin server, VCREvent event) {
        this.server = server;
        this.event = event;
    }

    @Override
    public void run() {
        // Throws if the plugin was destroyed before this ran, because controller is then null.
        server.player.onVCREvent(event);
    }
}
