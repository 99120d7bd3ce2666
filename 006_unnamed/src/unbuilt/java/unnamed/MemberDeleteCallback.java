/*
 * Shows the outcome of deleting a member as a toast built from two string resources: the delete
 * label followed by either the success text or the failure text.
 */
package unnamed;

import com.aliyun.alink.page.health.family.MemberListActivity;
import com.aliyun.alink.page.health.listener.PersonOperateCallBack;

public class MemberDeleteCallback implements PersonOperateCallBack {
    final MemberListActivity activity;

    public MemberDeleteCallback(MemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msgId) {
        this.activity.toast(this.activity.getString(AppResources.ResourceConstants.member_delete) + this.activity
                .getString(AppResources.ResourceConstants.operation_success));
    }

    @Override
    public void onFail(String msgId) {
        // The failure toast uses the same prefix, so only the second resource differs from the
        // success toast.
        this.activity.toast(this.activity.getString(AppResources.ResourceConstants.member_delete) + this.activity
                .getString(AppResources.ResourceConstants.operation_failed));
    }
}
