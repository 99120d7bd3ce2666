/*
 * Connects to one scanned Wi-Fi network through WifiManagerService while holding the service's
 * lock. It stores the callback, scan result and password on the service, tries the connection, and
 * on failure posts a failure task to the main looper. On a started connection it waits on the lock
 * until other code notifies it, then clears the stored connect info.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.os.Handler;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.WifiManagerService;

/**
 * 连接任务
 */
public class WifiConnectTask implements Runnable {
    final WifiManagerService wifiService;
    final BindCallBack callback;
    final ScanResult scanResult;
    final String password;

    public WifiConnectTask(WifiManagerService wifiManagerService, BindCallBack connectCallBack, ScanResult result, String password) {
        this.wifiService = wifiManagerService;
        this.callback = connectCallBack;
        this.scanResult = result;
        this.password = password;
    }

    @Override
    public void run() {
        // The lock is held across the stored state and the connection attempt, so another task
        // cannot overwrite these fields halfway through.
        synchronized (WifiManagerService.getLock(wifiService)) {
            WifiManagerService.incrementCallCount(wifiService);
            WifiManagerService.setConnecting(wifiService, true);

            WifiManagerService.setConnectCallBack(wifiService, callback);
            WifiManagerService.setConnectResult(wifiService, scanResult);
            WifiManagerService.setPassword(wifiService, password);

            LogUtil3.debug("WifiManagerService", "start connect : scanResult = " + Utils.covertScanResultToString(scanResult));
            boolean result = WifiManagerService.connectToNetworkFor(wifiService, scanResult, password);
            if (!result) {
                // Posting does not block, so the lock is released right after. In this case
                // cleanConnectInfoOf is not called here.
                new Handler(wifiService.getMainLooper()).post(new WifiConnectFailTask(this));
            } else {
                try {
                    // wait() releases the lock while blocked, so code that notifies can take it.
                    // The calling thread stays blocked until that notify arrives.
                    WifiManagerService.getLock(wifiService).wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // The interrupt flag is restored, and then cleanup still runs below.
                    Thread.currentThread().interrupt();
                }
                WifiManagerService.cleanConnectInfoOf(wifiService);
            }
        }
    }
}
