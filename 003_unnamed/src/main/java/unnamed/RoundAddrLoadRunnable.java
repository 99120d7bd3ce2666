/*
 * Runnable that refills the shared round-address cache from the full-screen map's POI results and
 * then announces it. MapUtils.clearRoundAddrList runs before the add. HomeCache.updating is reset
 * before the GuideLoadRoundAddrEvent(true) broadcast, so listeners see the cache marked as no
 * longer updating.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.guide.event.GuideLoadRoundAddrEvent;
import com.aliyun.alink.page.guide.gaodemap.GuideFullScreenMapActivity;

public class RoundAddrLoadRunnable implements Runnable{

    final GuideFullScreenMapActivity activity;

    public RoundAddrLoadRunnable(GuideFullScreenMapActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        MapUtils.clearRoundAddrList();
        HomeCache.roundAddrList.addAll(MapUtils.getRoundAddrFromPOI(GuideFullScreenMapActivity.getPoiItems(activity)));
        HomeCache.updating = false;
        GuideFullScreenMapActivity.logMessage(activity, "got round addr send broadcast");
        AlinkApplication.postBroadcastEvent(
                new GuideLoadRoundAddrEvent(true)
        );
    }
}
