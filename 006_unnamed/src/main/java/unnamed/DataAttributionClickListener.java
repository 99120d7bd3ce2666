/*
 * Click listener for the health home page that asks the activity passed in at construction to open
 * DataAttributionActivity.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.main.dataattribution.DataAttributionActivity;

public class DataAttributionClickListener implements View.OnClickListener {
    final HealthHomePageActivity activity;

    public DataAttributionClickListener(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not read, so any view can share this listener.
        activity.toActivity(DataAttributionActivity.class);
    }
}
