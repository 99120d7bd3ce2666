/*
 * Applies the result of a multi-profile fetch to IMProfileCacheUtil's cache. On success each
 * returned CasUser updates its entry, which is saved, announced as a profile update and recorded
 * in fetchedIds. Requested IDs that did not come back have their entry's h set to 5 unless it is
 * already 3. On error every requested entry not at 3 gets 4. Results, errors and progress are then
 * passed to the optional wrapped callback.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.presenter.contact.IMProfileCacheUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class BatchProfileFetchCallback implements IWxCallback {
	final IMProfileCacheUtil profileUtil;
	final String appKey;
	final HashSet fetchedIds;
	final List requestedIds;
	final IWxCallback callback;
	
	public BatchProfileFetchCallback(IMProfileCacheUtil profileUtil, String appKey, HashSet fetchedIds, List requestedIds, IWxCallback callback) {
		this.profileUtil = profileUtil;
		this.appKey = appKey;
		this.fetchedIds = fetchedIds;
		this.requestedIds = requestedIds;
		this.callback = callback;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object... result) {
		// result[0] must be a List of CasUser; an empty result array throws here.
		final List<CasUser> casUserList = (List<CasUser>) result[0];
		for (CasUser casUser : casUserList) {
			IMProfileCacheUtil.a profile = IMProfileCacheUtil.a(profileUtil, appKey, casUser.userId);
			profile.updateValue(casUser);
			profile.h = 3;
			Logger3.logDebug("IMProfileCacheUtil", "fetchUserProfile success notifyContactProfileUpdate");
			IMProfileCacheUtil.a(profileUtil).updateProfileInfo(appKey, profile);
			IMProfileCacheUtil.a(profileUtil).notifyContactProfileUpdate(casUser.userId, appKey);
			// fetchedIds is supplied by the caller, so IDs already in it from earlier use also
			// count as fetched in the check below.
			fetchedIds.add(casUser.userId);
		} 
		final Iterator<String> it = requestedIds.iterator();
		while (it.hasNext()) {
			final String id = it.next();
			if (!fetchedIds.contains(id)) {
				IMProfileCacheUtil.a profile = IMProfileCacheUtil.a(profileUtil, appKey, id);
				// An entry already at 3 is never lowered.
				if (profile.h != 3) {
					profile.h = 5;
				}
			}
		}
		if (callback != null) {
			// The callback receives only the returned users, not the requested IDs that were
			// missing.
			callback.onSuccess(casUserList);
		}
	}

    @SuppressWarnings("unchecked")
    @Override
    public void onError(int errCode, String desc) {
    		final Iterator<String> it = requestedIds.iterator();
    		while (it.hasNext()) {
    			final String id = it.next();
    			IMProfileCacheUtil.a profile = IMProfileCacheUtil.a(profileUtil, appKey, id);
    			if (profile.h != 3) {
    				profile.h = 4;
    			}
    		}
    		if (callback != null) {
				callback.onError(errCode, desc);
			}
    }

    @Override
    public void onProgress(int progress) {
    		if (callback != null) {
				callback.onProgress(progress);
			}
    		
    }
}
