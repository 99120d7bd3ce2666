/*
 * Click handler that only shows a fixed toast message through the home page activity's toast
 * method; it changes no state.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.main.HealthHomePageActivity;

public class ComingSoonListener implements View.OnClickListener {

    final HealthHomePageActivity activity;

    public ComingSoonListener(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toast("功能正在生产中~");
    }
}
