/*
 * Runs after a failed connect: it logs CONNECT_AP_FAILED, hands that code to the task's callback
 * through BindHelper, then calls finishConnect on the task's service.
 */
package unnamed;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.managers.WifiManagerService;

class ConnectFailureTask implements Runnable{

    final WifiConnectTask connectTask;

    ConnectFailureTask(WifiConnectTask connectTask) {
        this.connectTask = connectTask;
    }

    @Override
    public void run() {
        Logger2.e("WifiManagerService", "connect ap failed : "+BindErrorCode.CONNECT_AP_FAILED);
        BindHelper.callOnFailure(connectTask.callback, BindErrorCode.CONNECT_AP_FAILED);
        WifiManagerService.finishConnect(connectTask.service);
    }
}
