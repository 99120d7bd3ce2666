/*
 * Routes a click on one of ChildRouterActivity's bottom bar items to one of the activity's static
 * page openers. Both the opener and the fragment class passed to it are chosen by the clicked
 * view's id.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.ChildRouterActivity;
import com.aliyun.alink.page.router.child.RouterChildFragment;
import com.aliyun.alink.page.router.device.RouterDeviceFragment;
import com.aliyun.alink.page.router.safety.RouterSafetyFragment;
import com.aliyun.alink.page.router.tool.RouterToolFragment;

public class ChildRouterClickListener implements View.OnClickListener {

    final ChildRouterActivity activity;

    public ChildRouterClickListener(ChildRouterActivity activity) {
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
            ChildRouterActivity.openPage(activity, fragmentCls);
        } else if (id == R.id.homebaritem_router_child) {
            // The opener called and the fragment class passed are paired differently in each
            // branch. For example, the child item calls openDeviceListPage with
            // RouterChildFragment, and the tool item calls openChildPlanPage with
            // RouterToolFragment. Change both together when editing a branch.
            fragmentCls = RouterChildFragment.class;
            ChildRouterActivity.openDeviceListPage(activity, fragmentCls);
        } else if (id == R.id.homebaritem_router_tool) {
            fragmentCls = RouterToolFragment.class;
            ChildRouterActivity.openChildPlanPage(activity, fragmentCls);
        } else if (id == R.id.homebaritem_router_safety) {
            fragmentCls = RouterSafetyFragment.class;
            ChildRouterActivity.openToolPage(activity, fragmentCls);
        } else {
            // Any id not matched above calls openSafetyPage with RouterDeviceFragment.
            fragmentCls = RouterDeviceFragment.class;
            ChildRouterActivity.openSafetyPage(activity, fragmentCls);
        }
    }

}
