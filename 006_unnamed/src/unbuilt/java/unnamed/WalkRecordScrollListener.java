/*
 * Enables pull-to-refresh only when the scroll view has stopped at the very top and no refresh is
 * running. Top and bottom scroll events are ignored.
 */
package unnamed;

import com.aliyun.alink.page.health.services.walk.WalkRecordActivity;
import com.aliyun.alink.page.health.view.MyScrollView;

public class WalkRecordScrollListener implements MyScrollView.Scrollistener {
	final WalkRecordActivity  activity ;


	public WalkRecordScrollListener(WalkRecordActivity walkRecordActivity) {
		activity = walkRecordActivity;
	}

	@Override
	public void scrollTop()
	{

	}

	@Override
	public void scrollBottom()
	{

	}

	@Override
	public void scrollStop()
	{
		activity.mSwipeRefreshLayout.setEnabled(activity.mScrollView.getScrollY() == 0 && !( activity.isRefreshing));
	}
}
