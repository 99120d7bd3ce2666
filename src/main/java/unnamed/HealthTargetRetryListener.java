package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.services.loseweight.HealthTargetActivity;

/** The weight target page's retry button: shows the weights again and asks for the goal again. */
public class HealthTargetRetryListener implements View.OnClickListener {
    private final HealthTargetActivity activity;

    public HealthTargetRetryListener(HealthTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HealthTargetActivity.refresh(activity);
    }
}
