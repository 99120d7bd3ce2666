/*
 * On each click, toggles the plan screen's list between editable and normal and sets the top bar's
 * right text to match.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.child.detail.PlanSettingActivity;

public class EditPlanClickListener implements View.OnClickListener {
    final PlanSettingActivity activity;

    public EditPlanClickListener(PlanSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RouterUtils.track("clickEditPlanBtn");
        PlanSettingActivity.getBabyListView(activity).setEditable(!PlanSettingActivity.getBabyListView(activity).getEditable());
        // The label is chosen from the state read back after the toggle, so one string shows while
        // editing and the other once editing ends.
        if (PlanSettingActivity.getBabyListView(activity).getEditable()) {
            PlanSettingActivity.getTopbar(activity).setRightText("完成");
        } else {
            PlanSettingActivity.getTopbar(activity).setRightText("编辑");
        }
    }
}
