/*
 * Save button on the room-setting screen: shows a saving dialog and sends one save request. It
 * passes empty room and location IDs, the name and size read at the adapter's selected index from
 * parallel arrays, and the device UUID.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.GuideSetRoomActivity;

public class SaveRoomClickListener implements View.OnClickListener{
	
	final GuideSetRoomActivity activity;
	
	public SaveRoomClickListener(GuideSetRoomActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		GuideSetRoomActivity.setSavingDialog(activity, new LoadingDialog(activity));
		GuideSetRoomActivity.getSavingDialog(activity).show();
		GuideBusiness.getInstance(GuideSetRoomActivity.getChannelIdOf(activity)).saveRoomInfo(
				"", 
				"", 
				GuideSetRoomActivity.getRoomNames(activity)[GuideSetRoomActivity.getRoomAdapter(activity).getSelectRoomIndex()], 
				GuideSetRoomActivity.getRoomSizes(activity)[GuideSetRoomActivity.getRoomAdapter(activity).getSelectRoomIndex()] + "", 
				GuideSetRoomActivity.getHomeUuid(activity));
	}
}
