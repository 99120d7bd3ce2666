/*
 * Handles a tribe-detail reply. It merges the returned fields into the cached Tribe, or into a new
 * one with the requested id, then stores it in the cache and in the database row for the current
 * account. The caller gets the updated tribe on success, or an error when the reply is unusable.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspTribe;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;
import com.pnf.dex2jar2;

class TribeDetailCallback extends TribeManager.CallbackAdapter
{

	TribeDetailCallback(TribeManager manager, IWxCallback ywcallback, long tribeId, IWxCallback iwxcallback)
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
		// A response that is not exactly one ImRspTribe, or holds no tribe, is reported to the
		// caller callback as an error.
		if (aobj != null && aobj.length == 1 && (aobj[0] instanceof ImRspTribe))
		{
			ImRspTribe imrsptribe = (ImRspTribe)aobj[0];
			TribeInfoPacker tribersp = new TribeInfoPacker();
			tribersp.unpackData(imrsptribe.getRspData());
			// Logs the raw response data under the manager's tag before the tribe is read from it.
			LogUploader2.debug(TribeManager.TAG, (new StringBuilder()).append("getRspData:").append(imrsptribe.getRspData()).toString());
			TribeInfo tribedetail = tribersp.getTribe();
			if (tribedetail != null)
			{
				// Reusing the cached object keeps fields this reply does not carry, such as the
				// bulletin.
				Tribe emptytribe = tribeManager.tribeCache.getItem(tribeId);
				if (emptytribe == null)
				{
					emptytribe = new Tribe();
					emptytribe.setTribeId(tribeId);
				}
				emptytribe.setTribeName(tribedetail.getName());
				emptytribe.setRole(tribedetail.getRole());
				emptytribe.setMyTribeNick(tribedetail.getMyTribeNick());
				emptytribe.setTribeType(tribedetail.getTribeType());
				emptytribe.setCheckMode(tribedetail.getCheckMode());
				emptytribe.setAtFlag(tribedetail.getAtFlag());
				emptytribe.setMsgRecType(tribedetail.getRecvFlag());
				tribeManager.cacheTribe(emptytribe);
				// The row is written under the current account id, after the cache is updated.
				DataBaseUtils.replaceValue(tribeManager.context, TribesConstract.d.a, tribeManager.account.getID(), emptytribe.getContentValues());
				if (resultCallback != null)
					resultCallback.onSuccess(new Object[] {
						emptytribe
					});
				// Returning here skips the error report below, so the caller hears exactly one
				// outcome.
				return;
			}
		}
		if (resultCallback != null)
			resultCallback.onError(0, "tribe info unavailable");
	}

	final TribeManager tribeManager;
	final IWxCallback resultCallback;
	final long tribeId;
}
