/*
 * Runs on a schedule until the app is in the foreground, then stops posting itself and asks the
 * manager to start the asynchronous cloud message fetch.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.message.MsgReadedHandlerMgr;
import com.alibaba.wxlib.util.SysUtil;

public class CloudMessagePoller implements Runnable {

	final MsgReadedHandlerMgr manager;

	public CloudMessagePoller(final MsgReadedHandlerMgr manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (SysUtil.isForeground()) {
			MsgReadedHandlerMgr.e(manager).removeCallbacks(this);
			manager.asyncCloudMessages();
		} else {
			// In the background it reposts itself on e(manager) with a delay of 5000, so it keeps
			// retrying until SysUtil reports foreground.
			MsgReadedHandlerMgr.e(manager).postDelayed(this, 5000);
		}
	}

}
