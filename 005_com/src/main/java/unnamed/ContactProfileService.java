/*
 * Holds three developer-supplied contact callbacks in plain private fields: profile, cross-account
 * profile and head click. Each setter replaces the earlier value, and each getter returns null
 * until its setter has run. The plain and getDeveloperDefine getters read the same field, so both
 * return whatever was set last. Subclasses still supply the contact cache, the asynchronous sync
 * of database contacts into cache and database, the loading of contact info by user id, and the
 * rest of ContactService's abstract methods.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactHeadClickCallback;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.contact.IYWDBContact;

import java.util.List;

public abstract class ContactProfileService extends ContactService{

	private IYWContactProfileCallback contactProfileCallback;
	private IYWCrossContactProfileCallback crossContactProfileCallback;
	private IYWContactHeadClickCallback contactHeadClickCallback;

    @Override
    public IYWContactProfileCallback getContactProfileCallback() {
        return contactProfileCallback;
    }

	/**
	 * Reads the same field as getContactProfileCallback, so this class makes no distinction
	 * between the two.
	 */
	@Override
	public IYWContactProfileCallback getDeveloperDefineContactProfileCallback() {
		return contactProfileCallback;
	}

	@Override
    public void setContactProfileCallback(IYWContactProfileCallback callback) {
        this.contactProfileCallback = callback;
    }

    @Override
    public IYWCrossContactProfileCallback getCrossContactProfileCallback() {
        return crossContactProfileCallback;
    }

	@Override
	public IYWCrossContactProfileCallback getDeveloperDefineCrossContactProfileCallback() {
		return crossContactProfileCallback;
	}

	@Override
    public void setCrossContactProfileCallback(IYWCrossContactProfileCallback callback) {
        this.crossContactProfileCallback = callback;
    }

    @Override
    public IYWContactHeadClickCallback getContactHeadClickCallback() {
        return contactHeadClickCallback;
    }
    
    @Override
    public void setContactHeadClickCallback(IYWContactHeadClickCallback callback) {
		this.contactHeadClickCallback = callback;
	}

	/**
	 * Left to subclasses; nothing here creates or stores a ContactCache.
	 */
	public abstract ContactCache getContactsCache();
	
    @Override
    public abstract void asynchronousSyncContactsToCacheAndDB(List<IYWDBContact> wangxinContacts, IWxCallback callback);
    
    /**
     * Unlike the sync above, this is declared only in this class and not in ContactService.
     */
    public abstract void loadContactInfo(List<String> userId, IWxCallback callback);
}
