package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.services.loseweight.HealthTargetActivity;

/** The weight target page's back arrow: closes the page. */
public class HealthTargetBackListener implements View.OnClickListener {
    private final HealthTargetActivity activity;

    public HealthTargetBackListener(HealthTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
