/*
 * Contact-management layer that sits between SDK callers and the signed-in account's contact
 * manager. Most calls build a long user id (the appKey's prefix followed by the short id) and
 * forward it to the account's contact manager, to SocketChannelApi or to HttpChannel. Nested
 * callback classes carry server answers back; they update the contact cache, the database, the
 * profile cache or the local blacklist, and then call the caller's callback, often after posting
 * to the main thread. Listener sets are kept locally so they can be attached again whenever
 * setCurrentAccount installs a new account. Most calls quietly do nothing, or return null, 0 or
 * -1, while no account is set.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.account.IAccount;
import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.contact.IOnlineContact;
import com.alibaba.mobileim.channel.contact.IProfileContact;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspAddblack;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspDelblack;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspGetblack;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactCacheUpdateListener;
import com.alibaba.mobileim.contact.IYWContactOperateNotifyListener;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.contact.IYWDBContact;
import com.alibaba.mobileim.contact.YWAppContactImpl;
import com.alibaba.mobileim.contact.YWOnlineContact;
import com.alibaba.mobileim.contact.YWRichContentContact;
import com.alibaba.mobileim.gingko.presenter.contact.IContact;
import com.alibaba.mobileim.gingko.presenter.contact.IContactProfileUpdateListener;
import com.alibaba.mobileim.gingko.presenter.contact.IMProfileCacheUtil;
import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.message.YWSystemMessage;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;
import com.alibaba.mobileim.lib.presenter.contact.IContactListListener;
import com.alibaba.mobileim.lib.presenter.contact.IContactManager;
import com.alibaba.mobileim.lib.presenter.conversation.IConversationManager;
import com.alibaba.wxlib.util.SysUtil;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Reads of profiles try the developer's callbacks from the superclass first, and then the defaults
 * held by IMProfileCacheUtil.
 */
public class ContactManagerImpl extends ContactProfileService {
	/**
	 * Account whose contact manager receives nearly every call. While it is null, most methods
	 * return early without calling their callback.
	 */
	private IAccount wxAccount;
	/**
	 * Local copy of the blacklist, holding long user ids. GetBlackCallback replaces it and
	 * AddBlackCallback and DelBlackCallback edit it, each on the main thread. isBlackContact reads
	 * only this copy and sends no request.
	 */
	private List<String> blackList;
	/**
	 * Main-thread handler used to move server results onto the UI thread before caches change or
	 * callbacks run.
	 */
	Handler mainHandler;
	private IMProfileCacheUtil profileCacheUtil;
	/**
	 * These two sets outlive any single account, so setCurrentAccount can register their listeners
	 * again on the next account's contact manager. CopyOnWriteArraySet drops duplicates and lets
	 * iteration run while other threads add or remove.
	 */
	private Set<IYWContactCacheUpdateListener> cacheUpdateListeners;
	private Set<IYWContactOperateNotifyListener> operateNotifyListeners;
	/**
	 * Plain HashSet that only notifyContactProfileUpdate reads; listeners are called in no fixed
	 * order.
	 */
	Set<IContactProfileUpdateListener> profileUpdateListeners;

	public ContactManagerImpl() {
		this.blackList = new ArrayList();
		this.mainHandler = new Handler(Looper.getMainLooper());
		// Keeps the singleton profile cache. It is bound to this manager and the account's appKey
		// in setCurrentAccount.
		this.profileCacheUtil = IMProfileCacheUtil.getsInstance();
		this.cacheUpdateListeners = new CopyOnWriteArraySet();
		this.operateNotifyListeners = new CopyOnWriteArraySet();
		this.profileUpdateListeners = new HashSet();
	}

	/**
	 * The old account is replaced without detaching its listeners. To move listeners from one
	 * account to another, call clearListener before this method.
	 */
	public void setCurrentAccount(IAccount account) {
		LogUploader2.d("YWContactManagerImpl", this.toString());
		this.wxAccount = account;
		if(this.wxAccount != null) {
			IContactManager contactManager = this.wxAccount.getContactManager();
			// Every cache and operate listener added so far is registered again on the new
			// account's contact manager, including those added while no account was set.
			Iterator cacheIterator = this.cacheUpdateListeners.iterator();

			Iterator operateIterator;
			IYWContactCacheUpdateListener cacheListener;
			while(cacheIterator.hasNext()) {
				cacheListener = (IYWContactCacheUpdateListener)cacheIterator.next();
				contactManager.addContactCacheUpdateListener(cacheListener);
			}

			operateIterator = this.operateNotifyListeners.iterator();

			while(operateIterator.hasNext()) {
				IYWContactOperateNotifyListener operateListener = (IYWContactOperateNotifyListener)operateIterator.next();
				contactManager.addContactOperateNotifyListener(operateListener);
			}
		}

		// The profile cache is initialised only when an account is set.
		if(this.wxAccount != null) {
			this.profileCacheUtil.init(this, this.wxAccount.getAppkey());
		}
	}

	/**
	 * Detaches the stored listeners from the account that is current at the moment of the call.
	 * The local sets stay filled, so a later setCurrentAccount attaches them again.
	 */
	public void clearListener() {
		if(this.wxAccount != null) {
			IContactManager contactManager = this.wxAccount.getContactManager();
			Iterator cacheIterator = this.cacheUpdateListeners.iterator();

			Iterator operateIterator;
			IYWContactCacheUpdateListener cacheListener;
			while(cacheIterator.hasNext()) {
				cacheListener = (IYWContactCacheUpdateListener)cacheIterator.next();
				contactManager.removeContactCacheUpdateListener(cacheListener);
			}

			operateIterator = this.operateNotifyListeners.iterator();

			while(operateIterator.hasNext()) {
				IYWContactOperateNotifyListener operateListener = (IYWContactOperateNotifyListener)operateIterator.next();
				contactManager.removeContactOperateNotifyListener(operateListener);
			}
		}

	}

	@Override
	public void loadContactInfo(List<String> userIds, final IWxCallback callback) {
		// With no account, error 2 is reported, but only when a callback is given.
		if (this.wxAccount != null) {
			// syncContactsInfo gets its own list, so changes the caller makes to userIds later do
			// not reach the running request.
			ArrayList userIdsCopy = new ArrayList();
			Iterator userIdIterator = userIds.iterator();

			while (userIdIterator.hasNext()) {
				String userId = (String) userIdIterator.next();
				userIdsCopy.add(userId);
			}

			this.wxAccount.getContactManager().syncContactsInfo(userIdsCopy, new CrossContactUpdateCallback(this, callback));
		} else if (callback != null) {
			callback.onError(2, "账号未登录");
		}

	}

	@Override
	public IYWContact getWXIMContact(String userId) {
		IWxContact contact;
		if(this.wxAccount != null) {
			userId = this.wxAccount.getPrefix() + userId;
			contact = this.wxAccount.getContactManager().getContact(userId);
		} else {
			contact = null;
		}

		return contact;
	}

	@Override
	public IYWContact getWXIMContact(String appKey, String userId) {
		IWxContact contact;
		if(this.wxAccount != null) {
			String prefix = AccountStore.getPrefix(appKey);
			String longUserId = prefix + userId;
			contact = this.wxAccount.getContactManager().getContact(longUserId);
		} else {
			contact = null;
		}

		return contact;
	}

	@Override
	public void updateProfileInfoToServer(final ContactInfo2 profile, final IWxCallback callback) {
		if (this.wxAccount != null) {
			String longUserId = AccountStore.getPrefix(profile.note) + profile.userId;
			this.wxAccount.getContactManager().setCasContact(longUserId, this.buildProfileMap(profile), new IWxCallback() {
				// Only success is moved to the main thread, where the local cache and database are
				// updated before the caller hears of it. onError and onProgress reach the caller
				// on whatever thread the contact manager uses.
				public void onSuccess(final Object... result) {
					ContactManagerImpl.this.mainHandler.post(new Runnable() {
						public void run() {
							ContactManagerImpl.this.updateProfileInfo(profile.note, profile);
							if (callback != null) {
								callback.onSuccess(result);
							}

						}
					});
				}

				public void onError(int code, String info) {
					if (callback != null) {
						callback.onError(code, info);
					}

				}

				public void onProgress(int progress) {
					if (callback != null) {
						callback.onProgress(progress);
					}

				}
			});
		}

	}

	@Override
	public void updateProfileInfo(String appKey, ContactInfo2 profile) {
		if (!TextUtils.isEmpty(appKey) && profile != null && (!TextUtils.isEmpty(profile.nickName) || !TextUtils.isEmpty(profile.avatarUrl))) {
			// Blanks are turned into "" on the caller's object, so a profile with nickName null
			// and avatarUrl "u" leaves here with nickName "".
			if (TextUtils.isEmpty(profile.nickName)) {
				profile.nickName = "";
			}

			if (TextUtils.isEmpty(profile.avatarUrl)) {
				profile.avatarUrl = "";
			}

			// The method reads wxAccount without checking it for null, so it expects an account to
			// be set.
			ContactCache contactsCache = this.wxAccount.getContactManager().getContactsCache();
			String longUserId = new StringBuilder(AccountStore.getPrefix(appKey)).append(profile.userId).toString();
			Contact contact = contactsCache.getItem(longUserId);
			// A user not yet cached gets a new Contact added to the cache before its fields are
			// filled.
			if (contact == null) {
				contact = new Contact(longUserId);
				contactsCache.addItem(contact);
			}

			// Writes happen only when nick name, avatar or extra differs from the cached value, so
			// an unchanged profile costs no database write.
			if (!TextUtils.equals(profile.nickName, contact.getShowName()) || !TextUtils.equals(profile.avatarUrl, contact.getAvatarPath()) || !TextUtils.equals(profile.extra, contact.getRawExtraValue())) {
				contact.setIconUrl(profile.avatarUrl);
				contact.setRawExtraValue(profile.extra);
				contact.setUserProfileName(profile.nickName);
				// The spelling fields are rebuilt after the name changes so they match the new
				// name.
				contact.generateSpell();
				LogUploader2.d("YWContactManagerImpl", "Lid = " + this.wxAccount.getLid());
				LogUploader2.d("YWContactManagerImpl", "appKey = " + appKey + ", userId = " + profile.userId);
				LogUploader2.d("YWContactManagerImpl", "prefix = " + AccountStore.getPrefix(appKey));
				// When the profile belongs to the signed-in user (same long id as the account's
				// lid), the account's own user name is updated as well.
				if (this.wxAccount.getLid().equals(AccountStore.getPrefix(appKey) + profile.userId)) {
					LogUploader2.i("YWContactManagerImpl", "showName = " + profile.nickName);
					this.wxAccount.setUserName(profile.nickName);
				}

				// Persists the updated contact in the database scoped by the account lid, using
				// replace so that a missing row is created.
				DataBaseUtils.replaceValue(IMChannel.getApplication(), ContactsConstract.m.a, this.wxAccount.getLid(), contact.getContentValues());
			}
		}

	}

	@Override
	public void clearContactInfoCache(String userId, String appKey) {
		// The in-memory profile cache and the database rows are cleared together, so neither one
		// serves the old values afterwards.
		this.profileCacheUtil.clearCache(userId, appKey);
		this.clearContactsInDb(userId, appKey);
	}

	@Override
	public void clearAllContactInfoCache() {
		this.profileCacheUtil.clearAllCache();
		this.clearContactsInDb((String)null, (String)null);
	}

	/**
	 * Blanks only headPath and nickName; the rows stay in place. With both arguments empty, every
	 * contact row of the account is updated; otherwise only the row whose userId is the long id
	 * made from appKey and userId.
	 */
	private void clearContactsInDb(String userId, String appKey) {
		ContentValues values = new ContentValues();
		values.put("headPath", "");
		values.put("nickName", "");
		if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(appKey)) {
			DataBaseUtils.updateValue(IMChannel.getApplication(), ContactsConstract.m.a, this.wxAccount.getLid(), (String)null, (String[])null, values);
		} else {
			String[] selectionArgs = new String[]{AccountStore.getLongUserId(appKey, userId)};
			String selection = "userId=?";
			DataBaseUtils.updateValue(IMChannel.getApplication(), ContactsConstract.m.a, this.wxAccount.getLid(), selection, selectionArgs, values);
		}

	}

	/**
	 * Returns the live list and not a copy, so changes to it are visible to isBlackContact.
	 */
	public List<String> getBlackList() {
		return this.blackList;
	}

	@Override
	public void syncBlackContacts(IWxCallback callback) {
		if(this.wxAccount != null) {
			ImAccountSession session = this.wxAccount.getWXContext();
			// The numeric arguments are passed through to the blacklist request as they stand.
			// With no account nothing is sent and the callback is not called.
			SocketChannelApi.getInstance().getBlackList(session, new GetBlackCallback(callback), 1, 20, 20, 10);
		}

	}

	@Override
	public void addBlackContact(String userId, String appKey, IWxCallback callback) {
		// When the blacklist feature is off, the callback's onError is called without a null
		// check, so a callback is needed here.
		if(!ContactService.isBlackListEnable()) {
			callback.onError(-1, "黑名单功能未开启，请先开启黑名单功能");
			LogUploader2.e("Error", "黑名单功能未开启，请先开启黑名单功能");
		} else {
			String prefix = AccountStore.getPrefix(appKey);
			// An empty appKey falls back to the account's own prefix. Any other appKey uses the
			// prefix that AccountStore maps it to.
			if(TextUtils.isEmpty(appKey)) {
				prefix = this.wxAccount.getPrefix();
			}

			String longUserId = prefix + userId;
			AddBlackCallback addBlackCallback = new AddBlackCallback(callback);
			ImAccountSession session = this.wxAccount.getWXContext();
			// The reply reaches AddBlackCallback, which updates blackList only when the server's
			// retcode is 0.
			SocketChannelApi.getInstance().addBlack(session, addBlackCallback, longUserId, (byte)1, "", 10);
		}

	}

	@Override
	public void removeBlackContact(String userId, String appKey, IWxCallback callback) {
		if(!ContactService.isBlackListEnable()) {
			callback.onError(-1, "黑名单功能未开启，请先开启黑名单功能");
			LogUploader2.e("Error", "黑名单功能未开启，请先开启黑名单功能");
		} else {
			String prefix = AccountStore.getPrefix(appKey);
			if(TextUtils.isEmpty(appKey)) {
				prefix = this.wxAccount.getPrefix();
			}

			String longUserId = prefix + userId;
			DelBlackCallback delBlackCallback = new DelBlackCallback(callback);
			ImAccountSession session = this.wxAccount.getWXContext();
			// As in addBlackContact, the long id is prefix plus userId. DelBlackCallback removes
			// it from blackList on success.
			SocketChannelApi.getInstance().delBlack(session, delBlackCallback, longUserId, (byte)0, "", 10);
		}

	}

	@Override
	public boolean isBlackContact(String userId, String appKey) {
		boolean isBlack = false;
		if(!ContactService.isBlackListEnable()) {
			LogUploader2.e("Error", "黑名单功能未开启，请先开启黑名单功能");
		} else {
			String prefix = AccountStore.getPrefix(appKey);
			if(TextUtils.isEmpty(appKey)) {
				prefix = this.wxAccount.getPrefix();
			}

			userId = prefix + userId;
			isBlack = this.blackList.contains(userId);
		}

		return isBlack;
	}

	@Override
	public void fetchUserProfiles(List<String> userIds, IWxCallback callback) {
		String appKey = this.wxAccount.getAppkey();
		this.fetchUserProfile(userIds, appKey, callback);
	}

	@Override
	public void fetchUserProfile(List<String> userIds, String appKey, IWxCallback callback) {
		if(IMChannel.a_4 && userIds instanceof AbstractList) {
			LogUploader2.d("YWContactManagerImpl@profile", "fetchUserProfile called! (" + ((AbstractList) userIds).toString() + ") " + SysUtil.getCallStack(2, "android."));
		}

		if(userIds != null && !userIds.isEmpty()) {
			if(TextUtils.isEmpty(appKey)) {
				if(callback != null) {
					callback.onError(-1, "appkey is empty, pls check!");
				}

			} else {
				String prefix = AccountStore.getPrefix(appKey);
				// An empty prefix is rejected only when there is a callback to report it to; with
				// no callback the request goes ahead with the empty prefix.
				if(!TextUtils.isEmpty(prefix) || callback == null) {
					ImAccountSession session = this.wxAccount.getWXContext();
					if(UserIdUtil.isAliGroupAccount(prefix)) {
						List longUserIds = new ArrayList();
						Iterator userIdIterator;
						if(userIds != null && !userIds.isEmpty()) {
							userIdIterator = userIds.iterator();

							while(userIdIterator.hasNext()) {
								String userId = (String)userIdIterator.next();
								if(userId != null) {
									// Ids are lowercased with Locale.US so the result does not
									// depend on the device language; for example "Alice" becomes
									// "alice". A null id skips the lowercasing.
									userId = userId.toLowerCase(Locale.US);
								}
								longUserIds.add(prefix + userId);
							}
						}

						ProfileListCallback profileListCallback = new ProfileListCallback(callback);
						HttpChannel.getInstance().asyncGetContactProfileList(session, longUserIds, profileListCallback);
					} else {
						List contacts = new ArrayList();
						Iterator userIdIterator;
						if(userIds != null && !userIds.isEmpty()) {
							userIdIterator = userIds.iterator();

							while(userIdIterator.hasNext()) {
								String userId = (String)userIdIterator.next();
								// On this path null ids are left out. fetchCasContacts is called
								// only when at least one non-null id remains.
								if(userId != null) {
									userId = userId.toLowerCase(Locale.US);
									contacts.add(AppContactFactory.createAPPContact(userId, appKey));
								}
							}
						}

						if(!contacts.isEmpty()) {
							this.fetchCasContacts(contacts, callback);
						}
					}
				} else {
					callback.onError(-1, "appkey is not valid.");
				}

			}
		} else {
			if(callback != null) {
				callback.onError(-1, "uids is empty, pls check!");
			}

		}
	}

	/**
	 * Builds long ids from the contacts and asks the contact manager for the six profile keys.
	 * CasContactCallback then updates the profile cache, the contact cache and the listeners.
	 */
	private void fetchCasContacts(List<IYWContact> contacts, IWxCallback callback) {
		if(contacts != null && !contacts.isEmpty()) {
			if(this.wxAccount != null && this.wxAccount.getContactManager() != null) {
				ArrayList longUserIds = new ArrayList();
				Iterator contactIterator = contacts.iterator();

				while(contactIterator.hasNext()) {
					IYWContact contact = (IYWContact)contactIterator.next();
					String longUserId;
					// A contact with no appKey is taken to belong to the signed-in account's app
					// and uses that prefix.
					if(TextUtils.isEmpty(contact.getAppKey())) {
						longUserId = AccountStore.getPrefix(this.wxAccount.getAppkey()) + contact.getUserId();
						longUserIds.add(longUserId);
					} else {
						longUserId = AccountStore.getPrefix(contact.getAppKey()) + contact.getUserId();
						longUserIds.add(longUserId);
					}
				}

				this.wxAccount.getContactManager().getCasContact(longUserIds, this.getProfileKeys(), new CasContactCallback(callback));
			} else if(callback != null) {
				callback.onError(0, "mWxAccount or mWxAccount.getContactManager() is null");
			}
		} else if(callback != null) {
			callback.onError(0, "illegalArgument error");
		}

	}

	/**
	 * Keys requested from the server. They match the keys that buildProfileMap writes, plus
	 * "userid".
	 */
	private List<String> getProfileKeys() {
		ArrayList keys = new ArrayList();
		keys.add("userid");
		keys.add("nickname");
		keys.add("email");
		keys.add("phone");
		keys.add("extra");
		keys.add("avatar");
		return keys;
	}

	/**
	 * Field-to-key mapping for uploads: tag is sent under "email" and remark under "phone", next
	 * to nick name, extra and avatar.
	 */
	private Map<String, String> buildProfileMap(ContactInfo2 profile) {
		HashMap profileMap = new HashMap();
		profileMap.put("nickname", profile.nickName);
		profileMap.put("extra", profile.extra);
		profileMap.put("avatar", profile.avatarUrl);
		profileMap.put("email", profile.tag);
		profileMap.put("phone", profile.remark);
		return profileMap;
	}

	@Override
	public void syncContactsOnlineStatus(List<IYWContact> contacts, final IWxCallback callback) {
		if(this.wxAccount != null) {
			// A null list counts as empty and is skipped.
			int size = contacts == null ? 0 : contacts.size();
			if(contacts != null && size > 0) {
				ImAccountSession session = this.wxAccount.getWXContext();
				ArrayList longUserIds = new ArrayList();
				Iterator contactIterator = contacts.iterator();

				while(contactIterator.hasNext()) {
					IYWContact contact = (IYWContact)contactIterator.next();
					String appKey = contact.getAppKey();
					String prefix = AccountStore.getPrefix(appKey);
					// An empty prefix falls back to the account's own prefix, so contacts with no
					// appKey are treated as belonging to the same app.
					if(prefix.isEmpty()) {
						prefix = this.wxAccount.getPrefix();
					}

					String userId = contact.getUserId();
					String longUserId = new StringBuilder(prefix).append(userId).toString();
					longUserIds.add(longUserId);
				}

				HttpChannel.getInstance().asyncContactOnlineInfo(session, longUserIds, new OnlineStatusCallback2(this, callback));
			}
		}

	}

	@Override
	public void syncCrossContactsOnlineStatus(List<IYWContact> contacts, final IWxCallback callback) {
		if(this.wxAccount != null) {
			int size = contacts == null ? 0 : contacts.size();
			if(contacts != null && size > 0) {
				ImAccountSession session = this.wxAccount.getWXContext();
				ArrayList longUserIds = new ArrayList();
				Iterator contactIterator = contacts.iterator();

				while(contactIterator.hasNext()) {
					IYWContact contact = (IYWContact)contactIterator.next();
					String appKey = contact.getAppKey();
					String prefix = AccountStore.getPrefix(appKey);
					if(prefix.isEmpty()) {
						prefix = this.wxAccount.getPrefix();
					}

					String userId = contact.getUserId();
					String longUserId = new StringBuilder(prefix).append(userId).toString();
					longUserIds.add(longUserId);
				}

				HttpChannel.getInstance().asyncContactOnlineInfo(session, longUserIds, new AppOnlineStatusCallback(this, callback));
			}
		}

	}

	@Override
	public IYWContactProfileCallback getContactProfileCallback() {
		IYWContactProfileCallback profileCallback = super.getContactProfileCallback();
		LogUploader2.i("YWContactManagerImpl", "getContactProfileCallback, temp = " + profileCallback);
		if(profileCallback == null) {
			profileCallback = this.profileCacheUtil.getDefaultProfileCallback();
		}

		return profileCallback;
	}

	@Override
	public IYWCrossContactProfileCallback getCrossContactProfileCallback() {
		IYWCrossContactProfileCallback crossProfileCallback = super.getCrossContactProfileCallback();
		LogUploader2.i("YWContactManagerImpl", "getCrossContactProfileCallback, temp = " + crossProfileCallback);
		if(crossProfileCallback == null) {
			crossProfileCallback = this.profileCacheUtil.getDefaultCrossProfileCallback();
		}

		return crossProfileCallback;
	}

	@Override
	public IYWContactProfileCallback getDeveloperDefineContactProfileCallback() {
		return super.getContactProfileCallback();
	}

	@Override
	public IYWCrossContactProfileCallback getDeveloperDefineCrossContactProfileCallback() {
		return super.getCrossContactProfileCallback();
	}

	@Override
	public void asynchronousSyncContactsToCacheAndDB(final List<IYWDBContact> contacts, final IWxCallback callback) {
		if(this.wxAccount != null) {
			WxThreadHandler.getInstance().getHandler().post(new Runnable() {
				public void run() {
					ArrayList syncedUserIds = new ArrayList();
					// A copy is iterated so that changes the caller makes to the list during the
					// background work do not affect this loop.
					ArrayList contactsCopy = new ArrayList(contacts);
					int size = contactsCopy.size();
					IContactManager contactManager = ContactManagerImpl.this.wxAccount.getContactManager();
					ContactCache contactsCache = contactManager.getContactsCache();
					// Hash codes of the three maps are taken before any change and compared at the
					// end to decide whether cache listeners need onChange.
					int friendsHash = contactsCache.getFriendsMaps().hashCode();
					int strangersHash = contactsCache.getStrangersMaps().hashCode();
					int blacksHash = contactsCache.getBlacksMaps().hashCode();

					for(int index = 0; index < size; ++index) {
						IYWDBContact dbContact = (IYWDBContact)contactsCopy.get(index);
						String appKey = dbContact.getAppKey();
						String prefix = AccountStore.getPrefix(appKey);
						String longUserId = new StringBuilder(prefix).append(dbContact.getUserId()).toString();
						if(dbContact != null && longUserId != null) {
							String showName = dbContact.getShowName();
							String contactAppKey = dbContact.getAppKey();
							// Gets the cached contact or creates one with the given name and
							// appKey. Pinyin is generated only when missing, and the contact is
							// then moved to type 1, the type the later loop treats as friend.
							Contact cachedContact = contactsCache.getUserinfoOrNewOne(longUserId, showName, contactAppKey);
							if(cachedContact != null) {
								if(cachedContact.getShortPinyins() == null) {
									cachedContact.generateSpell();
								}

								contactsCache.changeUserType(cachedContact, 1);
							}

							syncedUserIds.add(longUserId);
						}
					}

					if(syncedUserIds != null) {
						IConversationManager conversationManager = ContactManagerImpl.this.wxAccount.getConversationManager();
						Context application = IMChannel.getApplication();
						ArrayList contentValuesList = new ArrayList();
						Iterator entryIterator = contactsCache.getFriendsMaps().entrySet().iterator();

						while(entryIterator.hasNext()) {
							Entry entry = (Entry)entryIterator.next();
							if(entry != null) {
								Contact friend = (Contact)entry.getValue();
								String conversationId = (String)entry.getKey();
								if(friend != null && friend.getType() == 1 && conversationId != null) {
									// friends missing from the synced list are demoted and lose their conversation
									if(!syncedUserIds.contains(conversationId)) {
										conversationManager.removeConversation(conversationId);
										LogUploader2.d("YWContactManagerImpl", "removeConversation, cvsId = " + conversationId);
										contactsCache.changeUserType(friend, 0);
									}

									// Values are read after any demotion, so a demoted friend's
									// row is written with its new type.
									ContentValues contentValues = friend.getContentValues();
									contentValuesList.add(contentValues);
								}
							}
						}

						int newFriendsHash = contactsCache.getFriendsMaps().hashCode();
						int newStrangersHash = contactsCache.getStrangersMaps().hashCode();
						int newBlacksHash = contactsCache.getBlacksMaps().hashCode();
						boolean changed = newFriendsHash != friendsHash || newStrangersHash != strangersHash || newBlacksHash != blacksHash;
						ContentValues[] emptyArray = new ContentValues[contentValuesList.size()];
						ContentValues[] valuesArray = (ContentValues[])contentValuesList.toArray(emptyArray);
						ImAccountSession session = ContactManagerImpl.this.wxAccount.getWXContext();
						String accountId = session.getID();
						// All collected rows are written in one replace call for the session's id.
						DataBaseUtils.replaceValue(application, ContactsConstract.m.a, accountId, valuesArray);
						final boolean cacheChanged = changed;
						// The callback's onSuccess runs first; onChange(1) follows only when one
						// of the three map hash codes differs from its earlier value.
						ContactManagerImpl.this.mainHandler.post(new Runnable() {
							public void run() {
								if(callback != null) {
									callback.onSuccess(new Object[0]);
								}

								if(cacheChanged) {
									IContactManager manager = ContactManagerImpl.this.wxAccount.getContactManager();
									manager.onChange(1);
								}

							}
						});
					}

				}
			});
		}

	}

	@Override
	public ContactCache getContactsCache() {
		// Returns null while no account is set.
		return this.wxAccount != null?this.wxAccount.getContactManager().getContactsCache():null;
	}

	@Override
	public List<IYWDBContact> getContactsFromCache() {
		LogUploader2.d("YWContactManagerImpl", this.toString());
		List contacts = new ArrayList();
		if(this.wxAccount != null) {
			IContactManager contactManager = this.wxAccount.getContactManager();
			// 4096 is the same argument that syncContacts passes. With no account an empty list is
			// returned, not null.
			contacts = contactManager.getContacts(4096);
		}

		return contacts;
	}

	@Override
	public void registerContactsListener(IContactListListener listener) {
		if(this.wxAccount != null) {
			this.wxAccount.getContactManager().registerContactsListener(listener);
		}

	}

	@Override
	public void unRegisterContactsListener(IContactListListener listener) {
		if(this.wxAccount != null) {
			this.wxAccount.getContactManager().unRegisterContactsListener(listener);
		}

	}

	@Override
	public void notifyContactProfileUpdate() {
		// Calls each listener at once on the caller's thread, unlike the two-argument overload,
		// which posts to the main thread.
		Iterator listenerIterator = this.profileUpdateListeners.iterator();

		while(listenerIterator.hasNext()) {
			IContactProfileUpdateListener listener = (IContactProfileUpdateListener)listenerIterator.next();
			LogUploader2.v("YWContactManagerImpl", "notifyContactProfileUpdate = " + listener);
			listener.onProfileUpdate();
		}

	}

	@Override
	public void notifyContactProfileUpdate(final String userId, final String appKey) {
		// Posts to the main thread, so listeners run there even when a server callback thread
		// triggers this.
		this.mainHandler.post(new ProfileUpdateNotifier(this, userId, appKey));
	}

	@Override
	public void addProfileUpdateListener(IContactProfileUpdateListener listener) {
		if(listener != null) {
			LogUploader2.v("YWContactManagerImpl", "addProfileUpdateListener = " + listener);
			// Removing first and then adding keeps a listener that is already present registered
			// only once.
			this.profileUpdateListeners.remove(listener);
			this.profileUpdateListeners.add(listener);
		}

	}

	@Override
	public void removeProfileUpdateListener(IContactProfileUpdateListener listener) {
		if(listener != null) {
			LogUploader2.d("YWContactManagerImpl", "removeProfileUpdateListener = " + listener);
			this.profileUpdateListeners.remove(listener);
		}

	}

	@Override
	public int getMsgRecFlagForContact(IYWContact contact) {
		int msgRecFlag;
		if(contact instanceof IContact) {
			IContact imContact = (IContact)contact;
			msgRecFlag = imContact.getMsgRecFlag();
		} else {
			// This branch reads wxAccount without a null check, so a non-IContact argument needs
			// an account to be set.
			if(contact != null && this.wxAccount.getContactManager().getContactsCache() != null) {
				String longUserId = AccountStore.getPrefix(contact.getAppKey());
				longUserId = longUserId + contact.getUserId();
				if(this.wxAccount.getContactManager().getContactsCache().getMsgReceiveFlagCache().containsKey(longUserId)) {
					return this.wxAccount.getContactManager().getContactsCache().getMsgReceiveFlagCache().get(longUserId);
				}
			}

			msgRecFlag = 0;
		}

		return msgRecFlag;
	}

	@Override
	public int getMsgRecFlagForContact(String userId, String appKey) {
		int msgRecFlag = 0;
		String longUserId = AccountStore.getPrefix(appKey);
		longUserId = longUserId + userId;
		if(this.wxAccount != null) {
			ContactCache contactsCache = this.wxAccount.getContactManager().getContactsCache();
			IYWContact contact = this.getWXIMContact(appKey, userId);
			if(contact == null && contactsCache != null) {
				if(contactsCache.getFriendsMaps().containsKey(longUserId)) {
					contact = (IYWContact)contactsCache.getFriendsMaps().get(longUserId);
				}

				if(contact == null && contactsCache.getBlacksMaps().containsKey(longUserId)) {
					contact = (IYWContact)contactsCache.getBlacksMaps().get(longUserId);
				}

				if(contact == null && contactsCache.getStrangersMaps().containsKey(longUserId)) {
					contact = (IYWContact)contactsCache.getStrangersMaps().get(longUserId);
				}
			}

			if(contact != null && contact instanceof IContact) {
				IContact imContact = (IContact)contact;
				msgRecFlag = imContact.getMsgRecFlag();
			} else if(contactsCache != null && contactsCache.getMsgReceiveFlagCache() != null && contactsCache.getMsgReceiveFlagCache().containsKey(longUserId)) {
				msgRecFlag = contactsCache.getMsgReceiveFlagCache().get(longUserId);
			}
		}

		return msgRecFlag;
	}

	@Override
	public IYWContact getContactProfileInfo(String userId, String appKey) {
		LogUploader2.v("YWContactManagerImpl", "getContactProfileInfo userId=" + userId + " appkey=" + appKey);
		IYWContact contact = null;
		IYWContactProfileCallback defaultProfileCallback = this.profileCacheUtil.getDefaultProfileCallback();
		IYWCrossContactProfileCallback defaultCrossProfileCallback = this.profileCacheUtil.getDefaultCrossProfileCallback();
		IYWContactProfileCallback userProfileCallback = super.getContactProfileCallback();
		IYWCrossContactProfileCallback userCrossProfileCallback = super.getCrossContactProfileCallback();
		if(userProfileCallback != null) {
			LogUploader2.d("YWContactManagerImpl", "userCallback called");
			contact = userProfileCallback.onFetchContactInfo(userId);
			if(contact != null) {
				LogUploader2.v("YWContactManagerImpl", "result nick=" + contact.getShowName() + " headUrl=" + contact.getAvatarPath() + " appkey=" + contact.getAppKey());
			}
		}

		if(contact == null && userCrossProfileCallback != null) {
			contact = userCrossProfileCallback.onFetchContactInfo(userId, appKey);
			if(contact != null) {
				LogUploader2.v("YWContactManagerImpl", "result nick=" + contact.getShowName() + " headUrl=" + contact.getAvatarPath() + " appkey=" + contact.getAppKey());
			}
		}

		if(contact == null) {
			// With no account the current appKey is "", so a non-empty appKey goes to the default
			// cross callback.
			String currentAppKey = "";
			if(this.wxAccount != null) {
				currentAppKey = this.wxAccount.getAppkey();
			}

			// A null appKey never matches the current appKey and goes to the cross callback.
			if(defaultProfileCallback != null && appKey != null && appKey.equals(currentAppKey)) {
				LogUploader2.d("YWContactManagerImpl", "defaultCallbak called");
				contact = defaultProfileCallback.onFetchContactInfo(userId);
				if(contact != null) {
					LogUploader2.v("YWContactManagerImpl", "result nick=" + contact.getShowName() + " headUrl=" + contact.getAvatarPath() + " appkey=" + contact.getAppKey());
				}
			} else if(defaultCrossProfileCallback != null) {
				LogUploader2.d("YWContactManagerImpl", "userCallback called");
				contact = defaultCrossProfileCallback.onFetchContactInfo(userId, appKey);
				if(contact != null) {
					LogUploader2.v("YWContactManagerImpl", "result nick=" + contact.getShowName() + " headUrl=" + contact.getAvatarPath() + " appkey=" + contact.getAppKey());
				}
			}
		}

		if(contact == null) {
			LogUploader2.d("YWContactManagerImpl", "result is null");
		}

		return contact;
	}

	@Override
	public List<IYWContact> getContactProfileInfos(List<String> userIds, String appKey) {
		ArrayList result = new ArrayList();
		if(userIds instanceof AbstractList && IMChannel.a_4) {
			LogUploader2.d("YWContactManagerImpl@profile", "getContactProfileInfos userIds=" + (AbstractList)userIds + " appkey=" + appKey);
		}

		ArrayList sdkHandledUserIds = new ArrayList();
		Iterator userIdIterator = userIds.iterator();

		while(userIdIterator.hasNext()) {
			String userId = (String)userIdIterator.next();
			// Both developer callbacks are read again for each id, so a callback changed during
			// the loop takes effect for the ids that follow.
			IYWContactProfileCallback userProfileCallback = super.getContactProfileCallback();
			IYWCrossContactProfileCallback userCrossProfileCallback = super.getCrossContactProfileCallback();
			IYWContact contact = null;
			if(userProfileCallback != null) {
				LogUploader2.d("YWContactManagerImpl@profile", "userCallback called(" + userId + ")");
				contact = userProfileCallback.onFetchContactInfo(userId);
				if(contact != null) {
					result.add(contact);
				}
			}

			if(contact == null && userCrossProfileCallback != null) {
				LogUploader2.d("YWContactManagerImpl@profile", "userCrossCallback called(" + userId + ")");
				contact = userCrossProfileCallback.onFetchContactInfo(userId, appKey);
				if(contact != null) {
					result.add(contact);
				} else {
					sdkHandledUserIds.add(userId);
				}
			} else if(contact == null) {
				sdkHandledUserIds.add(userId);
			}

			if(contact != null) {
				LogUploader2.d("YWContactManagerImpl@profile", "result [" + userId + "]" + " nick=" + contact.getShowName() + " headUrl=" + contact.getAvatarPath() + " appkey=" + contact.getAppKey());
			} else {
				LogUploader2.d("YWContactManagerImpl@profile", "result [" + userId + "]" + "  is sdkNeedHandleProfile");
			}
		}

		// The ids go to the profile cache in one call. What it returns for ids it cannot resolve
		// is decided inside the cache and is not checked here.
		List cachedContacts = this.profileCacheUtil.getContactsWithProfile(sdkHandledUserIds, appKey);
		result.addAll(cachedContacts);
		return result;
	}

	@Override
	public void getMsgRecFlagForContactFromServer(String userId, String appKey, int flag, IWxCallback callback) {
		List contacts;
		if(TextUtils.isEmpty(userId) && TextUtils.isEmpty(userId)) {
			contacts = null;
		} else {
			contacts = new ArrayList(1);
			IYWContact contact = this.getWXIMContact(appKey, userId);
			contacts.add(contact);
		}

		ReceiveSettingManager.getInstance().getP2PMsgReceiveSettings(this.wxAccount, contacts, flag, callback);
	}

	@Override
	public void setContactMsgRecType(IYWContact contact, int msgRecType, int flag, IWxCallback callback) {
		ReceiveSettingManager receiveSettingManager = ReceiveSettingManager.getInstance();
		IAccount account = this.wxAccount;
		String appKey = contact.getAppKey();
		String userId = contact.getUserId();
		receiveSettingManager.configP2PMsgReceiveSettings(account, appKey, userId, msgRecType, flag, callback);
	}

	@Override
	public void syncContacts(IWxCallback callback) {
		if(this.wxAccount != null) {
			IContactManager contactManager = this.wxAccount.getContactManager();
			// Passes 4096, the same value getContactsFromCache uses. With no account nothing is
			// sent and the callback is not called.
			contactManager.syncContacts(4096, callback);
		}

	}

	@Override
	public void addContact(String userId, String appKey, String userName, String message, IWxCallback callback) {
		if(this.wxAccount != null) {
			IContactManager contactManager = this.wxAccount.getContactManager();
			if(userId != null && appKey != null) {
				String longUserId = AccountStore.getLongUserId(appKey, userId);
				Contact contact = new Contact(longUserId);
				contact.setUserName(userName);
				WXType.WXAddContactType addType = WXType.WXAddContactType.needVerify;
				contactManager.addContact(contact, userName, message, callback, addType);
			}
		}

	}

	@Override
	public void delContact(String userId, String appKey, IWxCallback callback) {
		if(this.wxAccount != null) {
			IContactManager contactManager = this.wxAccount.getContactManager();
			if(userId != null && appKey != null) {
				String longUserId = AccountStore.getLongUserId(appKey, userId);
				contactManager.delContact(longUserId, callback);
			}
		}

	}

	@Override
	public void ackAddContact(String userId, String appKey, boolean accept, String message, IWxCallback callback) {
		if(this.wxAccount != null) {
			IContactManager contactManager = this.wxAccount.getContactManager();
			if(userId != null && appKey != null) {
				String longUserId = AccountStore.getLongUserId(appKey, userId);
				Contact contact = new Contact(longUserId);
				contactManager.ackAddContact(contact, message, accept, callback);
			}
		}

	}

	@Override
	public void chgContactRemark(String userId, String appKey, String remark, IWxCallback callback) {
		if(this.wxAccount != null) {
			IContactManager contactManager = this.wxAccount.getContactManager();
			if(userId != null && appKey != null) {
				String longUserId = AccountStore.getLongUserId(appKey, userId);
				contactManager.chgContactRemark(longUserId, remark, callback);
			}
		}

	}

	@Override
	public void updateContactSystemMessage(YWSystemMessage message) {
		if(this.wxAccount != null) {
			IContactManager contactManager = this.wxAccount.getContactManager();
			contactManager.updateContactSystemMessage(message);
		}

	}

	@Override
	public void addContactOperateNotifyListener(IYWContactOperateNotifyListener listener) {
		if(this.wxAccount != null) {
			IContactManager contactManager = this.wxAccount.getContactManager();
			contactManager.addContactOperateNotifyListener(listener);
		}

		this.operateNotifyListeners.add(listener);
	}

	@Override
	public void removeContactOperateNotifyListener(IYWContactOperateNotifyListener listener) {
		if(this.wxAccount != null) {
			IContactManager contactManager = this.wxAccount.getContactManager();
			contactManager.removeContactOperateNotifyListener(listener);
		}

		this.operateNotifyListeners.remove(listener);
	}

	@Override
	public void addContactCacheUpdateListener(IYWContactCacheUpdateListener listener) {
		if(this.wxAccount != null) {
			IContactManager contactManager = this.wxAccount.getContactManager();
			contactManager.addContactCacheUpdateListener(listener);
		}

		this.cacheUpdateListeners.add(listener);
	}

	@Override
	public void removeContactCacheUpdateListener(IYWContactCacheUpdateListener listener) {
		if(this.wxAccount != null) {
			IContactManager contactManager = this.wxAccount.getContactManager();
			contactManager.removeContactCacheUpdateListener(listener);
		}

		this.cacheUpdateListeners.remove(listener);
	}

	@Override
	public long getContactsChangeTimeStamp() {
		// Returns -1 while no account is set.
		return this.wxAccount != null?this.wxAccount.getContactManager().getContactsChangeTimeStamp():-1L;
	}

	@Override
	public YWRichContentContact getRichContentContact(String userId, String appKey) {
		YWRichContentContact richContact;
		if(this.wxAccount != null) {
			IContactManager contactManager = this.wxAccount.getContactManager();
			if(userId != null && appKey != null) {
				String longUserId = AccountStore.getLongUserId(appKey, userId);
				richContact = contactManager.getOrCreateRichContentContactFromContactCache(longUserId);
				if(richContact != null) {
					return richContact;
				}
			}
		}

		richContact = new YWRichContentContact(new YWAppContactImpl.a(userId, appKey));
		return richContact;
	}

	/**
	 * Handles the blacklist fetch reply. A reply that is not CntRspGetblack is dropped without
	 * calling the caller's callback.
	 */
	class GetBlackCallback implements IWxCallback {
		IWxCallback callback;

		GetBlackCallback(IWxCallback callback) {
			this.callback = callback;
		}

		public void onSuccess(Object... result) {
			if(result[0] instanceof CntRspGetblack) {
				final CntRspGetblack response = (CntRspGetblack)result[0];
				ContactManagerImpl.this.mainHandler.post(new Runnable() {
					public void run() {
						List blackIds = response.getBlackList();
						// The server list replaces the local blacklist on the main thread, so
						// isBlackContact sees the new list after this runnable runs. The field may
						// become null here, which later add and remove handlers check.
						ContactManagerImpl.this.blackList = blackIds;
						ArrayList blackContacts = new ArrayList();
						if(ContactManagerImpl.this.blackList != null && ContactManagerImpl.this.blackList.size() > 0) {
							Iterator blackIdIterator = ContactManagerImpl.this.blackList.iterator();

							while(blackIdIterator.hasNext()) {
								String blackId = (String)blackIdIterator.next();
								// Each long id is split back into appKey and short id so callers
								// receive contacts in the form they passed in.
								String appKey = AccountStore.getAppkeyFromUserId(blackId);
								String shortUserId = UserIdUtil.getShortUserID(blackId);
								IYWContact contact = AppContactFactory.createAPPContact(shortUserId, appKey);
								blackContacts.add(contact);
							}
						}

						if(GetBlackCallback.this.callback != null) {
							// The contact list is passed as the single result element, result[0].
							GetBlackCallback.this.callback.onSuccess(blackContacts);
						}

					}
				});
			}

		}

		public void onError(int code, String info) {
			if(this.callback != null) {
				this.callback.onError(code, info);
			}

		}

		public void onProgress(int progress) {
		}
	}

	/**
	 * Handles the add reply. A reply that is not CntRspAddblack is dropped without calling the
	 * caller's callback.
	 */
	class AddBlackCallback implements IWxCallback {
		IWxCallback callback;

		AddBlackCallback(IWxCallback callback) {
			this.callback = callback;
		}

		public void onSuccess(Object... result) {
			if(result[0] instanceof CntRspAddblack) {
				final CntRspAddblack response = (CntRspAddblack)result[0];
				ContactManagerImpl.this.mainHandler.post(new Runnable() {
					public void run() {
						// Only retcode 0 updates the local list and calls onSuccess. Any other code
						// is reported through onError.
						if(response.getRetcode() == 0) {
							if(IMChannel.a_4) {
								LogUploader2.d("test", "加入黑名单成功");
							}

							// The id the server returns is added to the local list, not the id the
							// caller built, so isBlackContact matches the server's form.
							String blackId = response.getBlackId();
							if(ContactManagerImpl.this.blackList != null) {
								ContactManagerImpl.this.blackList.add(blackId);
							}
							if(AddBlackCallback.this.callback != null) {
								String appKey = AccountStore.getAppkeyFromUserId(blackId);
								String shortUserId = UserIdUtil.getShortUserID(blackId);
								IYWContact contact = AppContactFactory.createAPPContact(shortUserId, appKey);
								AddBlackCallback.this.callback.onSuccess(contact);
							}
						} else if(AddBlackCallback.this.callback != null) {
							// A nonzero retcode is passed on as the error code with an empty
							// message.
							AddBlackCallback.this.callback.onError(response.getRetcode(), "");
						}

					}
				});
			}

		}

		public void onError(int code, String info) {
			if(this.callback != null) {
				this.callback.onError(code, info);
			}

		}

		public void onProgress(int progress) {
		}
	}

	/**
	 * Handles the remove reply. A reply that is not CntRspDelblack is dropped without calling the
	 * caller's callback.
	 */
	class DelBlackCallback implements IWxCallback {
		IWxCallback callback;

		DelBlackCallback(IWxCallback callback) {
			this.callback = callback;
		}

		public void onSuccess(Object... result) {
			if(result[0] instanceof CntRspDelblack) {
				final CntRspDelblack response = (CntRspDelblack)result[0];
				ContactManagerImpl.this.mainHandler.post(new Runnable() {
					public void run() {
						// Only retcode 0 changes the local list and calls the caller's onSuccess
						// with the removed contact.
						if(response.getRetcode() == 0) {
							if(IMChannel.a_4) {
								LogUploader2.d("test", "移出黑名单成功");
							}

							String blackId = response.getBlackId();
							// This removes one matching id; duplicates added by repeated add calls
							// would remain. A blacklist the server returned as null is skipped.
							if(ContactManagerImpl.this.blackList != null) {
								ContactManagerImpl.this.blackList.remove(blackId);
							}
							if(DelBlackCallback.this.callback != null) {
								String appKey = AccountStore.getAppkeyFromUserId(blackId);
								String shortUserId = UserIdUtil.getShortUserID(blackId);
								IYWContact contact = AppContactFactory.createAPPContact(shortUserId, appKey);
								DelBlackCallback.this.callback.onSuccess(contact);
							}
						}

					}
				});
			}

		}

		public void onError(int code, String info) {
			if(this.callback != null) {
				this.callback.onError(code, info);
			}

		}

		public void onProgress(int progress) {
		}
	}

	/**
	 * Handles the reply to getCasContact. result[0] is read as a list of ContactInfo2 in which
	 * note holds each profile's appKey.
	 */
	class CasContactCallback implements IWxCallback {
		IWxCallback callback;

		CasContactCallback(IWxCallback callback) {
			this.callback = callback;
		}

		public void onSuccess(Object... result) {
			if(result != null && result.length > 0) {
				List profiles = (List)result[0];
				if(profiles != null && profiles.size() > 0) {
					Iterator profileIterator = profiles.iterator();

					while(profileIterator.hasNext()) {
						ContactInfo2 profile = (ContactInfo2)profileIterator.next();
						if(ContactManagerImpl.this.profileCacheUtil != null) {
							// Each profile first updates the profile cache; the value the cache
							// returns then updates the contact cache and the database through
							// updateProfileInfo.
							IMProfileCacheUtil.a cachedProfile = ContactManagerImpl.this.profileCacheUtil.updateCacheProfile(profile, profile.note);
							ContactManagerImpl.this.updateProfileInfo(profile.note, cachedProfile);
						}

						// Each profile's listeners are notified through a post to the main thread,
						// while the loop itself runs on the thread that delivered the reply.
						ContactManagerImpl.this.notifyContactProfileUpdate(profile.userId, profile.note);
					}
				}

				// The caller's callback gets the original result array after all profiles are
				// processed. An empty or null result array calls neither onSuccess nor onError.
				if(this.callback != null) {
					this.callback.onSuccess(result);
				}

			}
		}

		public void onError(int code, String info) {
			if(this.callback != null) {
				this.callback.onError(code, info);
			}

		}

		public void onProgress(int progress) {
			if(this.callback != null) {
				this.callback.onProgress(progress);
			}

		}
	}

	/**
	 * Turns the HttpChannel profile map into ContactInfo2 objects. Any result that is not exactly
	 * one Map is reported as error 11.
	 */
	public class ProfileListCallback implements IWxCallback {
		private IWxCallback callback;

		public ProfileListCallback(IWxCallback callback) {
			this.callback = callback;
		}

		public void onSuccess(Object... result) {
			if(result != null && result.length == 1 && result[0] instanceof Map) {
				Map profileMap = (Map)result[0];
				if(profileMap != null) {
					ArrayList profiles = new ArrayList();
					Iterator entryIterator = profileMap.entrySet().iterator();

					while(entryIterator.hasNext()) {
						Entry entry = (Entry)entryIterator.next();
						IProfileContact profileContact = (IProfileContact)entry.getValue();
						if(profileContact != null) {
							ContactInfo2 profile = new ContactInfo2();
							String profileName = profileContact.getProfileName();
							profile.nickName = profileName;
							// The lid supplies both the short user id and, through AccountStore,
							// the appKey stored in note; a lid of prefix "x" plus "bob" gives
							// userId "bob" if "x" is a known prefix.
							String lid = profileContact.getLid();
							String shortUserId = UserIdUtil.getShortUserID(lid);
							profile.userId = shortUserId;
							String avatarUrl = profileContact.getAvatarUrl();
							profile.avatarUrl = avatarUrl;
							String contactLid = profileContact.getLid();
							String appKey = AccountStore.getAppkeyFromUserId(contactLid);
							profile.note = appKey;
							profiles.add(profile);
						} else {
							// A null entry reports onError and ends the pass, so onSuccess is not
							// also sent for the same request.
							this.onError(11, "");
							return;
						}
					}

					if(this.callback != null) {
						// All non-null profiles are delivered together once the loop ends.
						this.callback.onSuccess(profiles);
					}
				} else {
					this.onError(11, "");
				}
			} else {
				this.onError(11, "");
			}

		}

		public void onError(int code, String info) {
			if(this.callback != null) {
				this.callback.onError(code, info);
			}

		}

		public void onProgress(int progress) {
		}
	}
}
