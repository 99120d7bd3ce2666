/*
 * Turns a connection check result into a UI-thread task that reports success or failure to the
 * stored upgrade listener.
 */
package unnamed;

import com.aliyun.alink.business.ota.OTAChannel;
import com.ixbenix.update.CheckResult;

class ConnectCheckCallback implements CheckResult {
    final IxbenixOtaChannel channel;
    final OTAChannel.OTAUpgradeListener listener;

    ConnectCheckCallback(IxbenixOtaChannel channel, OTAChannel.OTAUpgradeListener listener) {
        this.channel = channel;
        this.listener = listener;
    }

    @Override
    public void result(int result, String des) {
        // The des text is dropped, so only the integer code reaches ConnectResultRunnable.
        ThreadUtils.runOnUiThread(new ConnectResultRunnable(this, result));
    }
}
