package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.GuideSetRoomActivity;

public class SaveRoomClickListener implements View.OnClickListener{
	
	final GuideSetRoomActivity activity;
	
	public SaveRoomClickListener(GuideSetRoomActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// A fresh dialog is stored on every click, so the result handler dismisses the one shown
		// here.
		GuideSetRoomActivity.setLoadingDialog(activity, new LoadingDialog(activity));
		GuideSetRoomActivity.getLoadingDialog(activity).show();
		// Home id and location id are sent empty; the room name and size both come from the same
		// selected adapter index.
		GuideBusiness.getInstance(GuideSetRoomActivity.getPageContext(activity)).saveRoomInfo(
				"", 
				"", 
				GuideSetRoomActivity.getRoomNames(activity)[GuideSetRoomActivity.getRoomAdapter(activity).getSelectRoomIndex()], 
				GuideSetRoomActivity.getRoomSizes(activity)[GuideSetRoomActivity.getRoomAdapter(activity).getSelectRoomIndex()] + "", 
				GuideSetRoomActivity.getUuid(activity));
	}
}
