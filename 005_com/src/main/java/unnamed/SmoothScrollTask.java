/*
 * Timer task that eases a WheelView's totalScrollY by initialDistance pixels, moving a tenth of
 * the remaining distance per run and always at least one pixel. When one pixel or less remains, it
 * clamps a non-looping wheel to its first or last item, cancels itself and asks the wheel to
 * report the selected item.
 */
package unnamed;

import com.aliyun.alink.auikit.wheelview.lib.WheelView;

import java.util.TimerTask;

/**
 * Smooth scrolling the wheelview.
 */
public final class SmoothScrollTask extends TimerTask {
	final WheelView wheelView;
	
	/**
	 * The distance between y and y0. (dy = y0 - y)
	 */
	int initialDistance;
	int remainingDistance;
	
	int stepSize;

	public SmoothScrollTask(WheelView wheelView, int initialDistance)
	{
		this.wheelView = wheelView;
		this.initialDistance = initialDistance;
		// MAX_VALUE marks the first run, when remainingDistance is seeded from initialDistance.
		this.remainingDistance = Integer.MAX_VALUE;
		this.stepSize = 0;
	}

	@Override
	public final void run() {

		if(remainingDistance == Integer.MAX_VALUE)
		{
			remainingDistance = initialDistance;
		}
		
		// e.g. 50 remaining gives a step of 5, then 4 from 45 * 0.1; once the tenth truncates to 0
		// the step becomes ±1, so the distance still reaches the stop range.
		stepSize = (int)(remainingDistance * 0.1F);

		// 至少要滚动一个像素
		if(stepSize == 0)
		{
			if(remainingDistance < 0)
			{
				stepSize = -1;
			}
			else
			{
				stepSize = 1;
			}
		}

		// 区间坐标不足一个像素,终止
		if (Math.abs(remainingDistance) <= 1) {
			if(!wheelView.isLoop)
			{
				// 不循环 防止越界
				float itemHeight = (wheelView.maxTextHeight * 2.35F);
				// Bounds are measured from initPosition, with itemHeight taken as 2.35 times
				// maxTextHeight: -initPosition * itemHeight shows the first item and (count - 1 -
				// initPosition) * itemHeight shows the last.
				if (wheelView.totalScrollY <= (int) (-wheelView.initPosition * itemHeight))
				{
					// totalScrollY = 0 表示选中的元素是 initPosition 位置
					wheelView.totalScrollY = (int) (-wheelView.initPosition * itemHeight);
					wheelView.handler.sendEmptyMessage(1000);
				}
				else if (wheelView.totalScrollY >= (int) ((wheelView.getItemsCount() - 1 - wheelView.initPosition)  * itemHeight))
				{
					// 如果有10个选项,那么最后一个选项的索引是9,所以总的可滚动次数是9
					wheelView.totalScrollY = (int) ((wheelView.getItemsCount() - 1 - wheelView.initPosition)  * itemHeight);
					wheelView.handler.sendEmptyMessage(1000);
				}
			}
			wheelView.cancelFuture();
			// 3000: item selected
			wheelView.handler.sendEmptyMessage(3000);
		} else {
			wheelView.totalScrollY = wheelView.totalScrollY + stepSize;
			// 1000: redraw
			wheelView.handler.sendEmptyMessage(1000);
			remainingDistance -= stepSize;
		}
	}
}
