/*
 * Applies a confirmed tribe edit locally. Only a non-empty name, a non-empty bulletin, or a check
 * mode other than -1 changes the tribe, and the tribe is saved only when at least one of them did.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.pnf.dex2jar2;

class TribeInfoEditCallback extends TribeManager.CallbackAdapter
{

	TribeInfoEditCallback(TribeManager manager, IWxCallback ywcallback, long tribeId, String name, String bulletin, int checkMode, IWxCallback iwxcallback)
	{
		manager.super(ywcallback);
		tribeManager = manager;
		this.tribeId = tribeId;
		this.name = name;
		this.bulletin = bulletin;
		this.checkMode = checkMode;
		resultCallback = iwxcallback;
	}

	@Override
	public void onSuccess(Object... aobj)
	{
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		// Records whether any field changed. With name "A", an empty bulletin and checkMode -1,
		// only the name is set, the flag becomes true and the tribe is saved.
		boolean flag = false;
		Tribe emptytribe = (Tribe)tribeManager.getSingleTribe(tribeId);
		if (emptytribe == null)
		{
			emptytribe = new Tribe();
			emptytribe.setTribeId(tribeId);
		}
		if (!TextUtils.isEmpty(name))
		{
			emptytribe.setTribeName(name);
			flag = true;
		}
		boolean flag1 = flag;
		if (!TextUtils.isEmpty(bulletin))
		{
			emptytribe.setTribeBulletin(bulletin);
			flag1 = true;
		}
		// -1 means the check mode is left unchanged
		if (checkMode != -1)
		{
			emptytribe.setCheckMode(checkMode);
			flag1 = true;
		}
		if (flag1)
			tribeManager.saveTribe(emptytribe);
		// The caller gets the tribe even when nothing changed and nothing was saved.
		if (resultCallback != null)
			resultCallback.onSuccess(new Object[] {
				emptytribe
			});
	}

	final TribeManager tribeManager;
	final IWxCallback resultCallback;
	final String bulletin;
	final int checkMode;
	final String name;
	final long tribeId;
}
