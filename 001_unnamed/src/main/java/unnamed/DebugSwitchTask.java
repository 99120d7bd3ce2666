/*
 * Runnable that passes the environment number, as a decimal string such as "2", to the push
 * service's setDebug command.
 */
package unnamed;

import com.alibaba.tcms.XPushManager;

public class DebugSwitchTask implements Runnable {

    final XPushManager manager;
    final int envType;

    public DebugSwitchTask(XPushManager manager, int envType) {
        this.manager = manager;
        this.envType = envType;
    }

    @Override
    public void run() {
        this.manager.callPushService("" + this.envType, "xpushnative://xpush/setDebug");
    }
}
