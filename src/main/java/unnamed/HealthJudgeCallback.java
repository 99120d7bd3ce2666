package unnamed;

import com.aliyun.alink.page.health.family.HealthWelcomeCompleteActivity;
import com.aliyun.alink.page.health.main.request.HealthJudge;

/**
 * The welcome page's judge: it is told only when the page the judge picks is the one already open,
 * which a welcome page never is (the judge opens the profile's page or the welcome anew); then the
 * page stays.
 */
public class HealthJudgeCallback implements HealthJudge.OnHealthJudgeCallBack {
    private final HealthWelcomeCompleteActivity activity;

    public HealthJudgeCallback(HealthWelcomeCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(boolean success) {
        // the page stays open as it is
    }
}
