/*
 * Applies the result of fetching one profile to its cache entry. On a non-empty reply the first
 * CasUser updates the entry and h becomes 3, after which the entry is saved and announced as a
 * profile update for this user ID and app key. A null or empty list sets h to 5 and an error sets
 * it to 4, leaving the rest of the entry untouched.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.YWAppContactImpl;
import com.alibaba.mobileim.gingko.presenter.contact.IMProfileCacheUtil;

import java.util.List;

public class ProfileFetchCallback3 implements IWxCallback {
	final IMProfileCacheUtil profileUtil;
	final IMProfileCacheUtil.a profile;
	final String userId;
	final String appKey;
	
	public ProfileFetchCallback3(IMProfileCacheUtil profileUtil, IMProfileCacheUtil.a profile, String userId, String appKey) {
		this.profileUtil = profileUtil;
		this.profile = profile;
		
		this.userId = userId;
		this.appKey = appKey;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object... result) {
		// result[0] must be a List of CasUser, though the list itself may be null.
		List<CasUser> profileList = ((List<CasUser>) result[0]);
		if (profileList != null && !profileList.isEmpty()) {
			CasUser newInfo = profileList.get(0);
			profile.updateValue(newInfo);
			profile.h = 3;
			Logger3.logDebug("IMProfileCacheUtil", "fetchUserProfile success notifyContactProfileUpdate");
			final YWAppContactImpl contact = new YWAppContactImpl(new YWAppContactImpl.a(userId, appKey));
			contact.setShowName(profile.b);
			
			IMProfileCacheUtil.a(profileUtil).updateProfileInfo(appKey, profile);
			IMProfileCacheUtil.a(profileUtil).notifyContactProfileUpdate(userId, appKey);
		}
		else {
			profile.h = 5;
		}
	}

    @Override
    public void onError(int errCode, String desc) {
		// Overwrites h even when it is 3, unlike BatchProfileFetchCallback, which keeps 3.
		profile.h = 4;		
    }

    @Override
    public void onProgress(int progress) {
    }
}
