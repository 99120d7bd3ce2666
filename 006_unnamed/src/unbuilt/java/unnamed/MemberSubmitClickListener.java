/*
 * Submit handler for the member edit form. It refuses while a request is pending or when
 * validateForm returns true; otherwise it sets the loaded flag and updates the member (mode 0) or
 * adds one (mode 1).
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.family.MemberEditActivity;

public class MemberSubmitClickListener implements View.OnClickListener {
    final MemberEditActivity activity;

    public MemberSubmitClickListener(MemberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (MemberEditActivity.isLoaded(this.activity)) {
            this.activity.toast("请求中，请稍后...");
            return;
        }

        if (MemberEditActivity.validateForm(this.activity)) {
            this.activity.toast("请填写完整信息");
            return;
        }

        // The flag is set before the request so a second click is blocked; MemberAddCallback and
        // MemberEditCallback clear it on failure.
        MemberEditActivity.setLoaded(this.activity, true);

        switch (activity.mode) {
            case 0:
                MemberEditActivity.updateMember(this.activity, this.activity.memberId);
                break;
            case 1:
                MemberEditActivity.addMember(this.activity);
                break;
        }
    }
}
