/*
 * Asks the Wi-Fi manager to turn Wi-Fi on or off and holds the calling thread on the service lock
 * until another thread notifies it.
 */
package unnamed;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.WifiManagerService;

public  class WifiEnableTask implements Runnable {
  final WifiManagerService service;
  final boolean enable;
  final BindCallBack callBack;

  public WifiEnableTask(WifiManagerService service, boolean enabled, BindCallBack callBack) {
    this.service = service;
    this.enable = enabled;
    this.callBack = callBack;
  }

  public void run() {
    // The state and callback are set under the lock before the request. wait releases the lock and
    // has no timeout, so the thread blocks until a notify or an interrupt, and the state info is
    // cleared after either one.
    synchronized (WifiManagerService.getLock(service)) {
      WifiManagerService.incrementCallCount(service);
      WifiManagerService.setWifiStateChanging(service, true);
      WifiManagerService.setExpectedWifiEnabled(service, enable);
      WifiManagerService.setWifiStateCallBack(service, callBack);
      WifiManagerService.getWifiManager(service).setWifiEnabled(enable);

      LogUtil3.debug("WifiManagerService", "start set wifi enabled:" + enable);
      try {
        WifiManagerService.getLock(service).wait();
      } catch (InterruptedException e) {
        e.printStackTrace();
        Thread.currentThread().interrupt();
      }

      WifiManagerService.cleanWifiStateInfoOf(service);
    }
  }
}
