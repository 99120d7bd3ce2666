/*
 * Click handler that tracks the tap and opens the plan settings screen. When the fragment has a
 * selected child, that child's auid is passed along.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.page.router.child.RouterChildFragment;
import com.aliyun.alink.page.router.child.detail.PlanSettingActivity;

public class PlanManageClickListener implements View.OnClickListener {

    final RouterChildFragment fragment;

    public PlanManageClickListener(RouterChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RouterUtils.track("clickPlanManageBtn");
        Intent intent = new Intent(fragment.getActivity(), PlanSettingActivity.class);
        // If the fragment has no selected child, the "selectAuid" extra is simply left out of the
        // Intent.
        if (RouterChildFragment.getBaby(fragment) != null) {
            intent.putExtra("selectAuid", RouterChildFragment.getBaby(fragment).auid);
        }
        fragment.startActivity(intent);
    }

}
