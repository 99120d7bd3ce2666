/*
 * Shows the current device's room on the device general page after a location query. On success it
 * makes the room row visible and stores the event's home index. A valid index reads the room from
 * the device list cached in HomeCache, while an index of -1 uses the room name carried by the
 * event. On failure the room row is hidden.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.GuideDeviceGeneralPageActivity;
import com.aliyun.alink.page.devicedetail.data.DeviceInfo;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;

import java.util.List;

public class RoomLocationRunnable implements Runnable {
    final GuideDeviceGeneralPageActivity activity;
    final GuideQueryServerEvent event;

    public RoomLocationRunnable(GuideDeviceGeneralPageActivity activity, GuideQueryServerEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        GuideDeviceGeneralPageActivity.hideLoadingFor(this.activity);
        if (this.event.getLocationByUUidFlag()) {
            GuideDeviceGeneralPageActivity.logFor(this.activity, "get room name");
            GuideDeviceGeneralPageActivity.getRoomLayout(this.activity).setVisibility(View.VISIBLE);
            GuideDeviceGeneralPageActivity.setHomeIndex(this.activity, this.event.getIndexForDeviceLocation());
            if (GuideDeviceGeneralPageActivity.getHomeIndex(this.activity) != -1) {
                GuideDeviceGeneralPageActivity.logFor(this.activity, "get device in cache : index:" + GuideDeviceGeneralPageActivity.getHomeIndex(this.activity));
                // The stored home index must be a valid position in HomeCache.homeList.
                List<DeviceInfo> list = HomeCache.homeList.get(GuideDeviceGeneralPageActivity.getHomeIndex(this.activity)).getDeviceList();
                int j = 0;
                while (j < list.size()) {
                    // Only the first device whose uuid equals the page's uuid is used: its room
                    // name fills the room text and its room ID goes to setLastText. With no match,
                    // both are left as they were.
                    if (list.get(j).getUuid().equals(GuideDeviceGeneralPageActivity.getUuid2(this.activity))) {
                        GuideDeviceGeneralPageActivity.getRoomText(this.activity).setText(list.get(j).getRoomName());
                        GuideDeviceGeneralPageActivity.setLastText(this.activity, list.get(j).getRoomId());
                        break;
                    }
                    j++;
                }
            } else {
                // With index -1 the cache is not consulted, and the event's room name is shown
                // directly.
                GuideDeviceGeneralPageActivity.logFor(this.activity, "set room name:" + this.event.getRoomName());
                GuideDeviceGeneralPageActivity.getRoomText(this.activity).setText(this.event.getRoomName());
            }
        } else {
            GuideDeviceGeneralPageActivity.logFor(this.activity, "get room name failed");
            // Hiding the row on failure removes any room name left from an earlier result.
            GuideDeviceGeneralPageActivity.getRoomLayout(this.activity).setVisibility(View.GONE);
            GuideDeviceGeneralPageActivity.logFor(this.activity, "get device location faild:" + this.event.getMsg());
        }
    }
}
