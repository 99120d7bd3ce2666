/*
 * Updates the step ring fill and the step count text on each animation frame, or cancels the
 * animator once the ring view is gone.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.aliyun.alink.page.health.services.walk.WalkRecordActivity;

public class CircleAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
	final WalkRecordActivity  activity ;
	final ValueAnimator animator;
	final float maxValue;

	public CircleAnimationUpdater(WalkRecordActivity activity1, ValueAnimator valueAnimator, float max) 
	{
		activity = activity1;
		animator = valueAnimator;
		maxValue = max;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator instance)
	{
		if(activity.mDataPanelCircleView == null)
			animator.cancel();
		else
		{
			float animaTargetPercent = (Float) instance.getAnimatedValue();
			// The animated value is a step count, and dividing it by maxValue gives the ring
			// fraction, e.g. 4000 of 8000 is 0.5.
			float percent = animaTargetPercent / maxValue;
			activity.mDataPanelCircleView.setTargetPercent(percent);
			activity.mDataPanelCircleView.invalidate();

			// The cast truncates, so 4999.7 shows as 4999.
			String stepString = String.valueOf((int)animaTargetPercent);
			activity.mTopPanelText2.setText(stepString);
		}
	}
}
