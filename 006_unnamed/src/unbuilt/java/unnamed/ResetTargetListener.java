/*
 * Click handler that reloads the target screen's data by passing its activity to the static
 * refreshFromActivity entry point.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.main.HealthTargetActivity;

public class ResetTargetListener implements View.OnClickListener {

    final HealthTargetActivity activity;

    public ResetTargetListener(HealthTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HealthTargetActivity.refreshFromActivity(activity);
    }
}
