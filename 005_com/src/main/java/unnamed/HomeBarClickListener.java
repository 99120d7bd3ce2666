/*
 * Handles clicks on the home bar items by mapping each view id to a router target. A click on an
 * item that already reports itself selected does nothing. After the router reports a successful
 * navigation, the hosting activity is finished unless it is a DeviceActivity, so the device page
 * stays in the back stack.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.home3.device.DeviceActivity;
import com.aliyun.alink.page.home3.view.HomeBarItemView;
import com.aliyun.alink.page.pageroutor.ARouter;

public class HomeBarClickListener implements View.OnClickListener {
    private final Activity activity;

    public HomeBarClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v instanceof HomeBarItemView && ((HomeBarItemView) v).getSelected()) {
            return;
        }

        int id = v.getId();
        // The device item opens a web page through the router.
        if (id == R.id.home3_homebaritem_device) {
            //H5
            navigateTo("https://h5.m.taobao.com/app/alinkcenter/app.html");
            return;
        }
        // The room list opens only when HomeGroupStore.groupId is empty or differs from
        // "other_group"; otherwise the click ends here with no navigation.
        if (id == R.id.home3_homebaritem_room_list) {
            //列表页
            if(TextUtils.isEmpty(HomeGroupStore.groupId)||!HomeGroupStore.groupId.equals("other_group")) {
                //家庭列表页
                    navigateTo("alink://room/roomList");
            }
            return;
        }
        // The fun item has no action.
        if (id == R.id.home3_homebaritem_fun) {
            return;
        }
        if (id == R.id.home3_homebaritem_market) {
            navigateTo("alink://local/home3/mine");
            return;
        }
    }

    private void navigateTo(String to) {
        if (activity != null && !TextUtils.isEmpty(to)) {
            // Finishing depends on navigate returning true, so a failed navigation keeps the
            // current page open.
            if(ARouter.navigate(activity, to)&&!(activity instanceof  DeviceActivity)){
                this.activity.finish();
            }
        }
    }
}
