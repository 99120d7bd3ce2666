/*
 * Handles the result of saving the user's own profile. Success hides the loading view, stores a
 * marker tied to the user id, forces a family refresh, broadcasts MemberChangedEvent, opens the
 * class named in targetActivity if it is set, and finishes. Failure hides the loading view and
 * toasts.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.health.events.MemberChangedEvent;
import com.aliyun.alink.page.health.family.HealthProfileActivity;
import com.aliyun.alink.page.health.listener.PersonOperateCallBack;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.utils.ALog;

public class ProfileSaveCallback implements PersonOperateCallBack {
    final HealthProfileActivity activity;

    public ProfileSaveCallback(HealthProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msgId) {
        activity.loadView.hide();
        // 标记为已设置
        int value = !TextUtils.isEmpty(LoginBusiness.getUserId()) ? LoginBusiness.getUserId().hashCode() : 0;
        // The stored value is the hashCode of the user id, or 0 when there is no id; for example,
        // the id "42" stores 1662.
        PreferenceUtils.setInt(activity.getApplicationContext(), "isFullMainPersonData", value);
        // 刷新数据
        FamilyGroup.forceRefresh = true;

        AlinkApplication.postBroadcastEvent(new MemberChangedEvent());
        activity.toast("个人信息提交成功");
        // 需要做跳转
        if (!TextUtils.isEmpty(activity.targetActivity)) {
            try {
                // The class name is resolved by reflection. An unknown name throws, the error is
                // logged, and the activity still finishes.
                Class targetClass = Class.forName(activity.targetActivity);
                if (targetClass != null) {
                    activity.toActivity(targetClass);
                }
            } catch (Throwable e) {
                ALog.e(this.getClass().getSimpleName(), e.getMessage());
            }
        }
        activity.finish();
    }

    @Override
    public void onFail(String msgId) {
        activity.loadView.hide();
        activity.toast("资料提交失败，请重试");
    }
}
