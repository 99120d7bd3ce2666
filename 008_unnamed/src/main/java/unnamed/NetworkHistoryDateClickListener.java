/*
 * Handles taps on the today and yesterday tabs of the network history screen.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.device.detail.NetworkHistoryActivity;

import unnamed.RouterRes.Ids;

public class NetworkHistoryDateClickListener implements View.OnClickListener {

    /**
     * 外部class的实例
     */
    final NetworkHistoryActivity activity;

    public NetworkHistoryDateClickListener(NetworkHistoryActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // toggle is called only when the tapped tab differs from the current isToday value, so
        // tapping the day already shown does nothing.
        if (id == Ids.historyToday) {
            if (!activity.isToday) {
                activity.toggle();
            }
        } else if (id == Ids.historyYesterday) {
            if (activity.isToday) {
                activity.toggle();
            }
        }
    }

}
