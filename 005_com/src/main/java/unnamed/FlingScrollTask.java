/*
 * Timer task that turns a fling velocity into decaying scroll steps on a WheelView's totalScrollY
 * and posts a redraw through its handler after each step. Speed is capped at ±2000 on the first
 * run, moves velocity/100 pixels per run and loses 20 per run. Once its magnitude is 20 or less,
 * the task cancels itself and asks the wheel to snap to the nearest item.
 */
package unnamed;

import com.aliyun.alink.auikit.wheelview.lib.WheelView;

import java.util.TimerTask;

/**
 * Fling scrolling.
 */
public final class FlingScrollTask extends TimerTask {

	final WheelView wheelView;
	final float initialVelocity;

	/**
	 * 速率 px
	 */
	float currentVelocity;

	public FlingScrollTask(WheelView wheelView, float velocityY) {
		this.wheelView = wheelView;
		this.initialVelocity = velocityY;
		// MAX_VALUE marks the first run, when the clamped starting speed is seeded.
		currentVelocity = Integer.MAX_VALUE;
	}

	@Override
	public final void run() {

		// 理论上第一次执行run速率就是MAX_VALUE
		if (currentVelocity == Integer.MAX_VALUE) {
			if (Math.abs(initialVelocity) > 2000F)
			{
				if (initialVelocity > 0.0F) {
					currentVelocity = 2000F;
				} else {
					currentVelocity = -2000F; // 设置最大速率(上下),防止滑动过快
				}
			} else {
				currentVelocity = initialVelocity;
			}
		}

		if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20F) {
			wheelView.cancelFuture();
			// 2000: smooth scroll to the nearest item
			wheelView.handler.sendEmptyMessage(2000);
			return;
		}

		// 根据速率计算每次更新的距离 px
		int dy = (int) (currentVelocity * 10F / 1000);

		// 更新总的y轴
		wheelView.totalScrollY -= dy;

		if (!wheelView.isLoop) {
			float itemHeight = (wheelView.maxTextHeight * 2.35F);
			// 不循环 防止越界
			if (wheelView.totalScrollY <= (int) (-wheelView.initPosition * itemHeight)) {
				// At an end of a non-looping wheel the position is clamped and the speed set to 40
				// pointing back, which the decrement below cuts to 20, so the next run stops and
				// snaps.
				currentVelocity = 40F;
				wheelView.totalScrollY = (int) (-wheelView.initPosition * itemHeight);
			} else if (wheelView.totalScrollY >= (int) ((wheelView
					.getItemsCount() - 1 - wheelView.initPosition) * itemHeight)) {
				wheelView.totalScrollY = (int) ((wheelView.getItemsCount() - 1 - wheelView.initPosition) * itemHeight);
				currentVelocity = -40F;
			}
		}

		// 更新速率
		if (currentVelocity < 0.0F) {
			currentVelocity = currentVelocity + 20F;
		} else {
			currentVelocity = currentVelocity - 20F;
		}

		// 1000: redraw
		wheelView.handler.sendEmptyMessage(1000);
	}

}
