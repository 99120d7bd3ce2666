package unnamed;

import android.content.Intent;
import android.view.View;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.health.family.HealthProfileActivity;
import com.aliyun.alink.page.health.family.HealthWelcomeCompleteActivity;
import com.aliyun.alink.page.health.main.request.HealthJudge;

/**
 * The welcome page's button: signed out, the sign-in; signed in, the profile page, which goes on to
 * the page the service asks for (home, walking, running) once the profile is complete.
 */
public class NextButtonListener implements View.OnClickListener {
    private final HealthWelcomeCompleteActivity activity;

    public NextButtonListener(HealthWelcomeCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!HealthWelcomeCompleteActivity.isLoggedIn(activity)) {
            LoginBusiness.showLogin();
            return;
        }
        Intent intent = new Intent(activity, HealthProfileActivity.class);
        intent.putExtra("toActivity", HealthJudge.getTargetActivity(HealthWelcomeCompleteActivity.getService(activity)).getName());
        activity.startActivity(intent);
        activity.finish();
    }
}
