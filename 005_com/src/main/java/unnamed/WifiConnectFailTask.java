/*
 * Reports a failed access-point connection: it logs CONNECT_AP_FAILED, passes that code to the
 * owning task's callback, and then clears the service's connect info.
 */
package unnamed;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.managers.WifiManagerService;

class WifiConnectFailTask implements Runnable {
  
  final WifiConnectTask owner;

  WifiConnectFailTask(WifiConnectTask owner) {
    this.owner = owner;
  }

  public void run()
  {
    LogUtil3.error("WifiManagerService", "connect ap failed : " + BindErrorCode.CONNECT_AP_FAILED);
    Utils.callOnFailure(this.owner.callback, BindErrorCode.CONNECT_AP_FAILED);
    WifiManagerService.cleanConnectInfoOf(this.owner.wifiService);
  }
}
