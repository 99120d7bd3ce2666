/*
 * Click handler that opens the target-setting activity from the home page through the home
 * activity's toActivity helper, passing no extras.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.page.health.main.HealthTargetActivity;

public class OpenTargetListener implements View.OnClickListener {

    final HealthHomePageActivity activity;

    public OpenTargetListener(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        //设置目标...跳转
        activity.toActivity(HealthTargetActivity.class);

    }
}
