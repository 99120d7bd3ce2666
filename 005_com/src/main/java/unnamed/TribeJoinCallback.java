/*
 * After a successful join, adds a local Tribe entry for the joined id and forwards the raw reply
 * to the optional result callback.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.pnf.dex2jar2;

class TribeJoinCallback extends TribeManager.CallbackAdapter
{

	TribeJoinCallback(TribeManager manager, IWxCallback ywcallback, long tribeId, IWxCallback iwxcallback)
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
		// Only the id and two default settings are filled in; name and role stay unset until
		// details are fetched.
		Tribe emptytribe = new Tribe();
		emptytribe.setTribeId(tribeId);
		emptytribe.setMsgRecType(2);
		emptytribe.setAtFlag(1);
		tribeManager.addTribe(emptytribe);
		if (resultCallback != null)
			resultCallback.onSuccess(aobj);
	}

	final TribeManager tribeManager;
	final IWxCallback resultCallback;
	final long tribeId;
}
