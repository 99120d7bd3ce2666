/*
 * Reconciles the cached friend entries with a full list of database contacts and persists them.
 * Each incoming contact is looked up or created in the cache under an ID made of its app key
 * prefix and user ID, and set to type 1. Cached type-1 entries whose ID was not in the incoming
 * list lose their conversation and are set to type 0. Every entry that was type 1 when reached,
 * including ones just set to 0, is written to the database in one replace call. Map hash codes
 * taken before and after decide whether ContactSyncDoneRunnable also signals a change.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWDBContact;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;
import com.alibaba.mobileim.lib.presenter.conversation.IConversationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ContactSyncRunnable implements Runnable {
	final ContactManagerImpl2 manager;
	final List contacts;
	final IWxCallback callback;
	
	ContactSyncRunnable(ContactManagerImpl2 manager, List contacts, IWxCallback callback) {
		this.manager = manager;
		this.contacts = contacts;
		this.callback = callback;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		List<String> contactList = new ArrayList<String>();
		// Works on a copy of the caller's list; every element must be an IYWDBContact.
		final List<IYWDBContact> friends = new ArrayList<IYWDBContact>(contacts);
		final int friendnum = friends.size();
		final ContactManager contactsCache = manager.account.getContactManager().getContactsCache();
		
		// Snapshots of the three map hash codes. Map.hashCode sums the entry hashes, so it moves
		// when keys or values change, though different contents can in rare cases give the same
		// sum.
		int friendHashCode  = contactsCache.getFriendsMaps().hashCode();
		int strangerHashCode = contactsCache.getStrangersMaps().hashCode();
		int blackHashCode = contactsCache.getBlacksMaps().hashCode();
		for (int j = 0; j < friendnum; ++j) {
			final IYWDBContact contactDb = friends.get(j);
			final String prefix = AppKeyUtil.getPrefix(contactDb.getAppKey());
			// For example prefix "P" and user ID "u1" give "Pu1"; the same ID is matched against
			// the friends map keys and used as the conversation ID.
			String cvsId = new StringBuilder(prefix).append(contactDb.getUserId()).toString();
			if (contactDb == null || cvsId == null) {	
				continue;
			}
			Contact userInfo = contactsCache.getUserinfoOrNewOne(cvsId, contactDb.getShowName(), contactDb.getAppKey());
			if (userInfo != null) {
				// Spellings are generated only when missing, so existing ones are kept.
				if (userInfo.getShortPinyins() == null) {
					userInfo.generateSpell();
				}
				// Set to type 1, the type the removal pass below looks at.
				contactsCache.changeUserType(userInfo, 1);
			}						
			// Added even when the cache returned no entry, so that ID still counts as present in
			// the pass below.
			contactList.add(cvsId);
		}
		
		if (contactList != null) {
            final IConversationManager conversationMgr = manager.account.getConversationManager();
            final Context context = IMChannel.getApplication();
    		
			final Map<String, Contact> tempMap = contactsCache.getFriendsMaps();
    		final List<ContentValues> cvList = new ArrayList<ContentValues>();
			for (Map.Entry<String, Contact> entry : tempMap.entrySet()) {
    			if (entry == null) {
    				continue;
    			}
    			Contact userInfo = entry.getValue();
    			String cvsId = entry.getKey();
    			// Entries of any type other than 1 are neither reconciled nor written.
    			if(userInfo==null||userInfo.getType() != 1||cvsId==null){
    				continue;
    			}
                // A cached friend missing from the incoming list loses its conversation and drops
                // to type 0.
                if (!contactList.contains(cvsId)) {
                    conversationMgr.removeConversation(cvsId);
					Logger3.logDebug("YWContactManagerImpl", "removeConversation, cvsId = " + cvsId);
					contactsCache.changeUserType(userInfo, 0);
                } 
				cvList.add(userInfo.getContentValues());
            }
            
			final int tempfriendHashCode = contactsCache.getFriendsMaps().hashCode();
			final int tempstrangerHashCode = contactsCache.getStrangersMaps().hashCode();
			final int tempblackHashCode = contactsCache.getBlacksMaps().hashCode();
			// True when any of the three map hash codes changed during this run.
			final boolean isUpdate = tempfriendHashCode != friendHashCode || tempstrangerHashCode != strangerHashCode
					|| tempblackHashCode!=blackHashCode ? true:false;			
            final ContentValues[] values = new ContentValues[cvList.size()];
            // All collected rows are written in one replace call under the account's ID, even when
            // the list is empty.
            DataBaseUtils.replaceValue(context, ContactsConstract.m.a, manager.account.getWXContext().getID(), cvList.toArray(values));
           
            // Completion is posted to the manager's handler, which delivers the callback and the
            // change notice.
            manager.handler.post(new ContactSyncDoneRunnable(this, isUpdate));            
		}
	}
}
