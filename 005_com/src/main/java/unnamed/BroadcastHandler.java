/*
 * Runs a repeating device-collection cycle on the given looper, driven by message 0 and sharing
 * state through the BroadcastManager's fields. Each cycle snapshots the collected devices, passes
 * them through the optional filter and reports them to the callback with the remaining round
 * count. It then either broadcasts again and schedules the next cycle after scanInterval, or stops
 * the scan.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.branoro.ai.binddevice.sdk.datas.BroadcastDevice;

import java.util.ArrayList;
import java.util.List;

class BroadcastHandler extends Handler {
    final BroadcastManager manager;

    BroadcastHandler(BroadcastManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0x00:
                // Clearing pending cycle messages keeps at most one cycle scheduled, even if
                // several were queued.
                this.removeMessages(0x00);
                // The count drops before reporting: with remainTimes 2, the callback sees 1 and
                // another round follows; at 1 it sees 0 and the scan stops.
                manager.remainTimes--;
                List<BroadcastDevice> devices = new ArrayList<>();
                for (BroadcastDevice device : manager.devices.values()) {
                    devices.add(device);
                }
                if (manager.callback != null) {
                    ArrayList<BroadcastDevice> dv_lst = manager.filter == null ? (ArrayList<BroadcastDevice>) devices : (ArrayList<BroadcastDevice>) manager.filter.filterResults(devices);
                    manager.callback.onSuccess(manager.buildResultBundle(dv_lst, manager.remainTimes));
                }
                Logger2.d("BroadcastManager", "collect devices  ,remainTimes=" + manager.remainTimes);
                if (manager.remainTimes > 0) {
                    manager.sendBroadcast();
                    sendEmptyMessageDelayed(0x00, manager.scanInterval);
                } else {
                    manager.stopScan();
                }
                break;
            default:
                break;
        }
    }
}
