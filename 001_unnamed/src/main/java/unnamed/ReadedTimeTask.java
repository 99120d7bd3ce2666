package unnamed;

import com.alibaba.mobileim.channel.message.ReadTimeItem;
import com.alibaba.mobileim.lib.presenter.message.MsgReadedHandlerMgr;

/**
 * Deferred task that passes the single ReadTimeItem captured at construction to a(manager, item)
 * when it runs.
 */
public class ReadedTimeTask implements Runnable {

	final MsgReadedHandlerMgr manager;
	final ReadTimeItem item;

	public ReadedTimeTask(final MsgReadedHandlerMgr manager, final ReadTimeItem item) {
		this.manager = manager;
		this.item = item;
	}

	@Override
	public void run() {
		MsgReadedHandlerMgr.a(manager, item);
	}

}
