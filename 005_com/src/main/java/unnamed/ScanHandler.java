/*
 * Main-looper handler that runs each BroadcastManager scan tick: it copies the collected devices,
 * applies the optional filter, reports them with the remaining count, then rebroadcasts and
 * reschedules or stops the scan.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.branoro.ai.binddevice.sdk.datas.BroadcastDevice;

import java.util.ArrayList;
import java.util.List;

class ScanHandler extends Handler {

    private static final String TAG = "BroadcastManager";

    final BroadcastManager manager;

    ScanHandler(BroadcastManager manager, Looper mainLooper) {
        super(mainLooper);
        this.manager = manager;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Drops any duplicate pending tick so only one is queued at a time.
                removeMessages(0);

                // Decremented before reporting: with 5 scan times, reports carry 4, 3, 2, 1, then
                // 0, and the report with 0 is the last.
                manager.remainTimes--;

                List<BroadcastDevice> results = new ArrayList<>();
                // Copies the values so the filter and callback get a list that later replies do
                // not change.
                for (BroadcastDevice device : manager.devices.values()) {
                    results.add(device);
                }

                if (manager.callback != null) {
                    manager.callback.onSuccess(
                            manager.buildResultBundle(
                                    manager.filter == null ? (ArrayList<BroadcastDevice>) results :
                                            (ArrayList<BroadcastDevice>) manager.filter.filterResults(results),
                                    manager.remainTimes));
                }

                LogUtil3.debug(TAG, "collect devices  ,remainTimes=" + manager.remainTimes);
                // The callback may have called stopScan or startScan, which change remainTimes, so
                // this reads the value as it stands after the callback.
                if (manager.remainTimes > 0) {
                    manager.sendBroadcast();
                    sendEmptyMessageDelayed(0, manager.scanInterval);
                } else {
                    manager.stopScan();
                }
                break;
        }
    }
}
