/*
 * Click handler that only shows a fixed toast message through the home page activity; it starts no
 * reload itself.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.main.HealthHomePageActivity;

public class ReloadHintListener implements View.OnClickListener {

    final HealthHomePageActivity activity;

    public ReloadHintListener(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toast("数据加载有误，请刷新后重试");
    }
}
