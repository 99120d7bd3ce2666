/*
 * Click listener that closes the health home page by calling finish on the activity passed in at
 * construction, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.main.HealthHomePageActivity;

public class FinishClickListener2 implements View.OnClickListener {
    final HealthHomePageActivity activity;

    public FinishClickListener2(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.finish();
    }
}
