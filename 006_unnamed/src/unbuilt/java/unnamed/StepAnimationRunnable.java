/*
 * Deferred start of the activity's step animation from fromValue to toValue, skipped when the
 * circle view no longer exists.
 */
package unnamed;

import com.aliyun.alink.page.health.services.walk.WalkRecordActivity;

public class StepAnimationRunnable implements Runnable {
	final WalkRecordActivity  activity ;
	final int fromValue;
	final int toValue;


	public StepAnimationRunnable(WalkRecordActivity activity1, int fromValue1, int toValue1) 
	{
		activity = activity1;
		fromValue = fromValue1;
		toValue = toValue1;
	}

	@Override
	public void run()
	{
		if(activity.mDataPanelCircleView != null)
			activity.stepAnimation(fromValue, toValue);
	}
}
