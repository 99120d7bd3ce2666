/*
 * A timer task that asks the provider for extended DLNA info about the device on each run, but
 * only while the provider is not stopped, has a device item, and that item's pendSlave is
 * "master".
 */
package unnamed;

import com.galsaza.service.DlnaServiceProvider;

import java.util.TimerTask;

public class DlnaStatusTask extends TimerTask {
    final DlnaServiceProvider provider;
    final UpnpDevice device;

    public DlnaStatusTask(DlnaServiceProvider dlnaServiceProvider, UpnpDevice upnpDevice) {
        this.provider = dlnaServiceProvider;
        this.device = upnpDevice;
    }

    @Override
    public void run() {
        if (!DlnaServiceProvider.isStopped(provider) && DlnaServiceProvider.getDeviceItemOf(provider) != null && DlnaServiceProvider.getDeviceItemOf(provider).pendSlave.equals("master")) {
            provider.makeDlnaGetInfoEx(device, null);
        }
    }
}
