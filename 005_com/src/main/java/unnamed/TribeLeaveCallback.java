/*
 * After the server confirms that the user left, removes the tribe locally with quitTribe, then
 * forwards the raw reply to the optional result callback.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.pnf.dex2jar2;

class TribeLeaveCallback extends TribeManager.CallbackAdapter
{

	TribeLeaveCallback(TribeManager manager, IWxCallback ywcallback, long tribeId, IWxCallback iwxcallback)
	{
		manager.super(ywcallback);
		tribeManager = manager;
		this.tribeId = tribeId;
		resultCallback = iwxcallback;
	}

	@Override
	public void onSuccess(Object... aobj)
	{
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		tribeManager.quitTribe(tribeId);
		if (resultCallback != null)
			resultCallback.onSuccess(aobj);
	}

	final TribeManager tribeManager;
	final IWxCallback resultCallback;
	final long tribeId;
}
