/*
 * Makes the feedback layout of the device general page visible; since it changes a view, it must
 * run on the UI thread.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.GuideDeviceGeneralPageActivity;

public class ShowPanelRunnable implements Runnable {
    final GuideDeviceGeneralPageActivity activity;

    public ShowPanelRunnable(GuideDeviceGeneralPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideDeviceGeneralPageActivity.getFeedbackLayout(this.activity).setVisibility(View.VISIBLE);
    }
}
