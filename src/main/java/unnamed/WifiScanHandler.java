package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Schedules BindWifiManager's scans: message 1 fetches the service's scan results for the running scan.
 */
class WifiScanHandler extends Handler {
    final BindWifiManager manager;

    WifiScanHandler(BindWifiManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            manager.fetchScanResults();
        }
    }
}
