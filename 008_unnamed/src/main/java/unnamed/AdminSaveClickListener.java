/*
 * Validates the admin password form and, if it passes, sends a changePassword request to the
 * router. The checks run in a fixed order: current length, new length, new characters, then the
 * confirmation match. The first failure shows a toast and returns, so nothing is sent. On success
 * the new password is stored on the activity, all three fields are set back to hidden, and a
 * loading indicator shows while the reply goes to the activity's service listener.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.aliyun.alink.page.router.setting.detail.AdminSettingActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.RouterRes.Id;

public class AdminSaveClickListener implements View.OnClickListener {

    /**
     * 外部class的实例
     */
    final AdminSettingActivity activity;

    public AdminSaveClickListener(AdminSettingActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        RouterUtils.track("clickSaveAdminPwdBtn");

        String oldPassword = AdminSettingActivity.getCurrentPasswordEdit(activity).getText().toString();
        String newPassword = AdminSettingActivity.getNewPasswordEdit(activity).getText().toString();
        String newPasswordAgain = AdminSettingActivity.getConfirmPasswordEdit(activity).getText().toString();

        // Lengths 5 to 31 inclusive are accepted, so a 4-character or 32-character current
        // password stops here. The current password gets no character check, only this length
        // check.
        if (oldPassword.length() < 5 || oldPassword.length() > 31) {
            Toast.makeText(activity, Id.currentPasswordLengthTip, Toast.LENGTH_SHORT).show();
            return;
        }

        if (newPassword.length() < 5 || newPassword.length() > 31) {
            Toast.makeText(
                    activity,
                    activity.getString(Id.adminPasswordFormatTip,
                            new Object[] { ", ' \" \\ & 汉字" }),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Check if contains ' , " \ & or non-ASCII character
        final String forbiddenChars = "\'\"\\&,";
        for (int i = 0; i < newPassword.length(); i++) {
            char c = newPassword.charAt(i);
            // Rejects the listed punctuation and any char above 126. So "pass~word" passes, since
            // tilde is 126, while "pässword" fails at 'ä', which is 228.
            if (forbiddenChars.indexOf(c) != -1 || c > 126) {
                Toast.makeText(
                        activity,
                        activity.getString(Id.adminPasswordFormatTip,
                                new Object[] { ", ' \" \\ & 汉字" }),
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (!newPasswordAgain.equals(newPassword)) {
            Toast.makeText(activity, Id.passwordMismatchTip, Toast.LENGTH_SHORT).show();
            return;
        }

        // Stored before the request is sent, so the value is already on the activity when the
        // service listener gets the reply.
        AdminSettingActivity.setNewPassword(activity, newPassword);

        Map<String, String> params = new HashMap<String, String>();
        params.put("current", oldPassword);
        params.put("new", newPassword);
        RouterMtopApi.requestRouterService(AdminSettingActivity.getServiceListener(activity), "changePassword",
                params);

        AdminSettingActivity.setCurrentPasswordShown(activity, false);
        AdminSettingActivity.setNewPasswordShown(activity, false);
        AdminSettingActivity.setConfirmPasswordShown(activity, false);
        AdminSettingActivity.showLoading(activity, Id.waitingTip);
    }

}
