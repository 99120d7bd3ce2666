/*
 * Applies a room-save result to the room-size screen and the shared home cache. It dismisses the
 * dialog the save click stored on the activity. On success it updates or appends the room in the
 * selected home's room list and assigns the device with the screen's UUID to that room. It then
 * finishes with result 1; on failure it shows a retry toast instead.
 */
package unnamed;

import com.aliyun.alink.page.guide.GuideSetRoomSizeActivity;
import com.aliyun.alink.page.devicedetail.data.DeviceInfo;
import com.aliyun.alink.page.guide.data.RoomDetail;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;

import java.util.List;

public class RoomSizeSaveResultRunnable implements Runnable{
	final GuideQueryServerEvent event;
	final GuideSetRoomSizeActivity activity;
	
	public RoomSizeSaveResultRunnable(GuideSetRoomSizeActivity activity, GuideQueryServerEvent event){
		this.activity = activity;
		this.event = event;
	}
	
	public void run() {
		activity.loadingDialog.dismiss();
		
		if(event.getSaveRoomLocationInfoFlag()){
			new ToastHelper3().toast(activity, "保存成功");
			if(GuideSetRoomSizeActivity.getHomeIndex(activity) != -1){
				List<RoomDetail> roomList = HomeCache.homeList.get(GuideSetRoomSizeActivity.getHomeIndex(activity)).getRoomList();
				// i ends equal to the size only when no room name matched, which triggers the
				// append below. For example, rooms [kitchen, bedroom] and the name study leave i
				// at 2.
				int i = 0;
				for(;i<roomList.size();i++){
					if(roomList.get(i).getName().equals(GuideSetRoomSizeActivity.getRoomName(activity))){
						roomList.get(i).setSize(GuideSetRoomSizeActivity.getSelectedSize(activity));
						roomList.get(i).setIsSetted(true);
						
						GuideSetRoomSizeActivity.logActivityMessage(activity, "update room info success i:" + i);
						break;
					}
				}
				
				if(i == roomList.size()){
					roomList.add(new RoomDetail(
							event.getRoomID(), 
							GuideSetRoomSizeActivity.getRoomName(activity), 
							GuideSetRoomSizeActivity.getSelectedSize(activity), 
							true));
					GuideSetRoomSizeActivity.logActivityMessage(activity, "update room info success - add i:" + i);
				}

				if(GuideSetRoomSizeActivity.getHomeIndex(activity) != -1){
					GuideSetRoomSizeActivity.logActivityMessage(activity, "update device room info");
					List<DeviceInfo> deviceList = 
						HomeCache.homeList.get(GuideSetRoomSizeActivity.getHomeIndex(activity)).getDeviceList();
					int k = 0;
					for(;k<deviceList.size();k++){
						if(deviceList.get(k).getUuid().equals(GuideSetRoomSizeActivity.getHomeUuid(activity))){
							deviceList.get(k).setRoomId(event.getRoomID());
							deviceList.get(k).setRoomName(GuideSetRoomSizeActivity.getRoomName(activity));
							break;
						}
					}
					
					// 设备不在当前家庭中时，从其他家庭移到当前家庭
					if(k == deviceList.size()){
						// This loop also visits the selected home, but that home holds no match,
						// since the search above found none there.
						for(int j = 0;j < HomeCache.homeList.size(); j++){
							deviceList = HomeCache.homeList.get(j).getDeviceList();
							if(deviceList == null){
								continue;
							}
							for(int m = 0; m < deviceList.size(); m++){
								if(deviceList.get(m).getUuid().equals(GuideSetRoomSizeActivity.getHomeUuid(activity))){
									DeviceInfo deviceInfo = deviceList.get(m);
									deviceInfo.setRoomId(event.getRoomID());
									deviceInfo.setRoomName(GuideSetRoomSizeActivity.getRoomName(activity));
									
									HomeCache.homeList.get(GuideSetRoomSizeActivity.getHomeIndex(activity))
										.getDeviceList().add(deviceInfo);
									deviceList.remove(m);
								}
							}
						
						}
					}
				}

				// Set only on this path. The back button finishes without a result, so the caller
				// can tell a save from a back press.
				activity.setResult(1);
				activity.finish();

				activity.overridePendingTransition(
						ResourceIds3.anim.finishEnter, 
						ResourceIds3.anim.finishExit);
			}else{
				// With no selected home, the cache stays unchanged and the screen stays open after
				// the success toast.
				GuideSetRoomSizeActivity.logActivityMessage(activity, "index must not be -1, update cache home index failed");
			}
		}else{
			new ToastHelper3().toast(activity, "保存失败，请稍后重试！");
			GuideSetRoomSizeActivity.logActivityMessage(activity, "保存房间信息失败："+event.getMsg());
		}
	}
}
