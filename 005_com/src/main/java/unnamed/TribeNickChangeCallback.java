package unnamed;

import android.content.ContentValues;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;
import com.pnf.dex2jar2;

/**
 * On success the new tribe nick is stored in the tribe object, the nick cache and the database.
 */
class TribeNickChangeCallback extends TribeManager.CallbackAdapter
{

	TribeNickChangeCallback(TribeManager manager, IWxCallback ywcallback, long tribeId, String nick, String userId, IWxCallback iwxcallback)
	{
		manager.super(ywcallback);
		tribeManager = manager;
		val$tribeId = tribeId;
		val$nick = nick;
		val$userId = userId;
		val$callback = iwxcallback;
	}

	@Override
	public void onSuccess(Object... aobj)
	{
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		Tribe emptytribe = (Tribe)tribeManager.getSingleTribe(val$tribeId);
		// A tribe that is not loaded is skipped here, but the cache and the row are still updated.
		if (emptytribe != null)
			emptytribe.setMyTribeNick(val$nick);
		ContentValues contentvalues = new ContentValues();
		if (tribeManager.tribeCache != null && tribeManager.tribeCache.getTribeNickCache() != null)
			tribeManager.tribeCache.getTribeNickCache().put(val$userId, val$nick);
		contentvalues.put("user_tribe_nick", val$nick);
		DataBaseUtils.updateValue(tribeManager.context, TribesConstract.a.a, val$userId, "tribe_id=? and user_id=?", new String[] {
			String.valueOf(val$tribeId), val$userId
		}, contentvalues);
		if (val$callback != null)
			val$callback.onSuccess(aobj);
		// The caller is notified before saveNewNick runs.
		if (tribeManager.tribeCache != null)
			tribeManager.tribeCache.saveNewNick(val$userId, val$tribeId, val$nick);
	}

	final TribeManager tribeManager;
	final IWxCallback val$callback;
	final String val$nick;
	final String val$userId;
	final long val$tribeId;
}
