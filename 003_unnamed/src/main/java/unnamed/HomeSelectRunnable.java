/*
 * Starts the next screen after a home is chosen in the home list. If the list was not opened from
 * the device control page, it opens the map-based home info screen. Otherwise it opens the room
 * selection list.
 */
package unnamed;

import android.content.Intent;

import com.aliyun.alink.page.guide.GuideRoomSelectListActivity;
import com.aliyun.alink.page.guide.GuideSelectHomeListActivity;
import com.aliyun.alink.page.guide.gaodemap.HomeInfoMapActivity;

public class HomeSelectRunnable implements Runnable {
    final GuideSelectHomeListActivity activity;

    public HomeSelectRunnable(GuideSelectHomeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!GuideSelectHomeListActivity.isFromDeviceControlPage(this.activity)) {
            Intent intent = new Intent(this.activity, HomeInfoMapActivity.class);
            // Both branches pass the selected home's index under GUIDE_HOMEINFO_INDEX, so the next
            // screen receives the home by its position in the list.
            intent.putExtra("GUIDE_HOMEINFO_INDEX", GuideSelectHomeListActivity.getSelectedIndex(this.activity));
            this.activity.startActivity(intent);
        } else {
            GuideSelectHomeListActivity.logActivityMessage(this.activity, "goto selectListactivity");
            Intent intent1 = new Intent(this.activity, GuideRoomSelectListActivity.class);
            intent1.putExtra("GUIDE_HOMEINFO_INDEX", GuideSelectHomeListActivity.getSelectedIndex(this.activity));
            // The uuid extra is copied unchanged from this activity's own intent, so the room list
            // receives the same device uuid.
            intent1.putExtra("uuid", this.activity.getIntent().getStringExtra("uuid"));
            this.activity.startActivity(intent1);
        }
    }
}
