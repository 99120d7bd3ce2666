/*
 * Save button on the room-size screen. It checks that a home is selected and has a location ID. It
 * then shows a loading dialog, kept on the activity for the result handler to dismiss, and sends
 * the room ID, name, selected size and device UUID.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.guide.GuideSetRoomSizeActivity;

public class RoomSizeSaveClickListener implements View.OnClickListener{
	final GuideSetRoomSizeActivity activity;
	
	public RoomSizeSaveClickListener(GuideSetRoomSizeActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// An index of -1 or an empty location ID stops here with an error toast, before any dialog
		// or request.
		if(GuideSetRoomSizeActivity.getHomeIndex(activity) == -1){
			GuideSetRoomSizeActivity.logActivityMessage(activity, "home index can not be -1");
			new ToastHelper3().toast(activity, "家庭地址信息失败，请重试！");
			return;
		}
		
		String locationId = HomeCache.homeList.get(GuideSetRoomSizeActivity.getHomeIndex(activity)).getLocationID();
		if(TextUtils.isEmpty(locationId)){
			GuideSetRoomSizeActivity.logActivityMessage(activity, "location id can not be null");
			new ToastHelper3().toast(activity, "家庭地址信息失败，请重试！");
			return;
		}
		
		activity.loadingDialog = new LoadingDialog(activity);
		activity.loadingDialog.show();
		GuideBusiness.getInstance(GuideSetRoomSizeActivity.getChannelIdOf(activity)).saveRoomInfo(
				GuideSetRoomSizeActivity.getRoomId(activity),
				locationId, 
				GuideSetRoomSizeActivity.getRoomName(activity), 
				GuideSetRoomSizeActivity.getSelectedSize(activity) + "", 
				GuideSetRoomSizeActivity.getHomeUuid(activity));
	}
}
