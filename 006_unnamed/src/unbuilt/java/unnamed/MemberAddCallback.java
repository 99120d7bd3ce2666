/*
 * Handles the result of adding a member. Success toasts and closes the screen. Failure toasts and
 * clears the loaded flag, so MemberSubmitClickListener accepts another attempt.
 */
package unnamed;

import com.aliyun.alink.page.health.family.MemberEditActivity;
import com.aliyun.alink.page.health.listener.PersonOperateCallBack;

public class MemberAddCallback implements PersonOperateCallBack {
    final MemberEditActivity activity;

    public MemberAddCallback(MemberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msgId) {
        activity.toast("添加成功");
        activity.finish();
    }

    @Override
    public void onFail(String msgId) {
        this.activity.toast("添加失败");
        MemberEditActivity.setLoaded(this.activity, false);
    }
}
