/*
 * Shows a guide-completion toast on the GuideRoomActivity and then finishes it, so it must run on
 * the UI thread.
 */
package unnamed;

import com.aliyun.alink.page.guide.GuideRoomActivity;

public class FinishGuideRunnable implements Runnable {
    final GuideRoomActivity activity;

    public FinishGuideRunnable(GuideRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        (new ToastHelper3()).toast(this.activity, "完成新手引导设置！");
        this.activity.finish();
    }
}
