package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.main.request.HealthJudge;

/** The health entry's retry button: checks the sign-in, the family and the first visit again. */
public class HealthJudgeRetryListener implements View.OnClickListener {
    private final HealthJudge judge;

    public HealthJudgeRetryListener(HealthJudge judge) {
        this.judge = judge;
    }

    @Override
    public void onClick(View v) {
        HealthJudge.retry(judge);
    }
}
