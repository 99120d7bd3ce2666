/*
 * Supplies display info for a contact from the profile cache. onFetchContactInfo looks the user up
 * through IMProfileCacheUtil.b, passing the result of the one-argument b as the second argument.
 * It wraps the show name and avatar path in a UserInfo, or returns null when nothing is found; no
 * profile activity Intent is supplied.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.gingko.presenter.contact.IMProfileCacheUtil;

public class ContactProfileCallback3 implements IYWContactProfileCallback {
	final IMProfileCacheUtil profileUtil;
	
	public ContactProfileCallback3(IMProfileCacheUtil profileUtil) {
		this.profileUtil = profileUtil;
	}

	@Override
	public IYWContact onFetchContactInfo(String userId) {
		final CasUser user = IMProfileCacheUtil.b(profileUtil, IMProfileCacheUtil.b(profileUtil), userId);
		if (user != null) {
			return (new IMProfileCacheUtil.UserInfo(user.showName, user.avatarPath));
		}
		return null;
	}

	@Override
	public Intent onShowProfileActivity(String userId) {
		return null;
	}

}
