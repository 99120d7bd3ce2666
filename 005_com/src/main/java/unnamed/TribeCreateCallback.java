/*
 * Handles a successful tribe-creation reply. It unpacks the response into a local Tribe whose id
 * and name come from the server and whose bulletin comes from the request. The current login user
 * is set as host and only member. The tribe is added through TribeManager.addTribe and then passed
 * to the optional result callback.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeRole;
import com.pnf.dex2jar2;

class TribeCreateCallback extends TribeManager.CallbackAdapter
{

	TribeCreateCallback(TribeManager manager, IWxCallback ywcallback, String bulletin, IWxCallback iwxcallback)
	{
		manager.super(ywcallback);
		tribeManager = manager;
		this.bulletin = bulletin;
		resultCallback = iwxcallback;
	}

	@Override
	public void onSuccess(Object... aobj)
	{
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		ImRspTribe imrsptribe = (ImRspTribe)aobj[0];
		CreateTribePacker tribecreateresponse = new CreateTribePacker();
		tribecreateresponse.unpackData(imrsptribe.getRspData());
		Tribe emptytribe = new Tribe();
		// The id and name are taken from the unpacked server reply, not from the request.
		emptytribe.setTribeId(tribecreateresponse.getTid());
		emptytribe.setTribeName(tribecreateresponse.getTribeName());
		emptytribe.setTribeBulletin(bulletin);
		emptytribe.setRole(YWTribeRole.TRIBE_HOST.description);
		emptytribe.setMsgRecType(2);
		emptytribe.setMemberCount(1);
		emptytribe.setMasterLongId(tribeManager.imContext.getLongLoginUserId());
		emptytribe.setMsgRecType(2);
		emptytribe.setAtFlag(1);
		// Stored before the caller is notified, so the caller can already find the tribe in the
		// manager.
		tribeManager.addTribe(emptytribe);
		if (resultCallback != null)
			resultCallback.onSuccess(new Object[] {
				emptytribe
			});
	}

	final TribeManager tribeManager;
	final String bulletin;
	final IWxCallback resultCallback;
}
