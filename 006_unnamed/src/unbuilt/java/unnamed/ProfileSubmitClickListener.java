/*
 * Reads nickname, sex, birthday, height, weight and the chosen avatar URL from the profile
 * screen's widgets and passes them to HealthProfileActivity.submitProfile in one call. Height and
 * weight are still strings at this point.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.family.HealthProfileActivity;

public class ProfileSubmitClickListener implements View.OnClickListener {
    final HealthProfileActivity activity;

    public ProfileSubmitClickListener(HealthProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String nick = activity.nameEdit.getText().toString();
        int sex = activity.genderPicker.getValue();
        String birthday = activity.birthdayPicker.getValue();
        String height = activity.heightPicker.getValue();
        String weight = activity.weightPicker.getValue();
        HealthProfileActivity.submitProfile(activity, nick, sex, birthday, height, weight, activity.avatarUrl);
    }
}
