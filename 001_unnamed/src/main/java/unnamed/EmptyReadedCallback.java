/*
 * Implements IWxCallback with all three methods empty, so success results, progress updates and
 * errors all pass without any effect.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.presenter.message.MsgReadedHandlerMgr;

public class EmptyReadedCallback implements IWxCallback {

	final MsgReadedHandlerMgr manager;

	/**
	 * The manager reference is only stored; none of the callback methods read it.
	 */
	public EmptyReadedCallback(final MsgReadedHandlerMgr manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(Object... result) {

	}

	@Override
	public void onProgress(int progress) {

	}

	@Override
	public void onError(int errCode, String desc) {

	}

}
