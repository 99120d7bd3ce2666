/*
 * Click handler that closes the target screen by finishing the activity passed to its constructor.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.main.HealthTargetActivity;

public class CloseTargetListener implements View.OnClickListener {

    final HealthTargetActivity activity;

    public CloseTargetListener(HealthTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();

    }
}
