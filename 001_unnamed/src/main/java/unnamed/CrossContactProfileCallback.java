/*
 * Looks up a cached user by both app key and user ID through IMProfileCacheUtil.b and wraps the
 * show name and avatar path in a UserInfo, or returns null when nothing is cached. It supplies no
 * profile activity Intent, and updateContactInfo does nothing.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.gingko.presenter.contact.IMProfileCacheUtil;
import com.alibaba.mobileim.lib.model.contact.Contact;

public class CrossContactProfileCallback implements IYWCrossContactProfileCallback {
	final IMProfileCacheUtil profileUtil;
	
	public CrossContactProfileCallback(IMProfileCacheUtil profileUtil) {
		this.profileUtil = profileUtil;
	}
	
	@Override
	public IYWContact onFetchContactInfo(String userId, String appKey) {
		final CasUser user = IMProfileCacheUtil.b(profileUtil, appKey, userId);
		if (user != null) {
			return (new IMProfileCacheUtil.UserInfo(user.showName, user.avatarPath));
		}
		return null;
	}

	@Override
	public Intent onShowProfileActivity(String userId, String appKey) {
		return null;
	}

	@Override
	public void updateContactInfo(Contact contact) {
	}

}
