/*
 * After a tag save, opens the room-info page with the home ID taken from the save result and the
 * device UUID. It then finishes the tag screen so back does not return to it.
 */
package unnamed;

import android.content.Intent;

import com.aliyun.alink.page.guide.GuideRoomActivity;
import com.aliyun.alink.page.guide.GuideTagActivity;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;

public class TagSaveResultRunnable implements Runnable{
	
	final GuideTagActivity activity;
	final GuideQueryServerEvent event;
	
	public TagSaveResultRunnable(GuideTagActivity activity, GuideQueryServerEvent event){
		this.activity = activity;
		this.event = event;
	}
	
	public void run() {
		// 跳到房间信息采集页面
		Intent intent = new Intent(activity, GuideRoomActivity.class);
		GuideTagActivity.logActivityMessage(activity, "home id:" + event.getHomeID());
		// GUIDE_HOME_ID and uuid are the same parameter names that GuideLoadCallback puts on guide
		// page URLs.
		intent.putExtra("GUIDE_HOME_ID", event.getHomeID());
		intent.putExtra("uuid", GuideTagActivity.getHomeUuid(activity));
		activity.startActivity(intent);
		activity.finish();
	}
}
