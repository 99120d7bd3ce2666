/*
 * Grows the walk chart bars on each animation frame. Every bar in the working list is raised to
 * the animator's current value, capped at its own target, and the list is then pushed back to the
 * chart. The animator is cancelled once the activity's chart view is gone.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.aliyun.alink.page.health.services.walk.WalkRecordActivity;
import com.aliyun.alink.page.health.view.charts.AbsPartsChartView;

import java.util.List;

public class ChartAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
	final WalkRecordActivity   activity;
	final ValueAnimator animator;
	final List targetBars;
	final List currentBars;

	public ChartAnimationUpdater(WalkRecordActivity activity1, ValueAnimator valueAnimator, List datas, List chartDatas) 
	{
		activity = activity1;
		animator = valueAnimator;
		targetBars = datas;
		currentBars = chartDatas;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator instance)
	{
		if(activity.mWalkPanelChartView == null)
			animator.cancel();
		else
		{
			Float value = (Float) instance.getAnimatedValue();

			// Both lists are read by the same index, so currentBars must hold at least as many
			// items as targetBars.
			for (int i = 0, len = targetBars.size(); i < len; i++) 
			{
				AbsPartsChartView.ChartItem targetItem = (AbsPartsChartView.ChartItem) targetBars.get(i);
				AbsPartsChartView.ChartItem animatorItem = (AbsPartsChartView.ChartItem) currentBars.get(i);

				// Example: a frame value of 500 with targets 300 and 800 gives bars of 300 and
				// 500.
				if (value >= targetItem.value) 
					animatorItem.value = (targetItem.value);
				else
					animatorItem.value = (value);
			}
			activity.mWalkPanelChartView.setDatas(currentBars);
		}
	}
}
