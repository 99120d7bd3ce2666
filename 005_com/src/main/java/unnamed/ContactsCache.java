/*
 * Keeps an in-memory cache of one account's contacts, split into four lid-keyed maps (friends,
 * blacklist, recommendations, strangers), plus per-lid message receive flags and a group list.
 * getInstance hands out one shared instance per account id and rebuilds it when the id changes.
 * initUserInfoMap and initGroups fill the cache from content-provider queries. addItem files each
 * contact into one map by its blocked flag, type and idTag, and the lookup methods search the maps
 * in a fixed order, creating and filing a new Contact on a miss.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.gingko.presenter.contact.IGroup;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ContactsCache {

	/**
	 * Shared instance for the account held in userId; getInstance replaces it whenever it is
	 * called with a different non-empty id.
	 */
	public static volatile ContactsCache instance = null;

	/**
	 * Static, so it names the account of the latest instance built with a non-empty id;
	 * getUserOrSave uses it as the account when writing to the database.
	 */
	private static volatile String userId;

	/** 已加入缓存的陌生人 */
	private Map<String, Contact> strangersMap;

	/** 所有好友的缓存 */
	private Map<String, Contact> friendsMap;

	/**
	 * Holds contacts that are neither blocked nor type 1 but have idTag 1.
	 */
	private Map<String,Contact> recommendsMap;

	/**
	 * Holds blocked contacts, whatever their type.
	 */
	private Map<String,Contact> blacksMap;

	/** 按用户id缓存的消息接收标记 */
	private Map<String, Integer> msgReceiveFlagCache;

	/**
	 * Filled only by initGroups, which clears it first.
	 */
	private List<IGroup> groups;

	private static String TAG = "ContactsCache";

	private ContactsCache(String id) {
		strangersMap = new ConcurrentHashMap<String, Contact>();
		friendsMap = new ConcurrentHashMap<String, Contact>();
		// These two keep insertion order, so iterating them follows the order in which contacts
		// were filed.
		recommendsMap = new LinkedHashMap<String,Contact>();
		blacksMap = new LinkedHashMap<String, Contact>();
		msgReceiveFlagCache = new ConcurrentHashMap<String, Integer>();
		groups = new ArrayList<IGroup>();
		// An empty id leaves the static userId as it was, so a throwaway instance does not switch
		// the current account.
		if (!TextUtils.isEmpty(id)) {
			userId = id;
		}
	}

	/**
	 * 
	 * 返回缓存的单例，id为空时返回一个新实例
	 * 
	 */
	public static ContactsCache getInstance(String id) {
		// An empty id gets an unshared instance that is never stored in instance.
		if(TextUtils.isEmpty(id)){
			LogUtils.d(TAG+"@contact@cache", "ContactsCache.getInstance new , id = " + id);
			return new ContactsCache(id);
		}
		// Double-checked: the volatile instance is read without the lock, then rechecked inside it
		// so two threads asking for a new id build only one cache. Example: after
		// getInstance("a"), getInstance("b") sees userId "a", builds a new cache, and the
		// constructor sets userId to "b".
		if (instance == null || (!TextUtils.equals(id, userId))) {
			synchronized (ContactsCache.class) {
				if (instance == null || (!TextUtils.equals(id, userId))) {
					instance = new ContactsCache(id);
					LogUtils.d(TAG+"@contact@cache", "ContactsCache.getInstance singlton, id = " + id);
				}
			}
		}
		return instance;
	}

	/**
	 * Searches friends, blacklist, strangers, then recommendations, returning the first hit, or
	 * null if the lid is in none.
	 */
	public synchronized Contact getItem(String lid) {
		Contact contact = friendsMap.get(lid);
		if (contact == null) {
			contact = blacksMap.get(lid);
		}
		if (contact == null) {
			contact = strangersMap.get(lid);
		}
		if (contact == null) {
			contact = recommendsMap.get(lid);
		}
		return contact;
	}

	public static String getUserId() {
		return userId;
	}

	/**
	 * 
	 * 根据lid从缓存取用户信息，缓存没找到则new一个并加入缓存
	 * 
	 * @param lid
	 * @param userName
	 * @return lid为空时返回null
	 */
	public Contact getUserinfoOrNewOne(String lid, String userName) {
		Contact result = null;
		synchronized (this) {
			if (!TextUtils.isEmpty(lid)) {
				// Recommended contacts are checked last, so a new Contact is made only for an unknown lid.
				result = friendsMap.get(lid);
				if (result == null) {
					result = blacksMap.get(lid);
				}
				if (result == null) {
					result = strangersMap.get(lid);
				}
				if (result == null) {
					result = recommendsMap.get(lid);
				}
				// Only a lid absent from all four maps gets a new Contact, which addItem then
				// files by its flags.
				if (result == null) {
					result = new Contact(lid);
					result.setUserName(userName);
					result.generateSpell();
					addItem(result);
				}
			}
		}
		return result;
	}

	public synchronized Contact getUserinfoOrNewOne(String lid, String userName,
													String appKey) {
		// Calls the two-argument lookup while holding the same monitor; Java locks are reentrant,
		// so this does not block. The app key is set on a cached contact and on a new one alike.
		Contact result = getUserinfoOrNewOne(lid, userName);
		result.setAppKey(appKey);
		return result;
	}

	public int size() {
		// Counts friends only, so the init methods' size() > 0 result means at least one friend is
		// cached.
		return friendsMap.size();
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public Map<String, Contact> getStrangersMaps() {
		return strangersMap;
	}

	public boolean initUserInfoMap(Context context,final AccountInfo accountInfo) {
		// This path resolves an account id, excludes rows whose type is 4, pages by _id ascending
		// and skips one fixed account.
		if(IMChannel.getAppId() == 2){
			String accountId = null;
			// Falls back to the account name when the ID is empty; with neither, nothing is loaded
			// and the method returns false.
			if(TextUtils.isEmpty(accountInfo.getID())){
				if(accountInfo.getAccount() != null){
					accountId = accountInfo.getAccount();
				}
			}
			else {
				accountId = accountInfo.getID();
			}
			if(!TextUtils.isEmpty(accountId)){
				Cursor cursor = null;
				// Reads pages of 100 rows through a "limit offset,count" clause and stops when the
				// query gives no cursor or a page holds fewer than pageSize rows. Example: 250
				// rows load as 100, 100 and 50, stopping after the third query; exactly 200 rows
				// need a third, empty query.
				int count = 0, pos = 0, pageSize = 100;
				while (true) {
					try {
						cursor = ConversationDbUtils.doContentResolverQueryWrapper(context, ContactsConstract.m.a,
								accountId, null, "type!=?", new String[] { "4" },
								"_id" + " asc limit " + pos + "," + pageSize);
						if (cursor != null) {
							// This local userId hides the static field inside the loop.
							String userId;
							while (cursor.moveToNext()) {
								userId = cursor.getString(cursor.getColumnIndex("userId"));
								Contact contact;
								if (!TextUtils.isEmpty(userId)) {
									contact = new Contact(userId);
									contact.setUserinfo(cursor);
									// 跳过这个固定账号
									if(!"cnhhupan旺信团队".equals(contact.getLid())){
										addItem(contact);
									}
								}
							}
							count = cursor.getCount();
						} else {
							break;
						}
						pos += pageSize;
						// Closed before the next query reassigns cursor; the finally block covers
						// the break and exception paths.
						if (cursor != null) {
							cursor.close();
						}
						if (count < pageSize) {
							break;
						}
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}
				}
				return size() > 0;
			}
			
		}
		else{
			// Other apps load every row for the account ID, newest lastUpdateProfile first, in the
			// same 100-row pages.
			Cursor cursor = null;
			int count = 0, pos = 0, pageSize = 100;
			while (true) {
				try {
					cursor = ConversationDbUtils.doContentResolverQueryWrapper(context, ContactsConstract.m.a,
							accountInfo.getID(), null, null, null,
							"lastUpdateProfile" + " desc limit " + pos + "," + pageSize);
					if (cursor != null) {
						String userId;
						while (cursor.moveToNext()) {
							userId = cursor.getString(cursor.getColumnIndex("userId"));
							Contact contact;
							if (!TextUtils.isEmpty(userId)) {
								contact = new Contact(userId);
								contact.setUserinfo(cursor);
								// Applies a receive flag kept in memory for this lid over whatever
								// setUserinfo read from the row, so the flag survives a reload.
								if (msgReceiveFlagCache != null && msgReceiveFlagCache.containsKey(contact.getLid())) {
									contact.setMsgRecFlag(msgReceiveFlagCache.get(contact.getLid()));
								}
								addItem(contact);
							}
						}
						count = cursor.getCount();
					} else {
						break;
					}
					pos += pageSize;
					if (cursor != null) {
						cursor.close();
					}
					if (count < pageSize) {
						break;
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
			return size() > 0;
		}
		// Reached only on the first path when no account id could be found.
		return false;

	}

	public Map<String, Integer> getMsgReceiveFlagCache() {
		return msgReceiveFlagCache;
	}

	/**
	 * Files the contact into one map: blocked goes to the blacklist, else type 1 to friends, else
	 * idTag 1 to recommendations, else strangers. Example: a blocked type-1 contact lands in
	 * blacksMap. It does not remove the lid from other maps, so callers moving a contact call
	 * removeItem first.
	 */
	public synchronized void addItem(Contact contact) {
		// Lids that isCnTaobaoUserId accepts get their user id rewritten with tbIdToHupanId before
		// the lid is read as the map key.
		if(UserIdUtils.isCnTaobaoUserId(contact.getLid())){
			contact.setUserId(UserIdUtils.tbIdToHupanId(contact.getLid()));
		}
		// Blocked takes precedence over type, as in the list overload.
		if(contact.isBlocked()){
			blacksMap.put(contact.getLid(),contact);
		}else{
			if(contact.getType() ==1){
			friendsMap.put(contact.getLid(), contact);
			}else{
				if(contact.getIdTag() ==1){
					recommendsMap.put(contact.getLid(),contact);
				}else{
					strangersMap.put(contact.getLid(), contact);
				}
			}
		}
	}

	/**
	 * Empties all four contact maps and the receive flags; groups are left as they are.
	 */
	public void clear() {
		strangersMap.clear();
		friendsMap.clear();
		recommendsMap.clear();
		blacksMap.clear();
		msgReceiveFlagCache.clear();
	}

	/**
	 * Converts the lid as addItem does, then removes it from the first map holding it, in the
	 * order friends, blacklist, recommendations, strangers; returns null if none held it.
	 */
	public synchronized Contact removeItem(String mLid) {
		Contact contact = null;
		if(UserIdUtils.isCnTaobaoUserId(mLid)){
			mLid = UserIdUtils.tbIdToHupanId(mLid);
		}
		contact = friendsMap.remove(mLid);
		if(contact == null ){
			contact = blacksMap.remove(mLid);
		}
		if(contact == null){
			contact = recommendsMap.remove(mLid);
		}
		if(contact == null){
			contact = strangersMap.remove(mLid);
		}
		return contact;
	}

	/**
	 * Uses the same filing rules as the single-contact addItem, but skips contacts with a null lid
	 * and does no user-id conversion.
	 */
	public synchronized void addItem(List<Contact> contacts) {
		for (Contact contact : contacts) {
			if(contact.getLid()!=null){
				if(contact.isBlocked()){
					blacksMap.put(contact.getLid(),contact);
				}else{
					if(contact.getType()==1){
						friendsMap.put(contact.getLid(),contact);
					}else{
						if(contact.getIdTag() ==1 ){
							recommendsMap.put(contact.getLid(),contact);
						}else{
							strangersMap.put(contact.getLid(), contact);
						}
					}
				}
			}
		}
	}

	/**
	 * 
	 * 按lid从缓存取用户，没有则new一个并加入缓存，isSave为true时同时写入数据库
	 * 
	 * @return lid为空时返回null
	 */
	public Contact getUserOrSave(String lid, String userName,boolean isSave) {
		Contact result = null;
		synchronized (this) {
			if (!TextUtils.isEmpty(lid)) {
				result = friendsMap.get(lid);
				if (result == null) {
					result = blacksMap.get(lid);
				}
				if (result == null) {
					result = strangersMap.get(lid);
				}
				if (result == null) {
					result = recommendsMap.get(lid);
				}
				if(result == null){
					result = new Contact(lid);
					// On a miss with no user name given, the new contact is named by
					// getShortUserID.
					if (TextUtils.isEmpty(userName)) {
						result.setUserName(UserIdUtils.getShortUserID(lid));
					} else {
						result.setUserName(userName);
					}
					result.generateSpell();
					// When isSave is set, the row is written under the static userId account
					// before the contact enters memory.
					if(isSave){
					Context context = IMChannel.getApplication();
					ConversationDbUtils.replaceValue(context, ContactsConstract.m.a, userId,
							result.getContentValues());
					}
					addItem(result);
				}
			}
		}
		return result;
	}

	/**
	 * Drops only strangers; friends, blacklist and recommendations stay cached.
	 */
	public void clearCache() {
		strangersMap.clear();
	}

	/**
	 * 
	 * 按lid从缓存取用户，没有则new一个并加入缓存
	 * 
	 * @return lid为空时返回null
	 */
	public Contact getUserinfo(String lid, String userName) {
		Contact result = null;
		synchronized (this) {
			if (!TextUtils.isEmpty(lid)) {
				result = friendsMap.get(lid);
				if (result == null) {
					result = blacksMap.get(lid);
				}
				if (result == null) {
					result = strangersMap.get(lid);
				}
				if (result == null) {
					result = recommendsMap.get(lid);
				}
				// Same as getUserOrSave with isSave false: a miss builds and files a contact
				// without any database write.
				if(result == null){
					result = new Contact(lid);
					if (TextUtils.isEmpty(userName)) {
						result.setUserName(UserIdUtils.getShortUserID(lid));
					} else {
						result.setUserName(userName);
					}
					result.generateSpell();
					addItem(result);
				}
			}
		}
		return result;
	}

	/**
	 * Removal comes first because addItem does not clear the old map; without it the lid would
	 * stay in its old map as well as the new one.
	 */
	public void changeUserType(Contact contact, int type){
		removeItem(contact.getLid());
		contact.setType(type);
		addItem(contact);
	}

	/**
	 * Same remove, update and re-add order, for idTag, which decides between recommendations and
	 * strangers for contacts that are not blocked and not type 1.
	 */
	public void changeUserTag(Contact contact, int tag){
		removeItem(contact.getLid());
		contact.setIdTag(tag);
		addItem(contact);
	}

	/**
	 * Sets lastUpdateProfile to 0 for friends, the blacklist and strangers; recommended contacts
	 * are not touched. Null entries and values are skipped.
	 */
	public void resetLastUpdateProfileTime() {
		Map.Entry<String, Contact> entry;
		Contact contact;
		for (Iterator<Map.Entry<String, Contact>> it = friendsMap.entrySet().iterator(); it.hasNext(); ) {
			entry = it.next();
			if(entry != null){
				contact = entry.getValue();
				if(contact != null)
					contact.setLastUpdateProfile(0l);
			}
		}
		for (Iterator<Map.Entry<String, Contact>> it = blacksMap.entrySet().iterator(); it.hasNext(); ) {
			entry = it.next();
			if(entry != null){
				contact = entry.getValue();
				if(contact != null)
					contact.setLastUpdateProfile(0l);
			}
		}
		for (Iterator<Map.Entry<String, Contact>> it = strangersMap.entrySet().iterator(); it.hasNext(); ) {
			entry = it.next();
			if(entry != null){
				contact = entry.getValue();
				if(contact != null)
					contact.setLastUpdateProfile(0l);
			}
		}
	}

	public Map<String, Contact> getRecommendsMaps() {
		return recommendsMap;
	}

	/**
	 * Replaces the map itself; later addItem calls write into the supplied map.
	 */
	public void setRecommendsMaps(Map<String, Contact> recommendsMaps) {
		this.recommendsMap = recommendsMaps;
	}

	public Map<String, Contact> getBlacksMaps() {
		return blacksMap;
	}

	public Map<String, Contact> getFriendsMaps() {
		return friendsMap;
	}

	public List<IGroup> getGroups() {
		return groups;
	}

	public boolean initGroups(Context mContext,AccountInfo mAccountInfo) {
		// Cleared first so a reload replaces the list rather than appending to it. The query
		// appends the account ID to the group content URI and builds one GroupInfo per row, and
		// the method returns true only if at least one group was read.
		groups.clear();
		Cursor cursor = null;
		try {
			cursor = mContext.getContentResolver().query(Uri.withAppendedPath(ContactsConstract.g.a, mAccountInfo.getID()), null, null,
					null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					GroupInfo group = new GroupInfo();
					group.setGroupInfo(cursor);
					groups.add(group);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return !groups.isEmpty();
	}
}
