/*
 * Handles the result of editing a member. Success toasts, broadcasts a UserInfoChangedEvent
 * carrying the edited Person, then finishes. Failure clears the loaded flag before toasting.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.health.events.UserInfoChangedEvent;
import com.aliyun.alink.page.health.family.MemberEditActivity;
import com.aliyun.alink.page.health.listener.PersonOperateCallBack;
import com.aliyun.alink.page.health.models.Person;

public class MemberEditCallback implements PersonOperateCallBack {
    final MemberEditActivity activity;
    final Person person;

    public MemberEditCallback(MemberEditActivity activity, Person person) {
        this.activity = activity;
        this.person = person;
    }

    @Override
    public void onSuccess(String msgId) {
        activity.toast("编辑成功");

        // The event is posted before finish is called, while the activity is still running.
        AlinkApplication.postBroadcastEvent(new UserInfoChangedEvent(person));
        activity.finish();
    }

    @Override
    public void onFail(String msgId) {
        MemberEditActivity.setLoaded(this.activity, false);
        activity.toast("编辑失败");
    }
}
