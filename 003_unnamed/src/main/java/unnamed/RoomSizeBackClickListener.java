/*
 * Back button on the room-size screen: finishes the activity, then applies the closing animations,
 * which must follow finish to take effect.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.GuideSetRoomSizeActivity;

public class RoomSizeBackClickListener implements View.OnClickListener{
	final GuideSetRoomSizeActivity activity;
	
	public RoomSizeBackClickListener(GuideSetRoomSizeActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.finish();
		
		activity.overridePendingTransition(
				ResourceIds3.anim.finishEnter, 
				ResourceIds3.anim.finishExit);
	}
	
}
