/*
 * Save button on the tag screen. It stores and shows a loading dialog on the activity, then sends
 * the home ID, current location, selected tags and device UUID in one save request.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.guide.GuideTagActivity;

public class TagSaveClickListener implements View.OnClickListener{
	
	final GuideTagActivity activity;
	
	public TagSaveClickListener(GuideTagActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		GuideTagActivity.setLoadingDialog(activity, new LoadingDialog(activity));
		GuideTagActivity.getLoadingDialog(activity).show();
		
		GuideBusiness.getInstance(GuideTagActivity.getChannelIdOf(activity)).saveHomeLoacationAndTagInfo(
				GuideTagActivity.getHomeId(activity), 
				GuideTagActivity.getCurrentLocation(activity), 
				GuideTagActivity.getTagAdapter(activity).getSelectTagList(),GuideTagActivity.getHomeUuid(activity));
	}
}
