/*
 * Opens the page that belongs to a tool in the router tool grid. It receives a tool's page path
 * and, through the adapter's fragment, starts a native activity for "setting" and "wlanswitch".
 * Every other non-null path goes to RouterUtils.gotoH5. Three known paths also log a tracking
 * event first.
 */
package unnamed;

import android.content.Intent;

import com.aliyun.alink.page.router.common.RouterContainerActivity;
import com.aliyun.alink.page.router.setting.RouterSettingFragment;
import com.aliyun.alink.page.router.setting.detail.WifiSettingActivity;
import com.aliyun.alink.page.router.tool.RouterToolItemHolder;
import com.aliyun.alink.page.router.tool.RouterToolNativeGridFragment;

public class RouterToolItemActionListener implements RouterToolItemHolder.OnRcycleItemclickListener {
    final RouterToolNativeGridFragment.ToolRecycleViewAdapter gridAdapter;

    public RouterToolItemActionListener(RouterToolNativeGridFragment.ToolRecycleViewAdapter gridAdapter) {
        this.gridAdapter = gridAdapter;
    }

    @Override
    public void guideRouterToolPage(String str) {
        Intent intent = new Intent();

        // A null path opens nothing.
        if (str != null) {
            if ("setting".equals(str)) {
                RouterUtils.track("clickRouterSetItem");
                intent.setClass(gridAdapter.fragment.getActivity(), RouterContainerActivity.class);
                // The container activity gets the setting fragment's fully qualified class name
                // under the "class" extra.
                intent.putExtra("class", RouterSettingFragment.class.getName());
                gridAdapter.fragment.startActivity(intent);
            } else if ("wlanswitch".equals(str)) {
                RouterUtils.track("clickWlanSwitchItem");
                intent.setClass(gridAdapter.fragment.getActivity(), WifiSettingActivity.class);
                gridAdapter.fragment.startActivity(intent);
            } else if ("mode".equals(str)) {
                RouterUtils.track("clickModeItem");
                RouterUtils.gotoH5(gridAdapter.fragment.getActivity(), str);

            } else {
                // Unknown paths are passed to gotoH5 unchanged and are not tracked.
                RouterUtils.gotoH5(gridAdapter.fragment.getActivity(), str);
            }
        }
    }
}
