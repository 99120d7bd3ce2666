/*
 * Maps a click on one of RouterActivity's bottom bar items to one of the activity's static page
 * openers. Both the opener and the fragment class passed to it are chosen by the clicked view's
 * id.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.RouterActivity;
import com.aliyun.alink.page.router.device.RouterDeviceFragment;
import com.aliyun.alink.page.router.safety.RouterSafetyFragment;
import com.aliyun.alink.page.router.setting.RouterSettingFragment;
import com.aliyun.alink.page.router.tool.RouterToolFragment;

public class RouterClickListener implements View.OnClickListener {

    final RouterActivity activity;

    public RouterClickListener(RouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every branch assigns fragmentCls, so its null start value never reaches an opener.
        Class fragmentCls = null;
        // Each tab opens its own page; any other view falls back to the device page.
        if (id == R.id.homebaritem_router_device) {
            fragmentCls = RouterDeviceFragment.class;
            // The device item and the fallback branch both call openDeviceListPage with
            // RouterDeviceFragment, so they behave the same.
            RouterActivity.openDeviceListPage(activity, fragmentCls);
        } else if (id == R.id.homebaritem_router_safety) {
            fragmentCls = RouterSafetyFragment.class;
            // The safety and setting items pass their fragment classes to openChildPlanPage and
            // openSafetyPage respectively. Keep each opener and its class together when editing.
            RouterActivity.openChildPlanPage(activity, fragmentCls);
        } else if (id == R.id.homebaritem_router_tool) {
            fragmentCls = RouterToolFragment.class;
            RouterActivity.openToolPage(activity, fragmentCls);
        } else if (id == R.id.homebaritem_router_setting) {
            fragmentCls = RouterSettingFragment.class;
            RouterActivity.openSafetyPage(activity, fragmentCls);
        } else {
            fragmentCls = RouterDeviceFragment.class;
            RouterActivity.openDeviceListPage(activity, fragmentCls);
        }
    }

}
