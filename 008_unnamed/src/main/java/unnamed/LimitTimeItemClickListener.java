/*
 * Tap handler for the online time limit item. It logs a tracking event, then asks
 * LimitTimeActivity to show its time picker.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.device.detail.LimitTimeActivity;

public class LimitTimeItemClickListener implements View.OnClickListener {

    /**
     * 外部class的实例
     */
    final LimitTimeActivity activity;

    public LimitTimeItemClickListener(LimitTimeActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        RouterUtils.track("clickOnlineLimitTimeItem");
        LimitTimeActivity.showLimitTimePicker(activity);
    }

}
