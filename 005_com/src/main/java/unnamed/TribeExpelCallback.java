/*
 * After the server confirms that a member was removed from a tribe, deletes that member's row for
 * the current account and passes the raw reply to the callback.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;
import com.pnf.dex2jar2;

class TribeExpelCallback extends TribeManager.CallbackAdapter
{

	TribeExpelCallback(TribeManager manager, IWxCallback ywcallback, long tribeId, String userId)
	{
		manager.super(ywcallback);
		tribeManager = manager;
		this.tribeId = tribeId;
		this.userId = userId;
	}

	@Override
	public void onSuccess(Object... aobj)
	{
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		// The tribe id is turned into a string for the selection arguments; only rows matching
		// both the tribe and the user are deleted.
		DataBaseUtils.deleteValue(tribeManager.context, TribesConstract.a.a, tribeManager.account.getID(), "tribe_id=? and user_id=?", new String[] {
			(new StringBuilder()).append(tribeId).append("").toString(), userId
		});
		if (callback != null)
			callback.onSuccess(aobj);
	}

	final TribeManager tribeManager;
	final String userId;
	final long tribeId;
}
