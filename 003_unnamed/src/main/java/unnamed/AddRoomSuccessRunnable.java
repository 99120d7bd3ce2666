/*
 * Shows an "added successfully" toast on the room-setting screen, then finishes that activity to
 * close it.
 */
package unnamed;

import com.aliyun.alink.page.guide.GuideSetRoomActivity;

public class AddRoomSuccessRunnable implements Runnable{
	
	final GuideSetRoomActivity activity;
	
	public AddRoomSuccessRunnable(GuideSetRoomActivity activity){
		this.activity = activity;
	}
	
	public void run() {
		new ToastHelper3().toast(activity, "添加成功！");
		activity.finish();
	}

}
