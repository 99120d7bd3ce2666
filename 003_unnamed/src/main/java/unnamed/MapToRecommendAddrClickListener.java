package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.guide.gaodemap.GuideFullScreenMapActivity;
import com.aliyun.alink.page.guide.gaodemap.GuideRecommendAddrActivity;

/**
 * Starts a search around the current area, then opens the recommended-address list, seeding it
 * with the located address if there is one.
 */
public class MapToRecommendAddrClickListener implements View.OnClickListener{

    final GuideFullScreenMapActivity activity;

    public MapToRecommendAddrClickListener(
                                          GuideFullScreenMapActivity activity
                                          ){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The search runs before the new page opens, so results can arrive while that page is
        // showing.
        if (activity.getRoundAddr() != null) {
            activity.log("search round area");
            activity.searchRoundAddr(activity.getRoundAddr());
        }
        Intent intent = new Intent(activity, GuideRecommendAddrActivity.class);
        // Without a located address, the page is opened with no GPS_ADDR or GUIDE_CITY extras.
        if (activity.getLocatedAddr() != null) {
            activity.log("format string:" + activity.getLocatedAddr().getFormatString());
            intent.putExtra("GPS_ADDR", activity.getLocatedAddr().getFormatString());
            intent.putExtra("GUIDE_CITY", activity.getLocatedAddr().getCity());
        }
        activity.startActivityForResult(intent, 1);
    }
}
