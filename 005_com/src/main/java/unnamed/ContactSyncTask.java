/*
 * Reconciles cached contacts with a list of friend IDs off the UI thread, writes them to the
 * contacts table, then reports on the UI thread whether the cache size changed. doInBackground
 * passes its params to syncContacts, whose Boolean reaches handleResult through onPostExecute. All
 * four fields are set once in the constructor and read by both phases.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;
import com.pnf.dex2jar2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactSyncTask extends AsyncTask {
	private ContactManagerImpl2 listener;
	private AccountImpl presenter;
	private ContactCache friendsCache;
	private List<String> friendIds;
	
	@Override
	protected Object doInBackground(Object[] params) {
		return syncContacts(params);
	}
	 @Override
	protected void onPostExecute(Object result) {
		handleResult((Boolean)result);
	}
	
	public ContactSyncTask(AccountImpl presenter, List<String> friendIds,
			ContactCache friendsCache,
			ContactManagerImpl2 listener) {
		this.presenter = presenter;
		this.friendIds = friendIds;
		this.friendsCache = friendsCache;
		this.listener = listener;
	}
	
	protected Boolean syncContacts(Object... params) {
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		// Defaults to true, so a null friendIds skips all work and still notifies the listener.
		Boolean isFriendsChanged = true;
		if (friendIds != null) {
			// Size taken before the loop and compared afterwards, e.g. 10 before and 9 after gives
			// true, 10 and 10 gives false.
			int cnt = friendsCache.size();
			presenter.getConversationManager();
			Context context = IMChannel.getApplication();
			List<ContentValues> results = new ArrayList<ContentValues>();
			for (Map.Entry<String, Contact> entry : friendsCache.getFriendsMaps().entrySet()) {
				if (entry !=  null) {
					Contact friend = entry.getValue();
					String userId = entry.getKey();
					// Only entries of type 1 with a non-null key are processed.
					if (friend == null
							|| friend.getType() != 1
							|| userId == null) {
						continue;
					}
					// Type-1 contacts absent from friendIds are set to type 0 but are still
					// written below.
					if (!friendIds.contains(userId)) {
						friendsCache.changeUserType(friend, 0);
					} 
					results.add(friend.getContentValues());
				}
			}
			ContentValues[] objs = new ContentValues[results.size()];
			DataBaseUtils.replaceValue(context,
					ContactsConstract.m.a, presenter.getWXContext().getID(), results.toArray(objs));
			isFriendsChanged = cnt == friendsCache.size() ? false : true;
		}
		return isFriendsChanged;
	}
	
	protected void handleResult(Boolean isFriendsChanged) {
		dex2jar2.b(dex2jar2.a() ? 1 : 0);
		if (isFriendsChanged != null) {
			if (isFriendsChanged) {
				// Notifies only on true, never on false or null.
				listener.onChange(1);
			}
		}
		super.onPostExecute(isFriendsChanged);
	}
}
