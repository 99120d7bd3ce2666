/*
 * Applies a confirmed change of a member's tribe nickname. It updates the cached tribe if one is
 * found, the nick cache, the member's database row for the current account, and the nick stored
 * through saveNewNick. The raw reply is passed to the optional result callback before saveNewNick
 * runs.
 */
package unnamed;

import android.content.ContentValues;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;
import com.pnf.dex2jar2;

class TribeNickChangeCallback extends TribeManager.CallbackAdapter
{

	TribeNickChangeCallback(TribeManager manager, IWxCallback ywcallback, long tribeId, String nick, String userId, IWxCallback iwxcallback)
	{
		manager.super(ywcallback);
		tribeManager = manager;
		this.tribeId = tribeId;
		this.nick = nick;
		this.userId = userId;
		resultCallback = iwxcallback;
	}

	@Override
	public void onSuccess(Object... aobj)
	{
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		Tribe emptytribe = (Tribe)tribeManager.getSingleTribe(tribeId);
		// The local copy is changed only when the manager already knows this tribe.
		if (emptytribe != null)
			emptytribe.setMyTribeNick(nick);
		ContentValues contentvalues = new ContentValues();
		if (tribeManager.tribeCache != null && tribeManager.tribeCache.getTribeNickCache() != null)
			tribeManager.tribeCache.getTribeNickCache().put(userId, nick);
		contentvalues.put("user_tribe_nick", nick);
		// Only the nickname column of the row matching this tribe and user is updated.
		DataBaseUtils.updateValue(tribeManager.context, TribesConstract.a.a, tribeManager.account.getID(), "tribe_id=? and user_id=?", new String[] {
			String.valueOf(tribeId), userId
		}, contentvalues);
		if (resultCallback != null)
			resultCallback.onSuccess(aobj);
		// Runs after the caller has been notified, so the caller is notified before this last
		// update.
		if (tribeManager.tribeCache != null)
			tribeManager.tribeCache.saveNewNick(userId, tribeId, nick);
	}

	final TribeManager tribeManager;
	final IWxCallback resultCallback;
	final String nick;
	final String userId;
	final long tribeId;
}
