/*
 * Starts a Wi-Fi scan and blocks the calling thread on the service lock until another thread
 * notifies it, then clears the scan state.
 */
package unnamed;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.WifiManagerService;

public  class WifiScanTask implements Runnable {
  final WifiManagerService service;
  final BindCallBack callBack;

  public WifiScanTask(WifiManagerService service, BindCallBack callBack) {
    this.service = service;
    this.callBack = callBack;
  }

  public void run()  {

    synchronized (WifiManagerService.getLock(service)) {
      WifiManagerService.incrementCallCount(service);
      WifiManagerService.setScanning(service, true);
      WifiManagerService.setScanCallBack(service, callBack);
      WifiManagerService.getWifiManager(service).startScan();

      // An alarm named as a scan timeout is scheduled with 124 and 15000. The wait below has no
      // timeout of its own, so it ends only on a notify of the lock or an interrupt.
      WifiManagerService.startAlarmFor(service, "wifi_scan_timeout.action", 124, 15000);

      LogUtil3.debug("WifiManagerService", "start scan");
      try {
        WifiManagerService.getLock(service).wait();
      } catch (InterruptedException e) {
        e.printStackTrace();
        Thread.currentThread().interrupt();
      }

      WifiManagerService.cleanScanInfoOf(service);
     
    }
  }
}
