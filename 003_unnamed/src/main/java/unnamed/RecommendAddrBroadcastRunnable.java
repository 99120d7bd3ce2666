/*
 * Runnable that reacts to a round-address load event on the recommend screen. A successful load
 * reloads the nearby list only when the adapter exists and is still empty, so a list that is
 * already filled is kept. A failed load sets the empty view to a message saying nearby addresses
 * could not be located.
 */
package unnamed;

import com.aliyun.alink.page.guide.event.GuideLoadRoundAddrEvent;
import com.aliyun.alink.page.guide.gaodemap.GuideRecommendAddrActivity;

public class RecommendAddrBroadcastRunnable implements Runnable{

    final GuideRecommendAddrActivity activity;
    final GuideLoadRoundAddrEvent event;

    public RecommendAddrBroadcastRunnable(GuideRecommendAddrActivity activity, GuideLoadRoundAddrEvent event){
        super();
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        if (event.isGetRoundAddrFlag()) {
            // This log call reads the adapter count only when the adapter exists.
            GuideRecommendAddrActivity.logMessage(activity, "get in broadcast:" + (GuideRecommendAddrActivity.getAdapter(activity) == null ? "null" : String.valueOf(GuideRecommendAddrActivity.getAdapter(activity).getCount())));
            if (GuideRecommendAddrActivity.getAdapter(activity) != null && GuideRecommendAddrActivity.getAdapter(activity).getCount() == 0) {
                GuideRecommendAddrActivity.logMessage(activity, "init data: adapter count is 0");
                GuideRecommendAddrActivity.reloadNearbyAddrs(activity);
            }
        }
        else {
            // The failure branch changes only the empty view text and leaves the list contents as
            // they are.
            GuideRecommendAddrActivity.getEmptyView(activity).setText("无法定位周边地址");
        }
    }
}
