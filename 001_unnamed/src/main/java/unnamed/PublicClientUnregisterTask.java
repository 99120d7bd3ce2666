/*
 * When run, it unregisters the app's own package as a public client through ClientRegistry. If it
 * was built with keepRegistered true, run does nothing.
 */
package unnamed;

import android.app.Application;

import com.alibaba.wxlib.util.SysUtil;

public final class PublicClientUnregisterTask implements Runnable {

    final boolean keepRegistered;

    public PublicClientUnregisterTask(boolean keepRegistered) {
        this.keepRegistered = keepRegistered;
    }

    @Override
    public void run() {
        if (keepRegistered) {
            return;
        }

        Application app = SysUtil.sApp;
        String p = app.getPackageName();
        ClientRegistry.unRegPublicClient(app, p);
    }
}
