package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.RouterActivity;
import com.aliyun.alink.page.router.device.RouterDeviceFragment;
import com.aliyun.alink.page.router.safety.RouterSafetyFragment;
import com.aliyun.alink.page.router.setting.RouterSettingFragment;
import com.aliyun.alink.page.router.tool.RouterToolFragment;

/**
 * Maps tab clicks in RouterActivity to its static open* helpers, each paired with a fragment
 * class.
 */
public class RouterClickListener implements View.OnClickListener {

    final RouterActivity activity;

    public RouterClickListener(RouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Class fragmentCls = null;
        // The pairings are tab_main to openDeviceListPage, tab_tool to openChildPlanPage, tab_plan
        // to openToolPage and tab_setting to openSafetyPage.
        if (id == R.id.tab_main) {
            fragmentCls = RouterDeviceFragment.class;
            RouterActivity.openDeviceListPage(activity, fragmentCls);
        } else if (id == R.id.tab_tool) {
            fragmentCls = RouterSafetyFragment.class;
            RouterActivity.openChildPlanPage(activity, fragmentCls);
        } else if (id == R.id.tab_plan) {
            fragmentCls = RouterToolFragment.class;
            RouterActivity.openToolPage(activity, fragmentCls);
        } else if (id == R.id.tab_setting) {
            fragmentCls = RouterSettingFragment.class;
            RouterActivity.openSafetyPage(activity, fragmentCls);
        } else {
            fragmentCls = RouterDeviceFragment.class;
            RouterActivity.openSettingPage(activity, fragmentCls);
        }
    }

}
