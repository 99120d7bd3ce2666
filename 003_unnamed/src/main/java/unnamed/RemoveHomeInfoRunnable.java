/*
 * Applies a home-removal result on the home-list screen by first closing the loading dialog. When
 * removal succeeded, it drops the pending entry from the shared home cache and refreshes the list.
 */
package unnamed;

import com.aliyun.alink.page.guide.GuideSelectHomeListActivity;
import com.aliyun.alink.page.guide.event.RemoveHomeInfoEvent;

public class RemoveHomeInfoRunnable implements Runnable{
	
	final GuideSelectHomeListActivity activity;
	final RemoveHomeInfoEvent event;
		
	public RemoveHomeInfoRunnable(GuideSelectHomeListActivity activity, RemoveHomeInfoEvent event){
		this.activity = activity;
		this.event = event;
	}
	
	public void run() {
		activity.loadingDialog.dismiss();
		if(event.isRemoveFlag()){
			new ToastHelper3().toast(activity, "删除成功"); 
			// -1 means no removal is pending. Resetting it afterwards keeps a later event from
			// removing a second entry.
			if(GuideSelectHomeListActivity.getPendingIndex(activity) != -1){
				HomeCache.homeList.remove(GuideSelectHomeListActivity.getPendingIndex(activity));
				// 重置为-1
				GuideSelectHomeListActivity.setPendingIndex(activity, -1);
			}
			GuideSelectHomeListActivity.refreshAddresses(activity);
			GuideSelectHomeListActivity.getHomeListAdapter(activity).notifyDataSetChanged();
		}
	}

}
