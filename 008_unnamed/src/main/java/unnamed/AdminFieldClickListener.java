/*
 * Handles taps on the clear and eye buttons beside the three admin password fields of
 * AdminSettingActivity: current, new and confirm. One instance can serve all six buttons because
 * onClick branches on the tapped view's id. A clear button empties its own field, and an eye
 * button passes its field and icon to the activity's togglePasswordShown.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.setting.detail.AdminSettingActivity;

import unnamed.RouterRes.Ids;

public class AdminFieldClickListener implements View.OnClickListener {

    /**
     * 外部class的实例
     */
    final AdminSettingActivity activity;

    public AdminFieldClickListener(AdminSettingActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        // A view whose id matches none of the six branches is ignored without error, so a stray
        // registration does no harm.
        int id = v.getId();

        if (id == Ids.currentPasswordClear) {
            AdminSettingActivity.getCurrentPasswordEdit(activity).setText("");
        } else if (id == Ids.currentPasswordEye) {
            AdminSettingActivity
                    .togglePasswordShown(activity, AdminSettingActivity.getCurrentPasswordEdit(activity), AdminSettingActivity.getCurrentEyeIcon(activity));
        } else if (id == Ids.newPasswordClear) {
            AdminSettingActivity.getNewPasswordEdit(activity).setText("");
        } else if (id == Ids.newPasswordEye) {
            AdminSettingActivity
                    .togglePasswordShown(activity, AdminSettingActivity.getNewPasswordEdit(activity), AdminSettingActivity.getNewEyeIcon(activity));
        } else if (id == Ids.confirmPasswordClear) {
            AdminSettingActivity.getConfirmPasswordEdit(activity).setText("");
        } else if (id == Ids.confirmPasswordEye) {
            AdminSettingActivity
                    .togglePasswordShown(activity, AdminSettingActivity.getConfirmPasswordEdit(activity), AdminSettingActivity.getConfirmEyeIcon(activity));
        }
    }

}
