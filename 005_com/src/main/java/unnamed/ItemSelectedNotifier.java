package unnamed;

import com.aliyun.alink.auikit.wheelview.lib.WheelView;

/**
 * Block item selected callback.
 */
public final class ItemSelectedNotifier implements Runnable {

	final WheelView wheelView;

	/**
	 * Constructor
	 *
	 * @param wheelView
	 *		the current wheelview
	 */
	public ItemSelectedNotifier(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public final void run() {
		// onItemSelectedListener has to be set before this runs; it receives getCurrentItem().
		this.wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
	}

}
