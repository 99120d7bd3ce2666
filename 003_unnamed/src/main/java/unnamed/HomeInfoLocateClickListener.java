/*
 * Click handler that decides where the locate button leads for the home currently shown. It looks
 * that home up in HomeCache.homeList by the activity's home index.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.guide.gaodemap.GuideFullScreenMapActivity;
import com.aliyun.alink.page.guide.gaodemap.HomeInfoMapActivity;

public class HomeInfoLocateClickListener implements View.OnClickListener{

    final HomeInfoMapActivity activity;

    public HomeInfoLocateClickListener(
                                      HomeInfoMapActivity activity
    ){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //判断地址是否是有效地址,无效地址跳转去地图搜索界面
        if (HomeInfoMapActivity.getHomeIndex(activity) == -1) {
            // An index of -1 means no home is selected; returning here keeps the homeList lookups
            // below from using it.
            HomeInfoMapActivity.logMessage(activity, "click index can not be -1");
            return;
        }
        // The user goes to the map picker (request code 1) only when both latitude and longitude
        // are empty; if either one is set, the else branch runs.
        if (TextUtils.isEmpty(HomeCache.homeList.get(HomeInfoMapActivity.getHomeIndex(activity)).getDetail().getLatitude())
                && TextUtils.isEmpty(HomeCache.homeList.get(HomeInfoMapActivity.getHomeIndex(activity)).getDetail().getLongitude())) {
            HomeInfoMapActivity.logMessage(activity, "home laglon is 0,goto map");
            Intent intent = new Intent(activity, GuideFullScreenMapActivity.class);
            activity.startActivityForResult(intent, 1);
        }
        else {
            // The pending flag is set on the activity before the system location settings screen
            // is opened over it.
            HomeInfoMapActivity.setPendingLocate(activity, true);
            //进入定位设置页面
            HomeInfoMapActivity.logMessage(activity, "can not locaite map ,go to setting");
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            activity.startActivity(intent);
        }
    }
}
