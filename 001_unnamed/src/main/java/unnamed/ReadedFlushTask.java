/*
 * Deferred task that, when run, calls d(manager) on the manager it was created with.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.message.MsgReadedHandlerMgr;

public class ReadedFlushTask implements Runnable {

	final MsgReadedHandlerMgr manager;

	public ReadedFlushTask(final MsgReadedHandlerMgr manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		MsgReadedHandlerMgr.d(manager);
	}

}
