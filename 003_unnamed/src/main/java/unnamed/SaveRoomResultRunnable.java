/*
 * Applies the reply to saving a device's room to the cache and the room list. It always dismisses
 * the loading dialog first. On success it shows a toast and, when both the home index and the
 * selected room index are set, marks the chosen room in the adapter and writes the room name and
 * ID onto the device in HomeCache, moving the device into the selected home if another home holds
 * it. A failed save shows a retry toast and logs the event's message.
 */
package unnamed;

import com.aliyun.alink.page.guide.GuideRoomSelectListActivity;
import com.aliyun.alink.page.devicedetail.data.DeviceInfo;
import com.aliyun.alink.page.guide.data.RoomDetail;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;

import java.util.List;

public class SaveRoomResultRunnable implements Runnable {
    final GuideRoomSelectListActivity activity;
    final GuideQueryServerEvent event;

    public SaveRoomResultRunnable(GuideRoomSelectListActivity activity, GuideQueryServerEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        // i is declared outside the loops, so its final value shows whether the device was found
        // in the selected home.
        int i;
        GuideRoomSelectListActivity.getLoadingDialog(this.activity).dismiss();
        if (this.event.getSaveRoomLocationInfoFlag()) {
            (new ToastHelper3()).toast(this.activity, "设置成功");
            // If either index is -1, all cache updates are skipped and control falls through to
            // the log below.
            if (GuideRoomSelectListActivity.getHomeIndex(this.activity) != -1 && GuideRoomSelectListActivity.getSelectIndex(this.activity) != -1) {
                GuideRoomSelectListActivity.getRoomAdapter(this.activity).setmSelectIndex(GuideRoomSelectListActivity.getSelectIndex(this.activity));
                GuideRoomSelectListActivity.getRoomAdapter(this.activity).notifyDataSetChanged();
                List<DeviceInfo> list = HomeCache.homeList.get(GuideRoomSelectListActivity.getHomeIndex(this.activity)).getDeviceList();
                // The first device in the selected home with a matching uuid takes the selected
                // display room's name and ID, and then the loop breaks with i below the list size.
                for (i = 0; i < list.size(); i++) {
                    if (list.get(i).getUuid().equals(GuideRoomSelectListActivity.getUuid(this.activity))) {
                        list.get(i).setRoomName(((RoomDetail) GuideRoomSelectListActivity.getDisplayRooms(this.activity).get(GuideRoomSelectListActivity.getSelectIndex(this.activity))).getName());
                        list.get(i).setRoomId(((RoomDetail) GuideRoomSelectListActivity.getDisplayRooms(this.activity).get(GuideRoomSelectListActivity.getSelectIndex(this.activity))).getRoomId());
                        GuideRoomSelectListActivity.logMessage(this.activity, "update device room info success i:" + i);
                        break;
                    }
                }
                // Device not in the selected home: move it there from whichever home holds it
                if (i == list.size()) {
                    // Reaching here with i equal to the list size means no match broke the loop;
                    // for example, a three-device home with no match ends with i at 3. i is then
                    // reused to walk every cached home, and homes with a null device list are
                    // skipped.
                    for (i = 0; i < HomeCache.homeList.size(); i++) {
                        List<DeviceInfo> otherList = HomeCache.homeList.get(i).getDeviceList();
                        if (otherList != null)
                            for (int j = 0; j < otherList.size(); j++) {
                                if (otherList.get(j).getUuid().equals(GuideRoomSelectListActivity.getUuid(this.activity))) {
                                    GuideRoomSelectListActivity.logMessage(this.activity, "m is:" + j);
                                    DeviceInfo deviceInfo = otherList.get(j);
                                    deviceInfo.setRoomId(((RoomDetail) GuideRoomSelectListActivity.getDisplayRooms(this.activity).get(GuideRoomSelectListActivity.getSelectIndex(this.activity))).getRoomId());
                                    deviceInfo.setRoomName(((RoomDetail) GuideRoomSelectListActivity.getDisplayRooms(this.activity).get(GuideRoomSelectListActivity.getSelectIndex(this.activity))).getName());
                                    // The matched device gets the selected room, is appended to
                                    // the selected home's device list, and is then removed from
                                    // the list it was found in.
                                    HomeCache.homeList.get(GuideRoomSelectListActivity.getHomeIndex(this.activity)).getDeviceList().add(deviceInfo);
                                    otherList.remove(j);
                                }
                            }
                    }
                }
                // This return keeps the invalid-index log below for the case where either index is
                // -1.
                return;
            }
            GuideRoomSelectListActivity.logMessage(this.activity, "index must not be -1, update cache home index failed:" + GuideRoomSelectListActivity.getHomeIndex(this.activity) + " mSelectRoomIndex:" + GuideRoomSelectListActivity.getSelectIndex(this.activity));
        } else {
            (new ToastHelper3()).toast(this.activity, "保存失败，请稍后重试！");
            // On failure, the adapter and the cache are left unchanged.
            GuideRoomSelectListActivity.logMessage(this.activity, "保存房间信息失败：" + this.event.getMsg());
        }
    }
}
