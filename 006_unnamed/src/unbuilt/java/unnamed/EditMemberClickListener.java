/*
 * Click handler that opens the member edit screen for the home page's current user by copying the
 * profile fields into a bundle of strings. When the member ID is still null, it shows a toast
 * instead.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.page.health.family.MemberEditActivity;
import com.aliyun.alink.page.health.main.HealthHomePageActivity;

public class EditMemberClickListener implements View.OnClickListener {

    final HealthHomePageActivity activity;

    public EditMemberClickListener(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Only the ID is checked; the other fields are passed as they are, including nulls.
        if (activity.mUser.getMemberID() == null) {

            activity.toast("数据加载有误，请刷新");

        } else {

            Bundle bundle = new Bundle();
            bundle.putString("friendid", activity.mUser.getMemberID());
            bundle.putString("nick", activity.mUser.getNick());
            // Numeric and sex values are converted with String.valueOf, so every extra is read
            // back as a string.
            bundle.putString("gender", String.valueOf(activity.mUser.getSex()));
            bundle.putString("birthday", activity.mUser.getBirthday());
            bundle.putString("height", String.valueOf(activity.mUser.getHeight()));
            bundle.putString("weight", String.valueOf(activity.mUser.getWeight()));
            bundle.putString("avatarURL", activity.mUser.getAvatarURL());
            activity.toActivity(MemberEditActivity.class, bundle);

        }

    }

}
