/*
 * Click handler that opens the full-screen map picker with request code 1. When a home is
 * selected, it passes that home's latitude, longitude and address from HomeCache.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.guide.gaodemap.GuideFullScreenMapActivity;
import com.aliyun.alink.page.guide.gaodemap.HomeInfoMapActivity;

public class HomeInfoMapClickListener implements View.OnClickListener{

    final HomeInfoMapActivity activity;

    public HomeInfoMapClickListener(
            HomeInfoMapActivity activity
    ){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GuideFullScreenMapActivity.class);
        // With an index of -1 the intent carries none of the GUIDE_ extras, so the map receives no
        // preset position or address.
        if (HomeInfoMapActivity.getHomeIndex(activity) != -1) {
            intent.putExtra("GUIDE_LAT", HomeCache.homeList.get(HomeInfoMapActivity.getHomeIndex(activity)).getDetail().getLatitude());
            intent.putExtra("GUIDE_LON", HomeCache.homeList.get(HomeInfoMapActivity.getHomeIndex(activity)).getDetail().getLongitude());
            intent.putExtra("GUIDE_ADDR", HomeCache.homeList.get(HomeInfoMapActivity.getHomeIndex(activity)).getDetail().getAddress());
        }
        activity.startActivityForResult(intent, 1);
    }
}
