/*
 * When run, it starts ListenerService in the app's own package with the TCMSRECEIVER action.
 * Setting the component makes the intent explicit, so only that service in this package is
 * targeted.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

public final class TcmsServiceStarter implements Runnable {

    final Application application;

    public TcmsServiceStarter(Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        Intent serviceIntent = new Intent("com.alibaba.tcms.TCMSRECEIVER");
        ComponentName comp = new ComponentName(application.getPackageName(), "com.alibaba.tcms.service.ListenerService");
        serviceIntent.setComponent(comp);
        application.startService(serviceIntent);
    }
}
