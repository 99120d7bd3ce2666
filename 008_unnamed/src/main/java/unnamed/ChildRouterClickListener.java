package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.ChildRouterActivity;
import com.aliyun.alink.page.router.child.RouterChildFragment;
import com.aliyun.alink.page.router.device.RouterDeviceFragment;
import com.aliyun.alink.page.router.safety.RouterSafetyFragment;
import com.aliyun.alink.page.router.tool.RouterToolFragment;

/**
 * Maps tab clicks in ChildRouterActivity to one of its static open* helpers, each paired with a
 * fragment class.
 */
public class ChildRouterClickListener implements View.OnClickListener {

    final ChildRouterActivity activity;

    public ChildRouterClickListener(ChildRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Class fragmentCls = null;
        // Each id has a fixed pairing: tab_main goes to openPage, tab_device to
        // openDeviceListPage, tab_plan to openChildPlanPage and tab_tool to openToolPage.
        if (id == R.id.tab_main) {
            fragmentCls = RouterDeviceFragment.class;
            ChildRouterActivity.openPage(activity, fragmentCls);
        } else if (id == R.id.tab_device) {
            fragmentCls = RouterChildFragment.class;
            ChildRouterActivity.openDeviceListPage(activity, fragmentCls);
        } else if (id == R.id.tab_plan) {
            fragmentCls = RouterToolFragment.class;
            ChildRouterActivity.openChildPlanPage(activity, fragmentCls);
        } else if (id == R.id.tab_tool) {
            fragmentCls = RouterSafetyFragment.class;
            ChildRouterActivity.openToolPage(activity, fragmentCls);
        } else {
            fragmentCls = RouterDeviceFragment.class;
            ChildRouterActivity.openSafetyPage(activity, fragmentCls);
        }
    }

}
