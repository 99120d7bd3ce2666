/*
 * Keeps an in-memory copy of one account's contacts in four maps by status: blocked, friends (type
 * 1), recommendations (id tag 1) and strangers. It also holds the account's groups and
 * message-receive flags. getInstance keeps one shared instance for the current user id, and
 * initUserInfoMap and initGroups fill it from content-provider queries. Lookups search friends,
 * blocked, strangers, then recommendations, and several of them create and file a Contact when
 * none is found. addItem alone chooses the map, so changeUserType and changeUserTag remove, edit
 * and re-add a contact to move it. Lookups and single adds and removes are synchronized on the
 * instance; clear, clearCache, resetLastUpdateProfileTime and both init methods are not.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ContactCache {

	public static volatile ContactCache instance = null;
	/**
	 * Set only by the constructor with a non-empty id, and used by getUserOrSave as the account
	 * under which new contacts are written.
	 */
	private static volatile String currentUserId;

	/**
	 * Keyed by Lid; the first branch of initUserInfoMap copies a matching flag onto each loaded
	 * contact.
	 */
	private Map<String, Integer> msgReceiveFlags = new ConcurrentHashMap<String, Integer>();
	private Map<String, Contact> friendsMap = new ConcurrentHashMap<String, Contact>();
	private Map<String, Contact> strangersMap = new ConcurrentHashMap<String, Contact>();
	/**
	 * Unlike the other maps these keep insertion order, and their getters hand out the live maps.
	 */
	private Map<String, Contact> recommendsMap = new LinkedHashMap<String, Contact>();
	private Map<String, Contact> blacksMap = new LinkedHashMap<String, Contact>();

	private List<IGroup> groups = new ArrayList<IGroup>();

	private static String logTag = "ContactsCache";

	/**
	 * An empty id leaves the static currentUserId unchanged.
	 */
	private ContactCache(String userId) {
		if (!TextUtils.isEmpty(userId))
			currentUserId = userId;
	}

	/**
	 * An empty userId gets a throwaway instance that is not stored in the singleton and does not
	 * change the static currentUserId. A different non-empty id replaces the singleton,
	 * dropping the cached contacts.
	 */
	public static ContactCache getInstance(String userId) {
		if (TextUtils.isEmpty(userId)) {
			LogUploader2.d(logTag + "@contact@cache", "ContactsCache.getInstance new , id = " + userId);
			return new ContactCache(userId);
		} else if ((instance == null) || !TextUtils.equals(userId, currentUserId)) {
			synchronized (ContactCache.class) {
				if ((instance == null) || !TextUtils.equals(userId, currentUserId)) {
					instance = new ContactCache(userId);
					LogUploader2.d(logTag + "@contact@cache", "ContactsCache.getInstance singlton, id = " + userId);

				}
			}
		}
		return instance;
	}

	/**
	 * No id conversion happens here, so the key must be the Lid that addItem filed under.
	 */
	public synchronized Contact getItem(String userId) {
		Contact contact = this.friendsMap.get(userId);
		if (contact == null) {
			contact = this.blacksMap.get(userId);
		}
		if (contact == null) {
			contact = this.strangersMap.get(userId);
		}
		if (contact == null)
			contact = this.recommendsMap.get(userId);
		return contact;
	}

	public static String getUserId() {
		return currentUserId;
	}

	/**
	 * Checks every map, including recommendsMap, before creating a new Contact, which addItem then
	 * files by its own type.
	 */
	public synchronized Contact getUserinfoOrNewOne(String userId, String nickName) {
		Contact user = null;
		// An empty id returns null without creating anything.
		if (!TextUtils.isEmpty(userId)) {
			user = this.friendsMap.get(userId);
			if (user == null) {
				user = this.blacksMap.get(userId);
			}
			if (user == null) {
				user = this.strangersMap.get(userId);
			}
			if (user == null) {
				user = this.recommendsMap.get(userId);
			}
			if (user == null) {
				user = new Contact(userId);
				user.setUserName(nickName);
				user.generateSpell();
				addItem(user);
			}
		}
		return user;
	}

	public synchronized Contact getUserinfoOrNewOne(String userId, String nickName, String appkey) {
		// The app key is set on an existing contact too, overwriting its previous value.
		Contact info = getUserinfoOrNewOne(userId, nickName);
		if (info != null)
			info.setAppKey(appkey);
		return info;
	}

	/**
	 * Counts friends only, which is what initUserInfoMap's return value rests on.
	 */
	public int size() {
		return this.friendsMap.size();
	}

	public Map<String, Contact> getStrangersMaps() {
		return this.strangersMap;
	}

	/**
	 * Loads rows in pages of 100 and keeps querying while a page comes back full. Example: 250
	 * rows take pages of 100, 100 and 50; exactly 200 rows cost one extra empty query. Maps are
	 * not cleared first, so reloaded rows replace entries with the same Lid. Returns true only
	 * when friendsMap is non-empty afterwards.
	 */
	public boolean initUserInfoMap(Context context, ImAccountSession imAccountSession) {
		Cursor cursor = null;
		int size = 0;
		int offset = 0;
		// App id 2 takes the second branch, with a different account, filter and ordering.
		if(IMChannel.getAppId()!= 2){			
			do {
				size = 0;
				try {
					// Queries by session id, newest profile update first, with "limit offset,100"
					// appended to the sort order for paging.
					cursor = DataBaseUtils.doContentResolverQueryWrapper(
							context,
							ContactsConstract.m.a,
							imAccountSession.getID(),
							null,
							null,
							null,
							"lastUpdateProfile desc limit " + offset + "," + 100);
					if (cursor != null) {
						try {
							Contact contackUser = null;

							String userId = null;
							while (cursor.moveToNext()) {
								userId = cursor.getString(cursor.getColumnIndex("userId"));
								if (!TextUtils.isEmpty(userId)) {
									contackUser = new Contact(userId);
									contackUser.setUserinfo(cursor);
									if (this.msgReceiveFlags != null) {
										// A flag is applied only when one is cached for this
										// contact's Lid.
										if (this.msgReceiveFlags.containsKey(contackUser.getLid()))
											contackUser.setMsgRecFlag(this.msgReceiveFlags.get(contackUser.getLid()).intValue());
									}
									addItem(contackUser);
								}
							}
							// A null cursor leaves size at 0, which ends the loop.
							size = cursor.getCount();
						} finally {
						}
					}
					offset += 100;
				} finally {
					if (cursor != null) {
						cursor.close();
						cursor = null;
					}
				}
			} while (size >= 100);
		}else{
			// Falls back from the session id to the account name; when both are empty it returns
			// false without querying.
			String account = null;
			if(TextUtils.isEmpty(imAccountSession.getID())){
				if(imAccountSession.getAccount()!=null){
					account = imAccountSession.getAccount();
				}
			}else{
				account = imAccountSession.getID();
			}
			if(TextUtils.isEmpty(account)){
				return false;
			}
			do {
				size = 0;
				try {
					// Skips rows of type 4 and pages in ascending _id order.
					cursor = DataBaseUtils.doContentResolverQueryWrapper(
							context,
							ContactsConstract.m.a,  
							account, 
							null,
							"type!=?", 
							new String[] { "4" },
							"_id asc limit " + offset + "," + 100);
					if (cursor != null) {
						try {
							Contact contackUser = null;

							String userId = null;
							while (cursor.moveToNext()) {
								userId = cursor.getString(cursor.getColumnIndex("userId"));
								if (!TextUtils.isEmpty(userId)) {
									contackUser = new Contact(userId);
									contackUser.setUserinfo(cursor);	
									// One fixed Lid is never cached.
									if(!"cnhhupan\u65fa\u4fe1\u56e2\u961f".equals(contackUser.getLid()))
										addItem(contackUser);

								}
							}
							size = cursor.getCount();
						} finally {
						}
					}
					offset += 100;
				} finally {
					if (cursor != null) {
						cursor.close();
						cursor = null;
					}
				}
			} while (size >= 100);
		}
		return size() > 0;
	}

	public Map<String, Integer> getMsgReceiveFlagCache() {
		return this.msgReceiveFlags;
	}

	/**
	 * Normalizes the Lid before filing the contact. Blocked takes precedence over type 1, which
	 * takes precedence over tag 1. The list overload applies the same precedence but does not
	 * normalize the Lid.
	 */
	public synchronized void addItem(Contact user) {
		// When isCnTaobaoUserId matches, the id is rewritten through tbIdToHupanId, and the map
		// key is then read from getLid again.
		if (UserIdUtil.isCnTaobaoUserId(user.getLid())) {
			user.setUserId(UserIdUtil.tbIdToHupanId(user.getLid()));
		}

		// addItem never removes the contact from another map, so moving a contact needs removeItem
		// first.
		if (user.isBlocked())
			this.blacksMap.put(user.getLid(), user);
		else if (user.getType() == 1)
			this.friendsMap.put(user.getLid(), user);
		else if (user.getIdTag() == 1) {
			this.recommendsMap.put(user.getLid(), user);
		} else {
			this.strangersMap.put(user.getLid(), user);
		}
	}

	/**
	 * Groups are left as they are.
	 */
	public void clear() {
		this.strangersMap.clear();

		this.friendsMap.clear();

		this.recommendsMap.clear();

		this.blacksMap.clear();
		this.msgReceiveFlags.clear();
	}

	/**
	 * Converts the id the same way addItem does, then removes it from the first map that holds it:
	 * friends, blocked, recommendations, strangers. Returns null when the id is in none of them.
	 */
	public synchronized Contact removeItem(String userId) {
		Contact user;
		if(UserIdUtil.isCnTaobaoUserId(userId)){
			userId = UserIdUtil.tbIdToHupanId(userId);
		}
		
		user = this.friendsMap.remove(userId);
		if (user == null) {
			user = this.blacksMap.remove(userId);
		}
		if (user == null) {
			user = this.recommendsMap.remove(userId);
		}
		if (user == null)
			user = this.strangersMap.remove(userId);
		return user;
	}

	/**
	 * Contacts with a null Lid are skipped.
	 */
	public synchronized void addItem(List<Contact> users) {
		for (Contact user : users)
			if (user.getLid() != null)
				if (user.isBlocked())
					this.blacksMap.put(user.getLid(), user);
				else if (user.getType() == 1)
					this.friendsMap.put(user.getLid(), user);
				else if (user.getIdTag() == 1) {
					this.recommendsMap.put(user.getLid(), user);
				} else
					this.strangersMap.put(user.getLid(), user);
	}

	/**
	 * The name falls back to getShortUserID when the nickname is empty. With isSave, only a newly
	 * created contact is written to the provider under currentUserId before caching; found
	 * contacts are returned untouched.
	 */
	public synchronized Contact getUserOrSave(String userId, String nickName, boolean isSave) {
		Contact user = null;
		if (!TextUtils.isEmpty(userId)) {
			user = this.friendsMap.get(userId);
			if (user == null) {
				user = this.blacksMap.get(userId);
			}
			if (user == null) {
				user = this.strangersMap.get(userId);
			}
			if (user == null) {
				user = this.recommendsMap.get(userId);
				if (user == null) {
					user = new Contact(userId);
					if (TextUtils.isEmpty(nickName)) {
						user.setUserName(UserIdUtil.getShortUserID(userId));
					} else {
						user.setUserName(nickName);
					}
					user.generateSpell();
					if (isSave) {
						DataBaseUtils.replaceValue(IMChannel.getApplication(), ContactsConstract.m.a,
								currentUserId, user.getContentValues());
					}
					addItem(user);
				}
			}
		}
		return user;
	}

	/**
	 * Only the strangers map is emptied.
	 */
	public void clearCache() {
		this.strangersMap.clear();
	}

	/**
	 * Same as getUserOrSave with isSave false: found contacts are returned as they are, and new
	 * ones are only cached.
	 */
	public synchronized Contact getUserinfo(String userId, String userName) {
		Contact user = null;
		if (!TextUtils.isEmpty(userId)) {
			user = this.friendsMap.get(userId);
			if (user == null) {
				user = this.blacksMap.get(userId);
			}
			if (user == null) {
				user = this.strangersMap.get(userId);
			}
			if (user == null) {
				user = this.recommendsMap.get(userId);
				if (user == null) {
					user = new Contact(userId);
					if (TextUtils.isEmpty(userName)) {
						user.setUserName(UserIdUtil.getShortUserID(userId));
					} else {
						user.setUserName(userName);
					}
					user.generateSpell();
					addItem(user);
				}
			}
		}
		return user;
	}

	/**
	 * The contact is removed before the change so it cannot sit in two maps. Example: a friend set
	 * to type 0 with tag 0 moves to strangers.
	 */
	public void changeUserType(Contact user, int userType) {
		removeItem(user.getLid());
		user.setType(userType);
		addItem(user);
	}

	/**
	 * Same remove, edit and re-add sequence as changeUserType; a blocked contact stays in the
	 * blocked map whatever the tag.
	 */
	public void changeUserTag(Contact user, int tag) {
		removeItem(user.getLid());
		user.setIdTag(tag);
		addItem(user);
	}

	/**
	 * Zeroes lastUpdateProfile for friends, blocked and strangers; recommendations are left
	 * untouched.
	 */
	public void resetLastUpdateProfileTime() {
		for (Map.Entry<String, Contact> entry : this.friendsMap.entrySet()) {
			if (entry == null)
				continue;
			Contact adapter = entry.getValue();
			if (adapter == null) {
				continue;
			}
			adapter.setLastUpdateProfile(0L);
		}
		for (Map.Entry<String, Contact> entry : this.blacksMap.entrySet()) {
			if (entry == null)
				continue;
			Contact adapter = entry.getValue();
			if (adapter == null) {
				continue;
			}
			adapter.setLastUpdateProfile(0L);
		}
		for (Map.Entry<String, Contact> entry : this.strangersMap.entrySet()) {
			if (entry == null)
				continue;
			Contact adapter = entry.getValue();
			if (adapter == null)
				continue;
			adapter.setLastUpdateProfile(0L);
		}
	}

	public Map<String, Contact> getRecommendsMaps() {
		return this.recommendsMap;
	}

	/**
	 * Every later add and lookup uses the map passed in here.
	 */
	public void setRecommendsMaps(Map<String, Contact> recommendsMap) {
		this.recommendsMap = recommendsMap;
	}

	public Map<String, Contact> getBlacksMaps() {
		return this.blacksMap;
	}

	public Map<String, Contact> getFriendsMaps() {
		return this.friendsMap;
	}

	public List<IGroup> getGroups() {
		return this.groups;
	}

	/**
	 * Clears the list first, then adds one GroupModel per row; the cursor is closed even when
	 * reading fails. Returns true when at least one group was read.
	 */
	public boolean initGroups(Context context, ImAccountSession imAccountSession) {
		this.groups.clear();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(
					Uri.withAppendedPath(ContactsConstract.g.a, imAccountSession.getID()), null, null,
					null,null);
			if (cursor != null)
				while (cursor.moveToNext()) {
					GroupModel group = new GroupModel();
					group.setGroupInfo(cursor);
					this.groups.add(group);
				}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return !this.groups.isEmpty();
	}
}
