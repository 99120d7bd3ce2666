/*
 * Wraps an app install listener so replace and remove events act only for packages that have a
 * client in ClientRegistry. A replace re-checks and registers the service for the stored app key,
 * while a removal unregisters that package's client. Both then start the service under the stored
 * listener class name and forward the event to the wrapped listener when one exists.
 */
package unnamed;

import android.content.Context;

import com.alibaba.tcms.vconn.AppInstallListener;

class ProcessAppInstallListener implements AppInstallListener {

    final VConnManager owner;
    final String appKey;
    final String listenerClassName;
    final AppInstallListener listener;

    ProcessAppInstallListener(VConnManager owner, String appKey, String listenerClassName, AppInstallListener listener) {
        this.owner = owner;
        this.appKey = appKey;
        this.listenerClassName = listenerClassName;
        this.listener = listener;
    }

    @Override
    public void replaceApp(Context sender, String pkgAppKey) {
        // Events for packages with no registered client are dropped, and the wrapped listener is
        // not told.
        if (ClientRegistry.getClient(sender, pkgAppKey) != null) {
            ServiceController.checkServiceAndReg(sender, appKey);
            ServiceController.startService(sender, listenerClassName);
            if (listener != null) {
                listener.replaceApp(sender, pkgAppKey);
            }
        }

    }

    @Override
    public void removeApp(Context sender, String pkgAppKey) {
        if (ClientRegistry.getClient(sender, pkgAppKey) != null) {
            ClientRegistry.unRegClient(sender, pkgAppKey);
            ServiceController.startService(sender, listenerClassName);
            if (listener != null) {
                listener.removeApp(sender, pkgAppKey);
            }
        }

    }
}
