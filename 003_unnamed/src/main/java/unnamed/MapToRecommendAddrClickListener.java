/*
 * Click handler that opens the recommended address list with request code 1. Before that, it
 * starts a nearby search around the current area if one is set. It also passes the GPS address and
 * city when a GPS area is known.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.guide.gaodemap.GuideFullScreenMapActivity;
import com.aliyun.alink.page.guide.gaodemap.GuideRecommendAddrActivity;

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
        if (GuideFullScreenMapActivity.getCurrentArea(activity) != null) {
            GuideFullScreenMapActivity.logMessage(activity, "search round area");
            GuideFullScreenMapActivity.startSearchAround(activity, GuideFullScreenMapActivity.getCurrentArea(activity));
        }
        // The screen opens whether or not either area is set; without a GPS area it gets no
        // GPS_ADDR or GUIDE_CITY extras.
        Intent intent = new Intent(activity, GuideRecommendAddrActivity.class);
        if (GuideFullScreenMapActivity.getGpsArea(activity) != null) {
            GuideFullScreenMapActivity.logMessage(activity, "format string:" + GuideFullScreenMapActivity.getGpsArea(activity).getFormatString());
            intent.putExtra("GPS_ADDR", GuideFullScreenMapActivity.getGpsArea(activity).getFormatString());
            intent.putExtra("GUIDE_CITY", GuideFullScreenMapActivity.getGpsArea(activity).getCity());
        }
        activity.startActivityForResult(intent, 1);
    }
}
