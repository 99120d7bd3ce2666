/*
 * Confirms deletion of a plan from a dialog button. The auid and plan id are captured when the
 * listener is built, and a click shows a deleting indicator and passes them to
 * RouterMtopApi.deleteBabyPlan. The which argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.aliyun.alink.page.router.child.detail.PlanSettingActivity;

public class DeleteBabyPlanListener implements DialogInterface.OnClickListener {
    final PlanSettingActivity activity;
    final String auid;
    final String planId;

    public DeleteBabyPlanListener(PlanSettingActivity activity, String auid, String planId) {
        this.activity = activity;
        this.auid = auid;
        this.planId = planId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlanSettingActivity.showActivityLoading(activity, R.string.router_deleting);
        RouterMtopApi.deleteBabyPlan(PlanSettingActivity.fetchBusiness(activity), auid, planId);
    }
}
