/*
 * Fills in the customer-service phone row on the device general page from a phone event. The row
 * is made visible, the phone is logged, and then the phone is written into the phone text view. It
 * changes views, so it has to run on the UI thread.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.GuideDeviceGeneralPageActivity;
import com.aliyun.alink.page.guide.event.GuideCustomerPhoneEvent;

public class CustomerPhoneRunnable implements Runnable {
    final GuideDeviceGeneralPageActivity activity;
    final GuideCustomerPhoneEvent event;

    public CustomerPhoneRunnable(GuideDeviceGeneralPageActivity activity, GuideCustomerPhoneEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        GuideDeviceGeneralPageActivity.getPhoneLayout(this.activity).setVisibility(View.VISIBLE);
        GuideDeviceGeneralPageActivity.logFor(this.activity, "get customer phone:" + this.event.getPhone());
        GuideDeviceGeneralPageActivity.getPhoneText(this.activity).setText(this.event.getPhone());
    }
}
