/*
 * Keeps one account's contacts, groups and blacklist in step with the server and with the local
 * database. Requests go out through SocketChannelApi or HttpClient2, and each response is folded
 * into the shared ContactCache and written with DataBaseUtils under the session's ID. Server
 * pushes arrive through IContactCallback methods such as onChange, onDeleteContactNotify and
 * onContactOperate, which update the cache and then notify the registered listener collections,
 * usually by posting to a main-thread Handler. A full sync sends the group and contact requests
 * together, waits on a CountDownLatch on a worker thread, then merges both in onContactSyncDone.
 * Results and failures reach callers through the IWxCallback they pass in.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.contact.IOnlineContact;
import com.alibaba.mobileim.channel.contact.IProfileContact;
import com.alibaba.mobileim.channel.event.IContactCallback;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.CascRspSiteApp;
import com.alibaba.mobileim.channel.itf.mimsc.ChgContactInfo;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspAddgroup;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspChgContact;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspChggroup;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspDelgroup;
import com.alibaba.mobileim.channel.itf.mimsc.ContactInfo;
import com.alibaba.mobileim.channel.itf.mimsc.FriendRecommendItem;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspAddcntackNew;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspAddcontactNew;
import com.alibaba.mobileim.channel.itf.mimsc.UserChggroup;
import com.alibaba.mobileim.channel.itf.mimsc.UserGroup;
import com.alibaba.mobileim.contact.IYWContactCacheUpdateListener;
import com.alibaba.mobileim.contact.IYWContactOperateNotifyListener;
import com.alibaba.mobileim.contact.YWRichContentContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.contact.WxPhoneContact;
import com.alibaba.mobileim.gingko.presenter.contact.IContact;
import com.alibaba.mobileim.gingko.presenter.contact.IGroup;
import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;
import com.alibaba.mobileim.lib.presenter.account.IAccount;
import com.alibaba.mobileim.lib.presenter.contact.IContactListListener;
import com.alibaba.mobileim.lib.presenter.contact.IContactManager;
import com.alibaba.mobileim.lib.presenter.contact.callback.CONTACTS_STATE;
import com.alibaba.mobileim.lib.presenter.contact.callback.CompleteCallBack;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人cache，
 * 实现网络回调接口，实现ContactManager对联系人的操作
 * 实现服务器消息的处理
 */
public class ContactManagerImpl2 implements IContactCallback, IContactManager {

	private static final String TAG = ContactManagerImpl2.class.getSimpleName();

	/**
	 * The constructor casts the given IAccount to AccountImpl, so any other implementation fails
	 * there with a ClassCastException. Many operations check this field for null before sending a
	 * request.
	 */
	private AccountImpl account;

	/**
	 * One cache per account lid, fetched in the constructor; the same object is handed to the
	 * network callbacks (blacklist, delete, group and contact responses), so they all edit the
	 * same data.
	 */
	private final ContactCache contactsCache;

	Context context;

	/**
	 * Session passed to every socket and HTTP request; its getID() is also the key for every
	 * database write in this class.
	 */
	ImAccountSession wxContext;

	/**
	 * Bound to the main looper, so posted Runnables run on the UI thread in the order they were
	 * posted; several flows rely on that order.
	 */
	Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Copy-on-write like the two listener sets below, so registering or removing while onChange
	 * iterates it is safe.
	 */
	private List<IContactListListener> contactListListeners = new CopyOnWriteArrayList<IContactListListener>();
	/**
	 * Receives the events raised in onContactOperate; being a set, registering the same listener
	 * twice keeps one entry.
	 */
	private Set<IYWContactOperateNotifyListener> operateNotifyListeners = new CopyOnWriteArraySet<IYWContactOperateNotifyListener>();
	/**
	 * Told through onFriendCacheUpdate after onChange(4096) and after every delete notification.
	 */
	private Set<IYWContactCacheUpdateListener> cacheUpdateListeners = new CopyOnWriteArraySet<IYWContactCacheUpdateListener>();

	/**
	 * Handed out by getOnlineCache; this class itself never puts or reads entries.
	 */
	private Map<String, Long> onlineCache = new HashMap<String, Long>();
	//联系人发生变化的时间戳，默认为0
	public long changeTimeStamp = 0;
	/**
	 * Read once in the constructor, empty by default; getContact uses it as the display name of
	 * the one contact whose id equals feedbackAccount.
	 */
	private String feedbackAccountName;
	private String feedbackAccount;
	/**
	 * Set while an added phone contact is being saved and reset to null afterwards; both
	 * addContact's inner callback and AddContactCallback read and clear it.
	 */
	private WxPhoneContact phoneContact;

	/**
	 * Prefs are read only here, so later changes to the feedback account values are not seen by an
	 * existing manager.
	 */
	public ContactManagerImpl2(IAccount account, Context ctx) {
		this.account = (AccountImpl) account;
		this.wxContext = account.getWXContext();
		this.context = ctx;
		contactsCache = ContactCache.getInstance(this.account.getLid());//每个账号一个cache
		//业务反馈账户信息
		feedbackAccountName = PrefsHelper.getStringPrefs(context, "FeedbackAccountName", "");
		feedbackAccount = PrefsHelper.getStringPrefs(context, "FeedbackAccount", "");
	}

	//联系人接口回调通知
	@Override
	public void onChange(int changeType) {
		// The timestamp is stamped before any listener runs, so a listener that calls
		// getContactsChangeTimeStamp already sees the new value.
		changeTimeStamp = System.currentTimeMillis();
		if (IMChannel.a_4) {
			LogUploader2.d(TAG + "@contact", " onChange, timestamp = " + changeTimeStamp);
		}
		// Runs on the caller's thread; callers in this class post onChange to the main handler
		// first.
		for (IContactListListener listener : contactListListeners) {
			listener.onChange(changeType);
		}
		// The type check sits inside the loop, so only changeType 4096 reaches these listeners;
		// onChange(0), as sent after a profile refresh, reaches the contact list listeners only.
		for (IYWContactCacheUpdateListener listener : cacheUpdateListeners) {
			if (changeType == 4096) {
				listener.onFriendCacheUpdate(account.getSid(), account.getAppkey());
			}
		}
	}

	/**
	 * Unlike onChange, the cache-update listeners are told here for every delete, with no type
	 * check.
	 */
	public void onDeleteContactNotify(final String[] contactIds) {
		changeTimeStamp = System.currentTimeMillis();
		if (IMChannel.a_4) {
			LogUploader2.d(TAG + "@contact", " onDeleteContactNotify, timestamp = " + changeTimeStamp);
		}
		// The timestamp is set at once on the calling thread, while both listener groups are
		// called later on the main thread.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (IContactListListener listener : contactListListeners) {
					listener.onDeleteContact(contactIds);
				}
				for (IYWContactCacheUpdateListener listener : cacheUpdateListeners) {
					listener.onFriendCacheUpdate(account.getSid(), account.getAppkey());
				}
			}
		});
	}

	@Override
	public long getContactsChangeTimeStamp() {
		// Stays 0 until the first onChange or onDeleteContactNotify.
		return changeTimeStamp;
	}

	/**
	 * Server pushes of group changes are received here but do nothing.
	 */
	@Override
	public void onGroupInfoChanged(int mask, List<UserChggroup> groups, long timestamp) {
	}

	@Override
	public List<IGroup> getGroupContacts() {
		// Returns whatever the cache returns; addGroup and delGroup edit the list obtained by this
		// same call in place.
		return contactsCache.getGroups();
	}

	/**
	 * Called on the syncContacts worker thread once both responses arrived or the wait timed out.
	 * The contact state alone decides success: a failed group response is only logged, while a
	 * failed contact response yields onError(0, "error") on the main thread. With a null account
	 * the success path neither merges nor calls back.
	 */
	private void onContactSyncDone(GroupRspCallback groupRspCallback,
	                               UnionContactCallback contactRspCallback,
	                               final IWxCallback callback) {
		if (contactRspCallback.getState() == CONTACTS_STATE.STATE_SUCCESS) {
			if (account != null) {
				//更新拉取时间
				account.getInternalConfig().setLongPrefs(context, "get_contact_stamp", System.currentTimeMillis());
				//分组
				if (groupRspCallback.getState() == CONTACTS_STATE.STATE_SUCCESS) {
					groupRspCallback.dealWithGroupRsp(contactsCache.getGroups(), account);
				} else {
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact", "groupBack failed");
				}

				// dealWithContactRsp returns true when listeners must hear of it; then the
				// caller's onSuccess runs first and onChange(4096) right after, in the same
				// main-thread Runnable.
				if (contactRspCallback.dealWithContactRsp(contactsCache, this, account)) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (callback != null) {
								callback.onSuccess();
							}
							onChange(4096);
						}
					});
				} else if (callback != null) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess();
						}
					});
				}
			}
		} else {
			if (callback != null) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onError(0, "error");
					}
				});
			}
		}
	}

	@Override
	public void getGroupListFromServer(IWxCallback callback) {
		contactsCache.resetLastUpdateProfileTime();//重新刷取联系人信息
		// Count of one matches the single group request; GroupRspCallback counts it down when it
		// finishes.
		final CountDownLatch latch = new CountDownLatch(1);
		final IWxCallback callback_ = callback;
		final GroupRspCallback groupRspCallback = new GroupRspCallback(new CompleteCallBack() {
			@Override
			public void onFinish() {
				latch.countDown();
			}
		});
		//同步联系人组信息
		SocketChannelApi.getInstance().getGroupList(wxContext, groupRspCallback, account.getWwGroupTimeStamp(), 10);
		// Waits at most 10 seconds; the await result is ignored, so after a timeout the group
		// state at that moment decides the outcome.
		WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
			@Override
			public void run() {
				try {
					latch.await(10, TimeUnit.SECONDS);
					// On success the response is merged into the cache's group list, and that list
					// is what the caller receives on the main thread.
					if (groupRspCallback.getState() == CONTACTS_STATE.STATE_SUCCESS) {
						groupRspCallback.dealWithGroupRsp(
								contactsCache.getGroups(), account);
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (callback_ != null)
									callback_.onSuccess(contactsCache.getGroups());
							}
						});
					} else {
						// The failure callback is called directly on this pool thread rather than
						// posted.
						if (IMChannel.a_4)
							LogUploader2.d(TAG + "@contact", "groupBack failed");
						if (callback_ != null)
							callback_.onError(0, "rsp error");
					}
				} catch (InterruptedException e) {
					// On interruption only the stack trace is printed and the caller's callback
					// never runs.
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void addGroup(int groupType, String groupName, IWxCallback wxCallback) {
		// No account gives onError(-1, "") at once and no request is sent.
		if (account == null) {
			if (wxCallback != null) {
				wxCallback.onError(-1, "");
			}
		} else{
			final IWxCallback callback = wxCallback;
			SocketChannelApi.getInstance().addGroup(wxContext, new IWxCallback() {
				@Override
				public void onSuccess(Object... result) {
					// A non-empty result is cast to CntRspAddgroup; only retcode 0 counts as
					// success.
					if (result != null && result.length > 0) {
						CntRspAddgroup rsp = (CntRspAddgroup)result[0];
						int retCode = rsp.getRetcode();
						if (retCode == 0 ) {
							// The server's UserGroup becomes a GroupModel that is appended to the
							// cached list and inserted into the database; the caller receives that
							// GroupModel.
							UserGroup group = rsp.getGroupInfo();
							List<IGroup> groups = contactsCache.getGroups();
							GroupModel newGroup = new GroupModel();
							newGroup.setParentId(group.getParentId());
							newGroup.setId(group.getGroupId());
							newGroup.setName(group.getGroupName());
							groups.add(newGroup);
							DataBaseUtils.insertValue(context, ContactsConstract.g.a, account.getWXContext().getID(), newGroup.getContentValues());
							if (callback != null) {
								callback.onSuccess(newGroup);
							}
						} else {
							if (callback != null) {
								callback.onError(0, "rsp error");
							}
						}
					} else {
						if (callback != null) {
							callback.onError(0, "rsp error");
						}
					}
				}

				@Override
				public void onError(int code, String info) {
					if (callback != null) {
						callback.onError(code, info);
					}
				}

				@Override
				public void onProgress(int progress) {

				}
			}, groupType, groupName, 10);
		}
	}

	@Override
	public void changeGroup(final List<GroupModel> list, int mask, IWxCallback callback) {
		final IWxCallback wxCallback = callback;
		if (account == null) {
			if (wxCallback != null) {
				wxCallback.onError(-1, "");
			}
		} else if (list == null || list.size() == 0) {
			if (wxCallback != null) {
				wxCallback.onError(-2, "list 不能为空");
			}
		} else {
			List<UserChggroup> chggroupList = new ArrayList<UserChggroup>();
			for (IGroup item : list) {
				UserChggroup changeGroup = new UserChggroup();
				changeGroup.setParentId(item.getParentId());
				changeGroup.setGroupId(item.getId());
				changeGroup.setGroupName(item.getName());
				changeGroup.setMask(mask);
				chggroupList.add(changeGroup);
			}
			SocketChannelApi.getInstance().changeGroup(wxContext, new IWxCallback() {
				@Override
				public void onSuccess(Object... result) {
					if (result != null && result.length > 0 ) {
						CntRspChggroup rsp = (CntRspChggroup)result[0];
						int retCode = rsp.getRetcode();
						if (retCode == 0) {
							// On retcode 0 the database rows are replaced from the caller's
							// GroupModels, not from the response; the cached group list is left as
							// it was.
							ContentValues[] values = new ContentValues[list.size()];
							for (int i = 0, size = list.size(); i < size; i++) {
								values[i] = list.get(i).getContentValues();
							}
							DataBaseUtils.replaceValue(context, ContactsConstract.g.a, account.getWXContext().getID(), values);
							if (wxCallback != null) {
								wxCallback.onSuccess(Boolean.TRUE);
							}
						} else {
							if (wxCallback != null) {
								// A non-zero retcode is passed on as the error code with an empty
								// message.
								wxCallback.onError(retCode, "");
							}
						}
					} else {
						if (wxCallback != null) {
							wxCallback.onError(0, " rsp error");
						}
					}
				}

				@Override
				public void onError(int code, String info) {
					if (wxCallback != null) {
						wxCallback.onError(code, info);
					}
				}

				@Override
				public void onProgress(int progress) {
					
				}
			}, chggroupList, 10);
		}
	}

	@Override
	public void delGroup(List<Long> groupIds, IWxCallback wxCallback) {
		final IWxCallback callback = wxCallback;
		if (account == null) {
			if (wxCallback != null) {
				wxCallback.onError(-1, "");
			}
		} else if (groupIds == null || groupIds.size() == 0) {
			if (wxCallback != null) {
				wxCallback.onError(-2, "list 不能为空");
			}
		}else {
			SocketChannelApi.getInstance().deleteGroup(wxContext, new IWxCallback() {
				@Override
				public void onSuccess(Object... result) {
					if (result != null && result.length > 0 ) {
						CntRspDelgroup rsp = (CntRspDelgroup)result[0];
						int retCode = rsp.getRetcode();
						if (retCode == 0) {
							// Matches are gathered first and removed afterwards, so the cached
							// list is never changed while it is being iterated.
							List<IGroup> groups = contactsCache.getGroups();
							List<IGroup> deleteList = new ArrayList<IGroup>();
							if (groups != null && groups.size() > 0) {
								for (Long id : groupIds) {
									// Each Long is unboxed here, so a null id in the list throws
									// NullPointerException inside the response callback.
									long tmpId = id;
									for (IGroup group : groups) {
										if (group.getId() == tmpId) {
											deleteList.add(group);
										}
									}
								}
								// Every matched group is removed from the cache and its row
								// deleted by groupId; ids with no cached group are skipped, and
								// the caller still gets onSuccess(TRUE).
								if (deleteList.size() > 0) {
									for (IGroup group : deleteList) {
										groups.remove(group);
										DataBaseUtils.deleteValue(context, ContactsConstract.g.a, account.getWXContext().getID(), "groupId=?", new String[] {String.valueOf(group.getId())});
									}
								}
							}
							if (callback != null) {
								callback.onSuccess(Boolean.TRUE);
							}
						} else {
							if (callback != null) {
								callback.onError(retCode, "");
							}
						}
					} else {
						if (callback != null) {
							callback.onError(0, " rsp error");
						}
					}
				}

				@Override
				public void onError(int code, String info) {
					if (callback != null) {
						callback.onError(code, info);
					}
				}

				@Override
				public void onProgress(int progress) {
					
				}
			}, groupIds, 10);
		}
	}

	@Override
	public void changeContactInfo(String contactId, String appKey, String info,
			final long mask, WXType.WxContactOperate oper,
			IWxCallback wxCallback) {
		final IWxCallback callback = wxCallback;
		// The app key's prefix is prepended before sending; contactId_ is the final copy the
		// anonymous callback can capture.
		contactId = AccountStore.getPrefix(appKey) + contactId;
		final String contactId_ = contactId;
		SocketChannelApi.getInstance().chgContactInfo(wxContext, new IWxCallback() {
			@Override
			public void onSuccess(Object... result) {
				if (result != null && result.length > 0 ) {
					CntRspChgContact rsp = (CntRspChgContact)result[0];
					int retCode = rsp.getRetcode();
					if (retCode == 0) {
						// Only the first returned ChgContactInfo is used: its contact is looked up
						// or created in the cache, gets the returned group id and nick, and its
						// row is replaced.
						List<ChgContactInfo> list = rsp.getContactList();
						if (list != null && list.size() > 0) {
							ChgContactInfo item = list.get(0);
							Contact modifyContact = contactsCache.getItem(item.getContactId());
							if (modifyContact == null) {
								modifyContact = new Contact(item.getContactId());
								contactsCache.addItem(modifyContact);
							}
							modifyContact.setGroupId(item.getGroupId());
							modifyContact.setUserName(item.getNickName());
							DataBaseUtils.replaceValue(context, ContactsConstract.m.a, wxContext.getID(), modifyContact.getContentValues());
							if (callback != null) {
								callback.onSuccess(modifyContact);
							}
						} else {
							if (callback != null) {
								callback.onError(0, "rsp error");
							}
						}
					} else {
						if (callback != null) {
							callback.onError(retCode, "");
						}
					}
				} else {
					if (callback != null) {
						callback.onError(0, " rsp error");
					}
				}

			}

			@Override
			public void onError(int code, String info) {
				if (callback != null) {
					callback.onError(code, info);
				}
			}

			@Override
			public void onProgress(int progress) {
				
			}
		}, contactId_, info, mask, oper, 10);
	}

	@Override
	public void syncContacts(int fetchWangxinFlags, IWxCallback wxCallback) {
		// No account gives onError(-1, "") and nothing is sent.
		if (account == null) {
			if (wxCallback != null) {
				wxCallback.onError(-1, "");
			}
		} else{
			final IWxCallback callback_ = wxCallback;
			contactsCache.resetLastUpdateProfileTime();//重置获取联系人信息
			// Count of two: one count-down from the group callback and one from the contact
			// callback.
			final CountDownLatch latch = new CountDownLatch(2);
			//同步联系人组信息
			final GroupRspCallback groupRspCallback = new GroupRspCallback(new CompleteCallBack() {
				@Override
				public void onFinish() {
					latch.countDown();
				}
			});
			//同步联系人信息
			final UnionContactCallback contactRspCallback = 
					new UnionContactCallback(new CompleteCallBack() {
				@Override
				public void onFinish() {
					latch.countDown();
				}
			}, this);
			SocketChannelApi.getInstance().getGroupList(wxContext, groupRspCallback, account.getWwGroupTimeStamp(), 10);
			// The contact request carries the stored contact timestamp and the current cache size
			// along with the session.
			SocketChannelApi.getInstance().getAllDomainContactList(wxContext, contactRspCallback,
					account.getWwContactTimeStamp(),
					contactsCache.size(), 10);
			
			// A plain thread waits up to 20 seconds and then runs onContactSyncDone even if a
			// response is missing, leaving the callback states to decide.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						latch.await(20, TimeUnit.SECONDS);
						onContactSyncDone(groupRspCallback, contactRspCallback, callback_);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
		
	}

	@Override
	public List<Contact> getContacts(int type) {
		List<Contact> list = new ArrayList<Contact>();
		if ((type & 4096) == 4096) {
			Map<String, Contact> friendMap = contactsCache.getFriendsMaps();
			for (Contact contact : friendMap.values()) {
				if (!contact.getLid().equals(wxContext.getID())) {
					if (contact.getShortPinyins() == null) {
						contact.generateSpell();//加载联系人生成拼音索引
					}
					list.add(contact);
				}
			}
		} else if ((type & 1) == 1) {
			Map<String, Contact> blackMap = contactsCache.getBlacksMaps();
			for (Contact contact : blackMap.values()) {
				list.add(contact);
			}
		} else if ((type & 256) == 256) {
			Map<String, Contact> strangerMap = contactsCache.getStrangersMaps();
			for (Contact contact : strangerMap.values()) {
				list.add(contact);
			}
		}
		return list;
	}

	@Override
	public List<IWxContact> getContacts(String[] contactIds) {
		List<IWxContact> list = new ArrayList<IWxContact>();
		if (contactIds != null) {
			for (String id : contactIds) {
				if (!TextUtils.isEmpty(id)) {
					list.add(contactsCache.getUserinfoOrNewOne(id, null));
				}
			}
		}
		return list;
	}

	@Override
	public void syncContactsOnlineStatus(List<String> contactIdsList,
			IWxCallback wxCallback) {
		// A null or empty id list sends nothing and the callback is never called.
		if (contactIdsList != null && contactIdsList.size() > 0) {
			final IWxCallback callback = wxCallback;
			HttpClient2.getInstance().asyncContactOnlineInfo(wxContext, contactIdsList,
					new IWxCallback() {
						@Override
						public void onSuccess(final Object... result) {
							// Anything but exactly one result element is routed to this callback's
							// own onError with code 11, which posts the error to the main thread.
							if (result == null || result.length != 1) {
								onError(11, "");
								return;
							}
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									// The map is keyed by contact id; getContact creates cache
									// entries for unknown ids, and only Contact instances receive
									// the online status. The caller hears onSuccess only when the
									// map is non-null.
									Map<String, IOnlineContact> onlineContacts = (Map<String, IOnlineContact>) result[0];
									if (onlineContacts != null) {
										for (Map.Entry<String, IOnlineContact> entry : onlineContacts.entrySet()) {
											IOnlineContact online = entry.getValue();
											String id = entry.getKey();
											IWxContact contact = getContact(id);
											if (contact instanceof Contact) {
												((Contact)contact).setOnline(online.getOnlineStatus());
											}
										}
										if (callback != null) {
											callback.onSuccess();
										}
									}
								}
							});
						}

						@Override
						public void onProgress(final int progress) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									if (callback != null) {
										callback.onProgress(progress);
									}
								}
							});
						}

						@Override
						public void onError(final int code, final String info) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									if (callback != null) {
										callback.onError(code, info);
									}
								}
							});
						}
					});
		}
	}

	@Override
	public void syncContactsInfo(final List<String> userIds,
			final IWxCallback wxCallback) {
		HttpClient2.getInstance().asyncGetContactProfileList(wxContext, userIds, new IWxCallback() {
			@Override
			public void onSuccess(Object... data) {
				// Only a one-element result holding a Map is accepted; every other shape falls
				// through to onError(11, "get contactinfo error").
				if (data != null && data.length == 1) {
					if (data[0] instanceof Map) {
						Map<String, IProfileContact> userInfos = (Map<String, IProfileContact>) data[0];
						if (userInfos != null) {
							List<Contact> conftacts = new ArrayList<Contact>();
							// Iteration holds the map's monitor, so other code that locks the same
							// map cannot change it meanwhile.
							synchronized (userInfos) {
								for (Map.Entry<String, IProfileContact> entry : userInfos.entrySet()) {
									String key = entry.getKey();
									//兼容处理
									if (UserIdUtil.isCnTaobaoUserId(account.getPrefix())) {
										key = UserIdUtil.hupanIdToTbId(key);
									}
									IProfileContact contact = entry.getValue();
									if (contactsCache != null) {
										Contact cacheContact = (Contact) contactsCache.getItem(key);
										if (cacheContact == null) {
											// A missing entry is created from the profile's own
											// lid, which can differ from the converted lookup key.
											cacheContact = new Contact(contact.getLid());
											contactsCache.addItem(cacheContact);
										}
										cacheContact.setUserinfo(contact);
										conftacts.add(cacheContact);
									}
								}
							}
							int len = conftacts.size();
							if (len > 0) {
								// All updated contacts are written in one replaceValue call;
								// nothing is written when none were collected.
								ContentValues[] values = new ContentValues[len];
								for (int j = 0; j < conftacts.size(); j++) {
									values[j] = conftacts.get(j).getContentValues();
								}
								DataBaseUtils.replaceValue(context,
										ContactsConstract.m.a, wxContext.getID(),
										values);
							}

							//标记已经获取过头像
							for (String oldUserId : userIds) {
								// Requested ids are looked up as given; each cached contact that
								// still reports isNeedRequestServer is marked with setHadHead(2).
								Contact contact = contactsCache != null ? (Contact) contactsCache.getItem(oldUserId) : null;
								if (contact != null && contact.isNeedRequestServer()) {
									contact.setHadHead(2);
								}
							}
							final List<Contact> myDatas = conftacts;
							// The caller receives the updated Contact list first and onChange(0)
							// follows, both on the main thread.
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									 wxCallback.onSuccess(myDatas);
									 onChange(0);
								}
							});
							return;
						}
					}
				}
				onError(11, "get contactinfo error");
			}

			@Override
			public void onProgress(final int arg0) {
				
			}

			@Override
			public void onError(final int errCode, final String reason) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						wxCallback.onError(errCode, reason);
					}
				});
				
			}
		});
	}

	/**
	 * 获取指定账号的资料
	 */
	@Override
	public IContact getContact(String contactId, final IWxCallback wxCallback) {
		// The profile arrives later through this callback: the cache entry is created or updated
		// and its row replaced. With a non-null wxCallback, onChange(0) is posted and onSuccess is
		// then called directly on the responding thread, so it usually runs before that onChange.
		IWxCallback callback = new IWxCallback() {
			@Override
			public void onSuccess(Object... data) {
				if (data != null && data.length == 1) {
					IProfileContact contact = (IProfileContact) data[0];
					if (contact != null) {
						Contact cacheContact = (Contact) contactsCache.getItem(contact.getLid());//更新本地缓存
						if (cacheContact == null) {
							cacheContact = new Contact(contact.getLid());
							contactsCache.addItem(cacheContact);
						}
						cacheContact.setUserinfo(contact);
						DataBaseUtils.replaceValue(context, ContactsConstract.m.a, wxContext.getID(), cacheContact.getContentValues());
						if (wxCallback != null) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									onChange(0);
								}
							});
							wxCallback.onSuccess(cacheContact);
							return;
						}
					}
					// Reached for a null profile or a null wxCallback; in the latter case the
					// cache and database are already updated and nothing is reported.
					onError(11, "");
				}
			}

			@Override
			public void onError(int code, String info) {
				if (wxCallback != null) {
					wxCallback.onError(code, info);
				}
			}

			@Override
			public void onProgress(int arg0) {
			}
		};
		HttpClient2.getInstance().asyncContactProfile(wxContext, contactId, callback);
		// The method always returns null; callers get the contact from the callback or later from
		// the cache.
		return null;
	}

	@Override
	public void getCasContact(List<String> contactIds, List<String> fields, IWxCallback wxCallback) {
		// A null or empty id list gives onError(0, "") and no request.
		if (contactIds == null || contactIds.size() == 0) {
			if (wxCallback != null) {
				wxCallback.onError(0, "");
			}
			return;
		}
		final IWxCallback callback = wxCallback;
		IWxCallback innerBlack = new IWxCallback() {
			@Override
			public void onProgress(int arg0) {

			}
			
			@Override
			public void onError(int errorCode, String info) {
				LogUploader2.d(TAG, "getCasContact onError code=" + errorCode + " info=" + info);
				if (callback != null) {
					callback.onError(errorCode, info);
				}
			}
			
			@Override
			public void onSuccess(Object... result) {
				// Success needs a non-empty payload whose JSON "code" is 200; each entry of
				// "users" becomes a ContactRecord with the user id split into short id and app
				// key. Any other code or unparsable JSON ends in onError(0, "").
				if(result != null && result.length > 0 && (result[0] instanceof CascRspSiteApp)) {
					String rspData = ((CascRspSiteApp) result[0]).getRspData();
					LogUploader2.d(TAG, "getCasContact onSuccess rspData="+rspData);
					if(!TextUtils.isEmpty(rspData)) {
						try {
							JSONObject obj = new JSONObject(rspData);
							if(obj.optInt("code")==200) {
								JSONArray casInfoArray = obj.getJSONArray("users");
								List<ContactRecord> contactNewList = new ArrayList<ContactRecord>();
								for (int i = 0; i < casInfoArray.length(); i++) {
									ContactRecord record = new ContactRecord();
									JSONObject casObj = casInfoArray.getJSONObject(i);
									record.userId = UserIdUtil.getShortUserID(casObj.optString("userid"));
									record.appKey = AccountStore.getAppkeyFromUserId(casObj.optString("userid"));
									record.nickname = casObj.optString("nickname");
									record.email = casObj.optString("email");
									record.phone = casObj.optString("phone");
									record.extra = casObj.optString("extra");
									record.avatar = casObj.optString("avatar");
									contactNewList.add(record);
								}
								if (callback!=null) {
									callback.onSuccess(contactNewList);
								}
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// When result[0] is not a CascRspSiteApp this block is skipped and the caller
					// hears nothing.
					onError(0, "");
				}
			}
		};
		// Builds {"method":"getprofile","request":{"userids":[...],"fields":[...]}}; "fields" is
		// left out when fields is null.
		JSONObject body = new JSONObject();
		try {
			body.put("method", "getprofile");
			JSONObject request = new JSONObject();
			JSONArray idArray = new JSONArray();
			for (String contactId : contactIds) {
				idArray.put(contactId);
			}
			request.put("userids", idArray);
			JSONArray fieldArray = new JSONArray();
			if (fields != null) {
				for (String item : fields) {
					fieldArray.put(item);
				}
				request.put("fields", fieldArray);
			}
			body.put("request", request);
			SocketChannelApi.getInstance().reqCascSiteApp(wxContext, innerBlack, body.toString(), "openim", "openim", 10);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void setCasContact(String contactId, Map<String, String> profileMap, IWxCallback wxCallback) {
		// A null id gives onError(0, "") at once.
		if (contactId == null) {
			if (wxCallback != null) {
				wxCallback.onError(0, "");
			}
			return;
		}
		final IWxCallback callback = wxCallback;
		IWxCallback innerBlack = new IWxCallback() {
			@Override
			public void onProgress(int arg0) {

			}
			
			@Override
			public void onError(int errorCode, String info) {
				if (callback != null) {
					callback.onError(errorCode, info);
				}
			}
			
			@Override
			public void onSuccess(Object... result) {
				// Only JSON code 200 counts as success, and the caller then gets onSuccess with no
				// arguments; the cache is not touched.
				if(result != null && result.length > 0 && (result[0] instanceof CascRspSiteApp)) {
					String rspData = ((CascRspSiteApp) result[0]).getRspData();
					if(!TextUtils.isEmpty(rspData)) {
						try {
							JSONObject obj = new JSONObject(rspData);
							if(obj.optInt("code")==200) {

								if (callback!=null) {
									callback.onSuccess();
								}
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					onError(0, "");
				}
			}
		};
		// Builds {"method":"setprofile","request":{"userid":id,"profile":{key:value,...}}},
		// copying every map entry as a string field.
		JSONObject body = new JSONObject();
		try {
			body.put("method", "setprofile");
			JSONObject profile = new JSONObject();
			profile.put("userid", contactId);
			JSONObject keyValues = new JSONObject();
			Iterator<Map.Entry<String, String>> iterator = profileMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				keyValues.put(entry.getKey(), entry.getValue());
			}
			profile.put("profile", keyValues);
			body.put("request", profile);
			SocketChannelApi.getInstance().reqCascSiteApp(wxContext, innerBlack, body.toString(), "openim", "openim", 10);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public IWxContact getContact(String contactId) {
		// An empty or null id returns null; any other id returns a contact, creating and caching a
		// placeholder when needed.
		if (TextUtils.isEmpty(contactId)) return null;
		
		Contact contact = (Contact) contactsCache.getItem(contactId);
		if (contact == null) {
			contact = new Contact(contactId);
			String uid = UserIdUtil.getShortUserID(contactId);
			// The placeholder's name is the short user id, except that the configured feedback
			// account gets its stored name when that name is non-empty. Later calls return this
			// same cached object.
			if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(feedbackAccountName)
					&& contactId.equals(feedbackAccount)) {
				contact.setUserName(feedbackAccountName);
			} else {
				contact.setUserName(uid);
			}
			contactsCache.addItem(contact);
		}
		return contact;
	}


	public void initContacts() {
		// Both loads read the local database through the context and session.
		contactsCache.initUserInfoMap(context, wxContext);//加载头像昵称库信息
		contactsCache.initGroups(context, wxContext);//加载联系人分组
	}

	@Override
	public ContactCache getContactsCache() {
		return contactsCache;
	}

	@Override
	public void registerContactsListener(IContactListListener contactsListener) {
		// Backed by a list, so registering a listener twice makes it hear every event twice;
		// unRegister removes one occurrence.
		contactListListeners.add(contactsListener);
	}

	@Override
	public void unRegisterContactsListener(IContactListListener contactsListener) {
		contactListListeners.remove(contactsListener);
	}

	@Override
	public Map<String, Long> getOnlineCache() {
		return onlineCache;
	}

	@Override
	public void onRecommendFriend(List<FriendRecommendItem> contacts,
			boolean isDelete) {
	
	}

	@Override
	public void syncBlackContacts(int changeTimestamp, IWxCallback callback, boolean getAll) {
		// With no account it returns silently without touching the callback.
		if (account == null) {
			return;
		}
		// getAll sends timestamp 0; otherwise the stored "black_list_timestamp_new" pref (0 if
		// unset) is sent, along with the cached blacklist size and the given changeTimestamp.
		int blackListTimestamp =0;
		if (!getAll) {
			blackListTimestamp = account.getInternalConfig()
					.getIntPrefs(context, "black_list_timestamp_new",
							0);
		}
		SocketChannelApi.getInstance().getBlackList(wxContext, new GetBlackListCallback(contactsCache, account, this, callback, blackListTimestamp),
				blackListTimestamp, contactsCache.getBlacksMaps().size(),changeTimestamp,10);
	}

	@Override
	public void blockContact(final String contactId, IWxCallback wxCallback) {
		if (account == null) {
			wxCallback.onError(6, "account null");
			return;
		}
		final IWxCallback callback = wxCallback;
		IWxCallback innerBlack = new IWxCallback() {
			@Override
			public void onSuccess(Object... result) {
				// getContact returns the cached contact or a fresh placeholder if the delete
				// removed it from the cache.
				Contact contact = (Contact) getContact(contactId);
				SocketChannelApi.getInstance().addBlack(wxContext,
						new BlackAddCallback(account, callback, contact,
								contactsCache, ContactManagerImpl2.this),
						contactId, (byte) 1, "",10);
			}

			@Override
			public void onProgress(int arg0) {

			}

			@Override
			public void onError(int errorCode, String info) {
				if (callback != null) {
					callback.onError(errorCode, info);
				}
			}
		};

		ArrayList<String> list = new ArrayList<String>();
		list.add(contactId);

		SocketChannelApi.getInstance().deleteContact(wxContext,
				new DeleteContactCallback(account, contactsCache, innerBlack,
						mainHandler, ContactManagerImpl2.this), list,10);
	}

	@Override
	public void unBlockContact(IContact contact, IWxCallback wxCallback) {
		// A Contact with a non-empty lid goes through DelBlackCallback, which gets the cache and
		// this manager; anything else is sent with a different mode byte and the caller's callback
		// unwrapped.
		if (contact instanceof Contact && !TextUtils.isEmpty(contact.getLid())) {
			Contact blackContact = (Contact) contact;
			SocketChannelApi.getInstance().delBlack(wxContext,
					new DelBlackCallback(wxContext, wxCallback, blackContact,
							contactsCache, ContactManagerImpl2.this),
					blackContact.getLid(),
					(byte) 1, "",10);
		} else {
			SocketChannelApi.getInstance().delBlack(wxContext, wxCallback,
					contact.getLid(), (byte) 3, "",10);
		}
	}

	/**
	 * 系统消息处理
	 * @param type 系统消息类型
	 * @param contactId 用户标示
	 * @param nick 用户昵称
	 * @param extra 通知信息
	 */
	@Override
	public void onContactOperate(byte type, final String contactId,
			final String nick, final String extra, boolean force) {
		// Handling depends on the account kind, chosen from the app key prefix on each call; the
		// type codes are named by the log lines. Cache work runs on the calling thread and
		// listener notification is posted to the main thread.
		if (IMChannel.a_4)
			LogUploader2.d(TAG + "@contact@onContactOperate", "onContactOperate excuted, @thread: " + Thread.currentThread().toString());
		if (isNormalAccount()) {
			switch (type) {
				case 1: {
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "VERIFY_ADD_REQUEST excuted");
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate",
								"好友添加备注 =  " + extra);
					// Listeners get a new Contact holding only the id, not a cached entry, plus
					// the request note in extra.
					final Contact contact = new Contact(contactId);
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							for (IYWContactOperateNotifyListener listener : operateNotifyListeners) {
								listener.onVerifyAddRequest(contact, extra);
							}
						}
					});
					break;
				}
				case 2: {
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "ACCEPT_VERIFY_REQUEST excuted");
					// saveAddedContact posts the cache move, database write and onChange(4096);
					// the listener post comes after it on the same looper, so listeners see the
					// contact already saved.
					Contact contact = contactsCache.getUserinfoOrNewOne(contactId, nick);
					if (contact != null) {
						if (account != null) {
							saveAddedContact(contact, account, null);
						} else {
							LogUploader2.e(TAG, "ACCEPT_VERIFY_REQUEST account is null");
						}
					}
					final Contact finalContact = contact;
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							for (IYWContactOperateNotifyListener listener : operateNotifyListeners) {
								listener.onAcceptVerifyRequest(finalContact);
							}
						}
					});
					break;
				}
				case 3: {
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "DENY_VERIFY_REQUEST excuted");
					final Contact contact = contactsCache.getUserinfoOrNewOne(contactId, nick);
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							for (IYWContactOperateNotifyListener listener : operateNotifyListeners) {
								listener.onDenyVerifyRequest(contact);
							}
						}
					});
					break;
				}
				case 4: {
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_ADD_OK excuted");
					//保存到联系人中
					contactsCache.getUserinfoOrNewOne(contactId, nick);
					final Contact contact = new Contact(contactId);
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							for (IYWContactOperateNotifyListener listener : operateNotifyListeners) {
								listener.onNotifyAddOK(contact);
							}
						}
					});
					break;
				}
				case 5:
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_SERVER_ADD excuted");
					break;
				case 6:
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_SUGGEST_ADD excuted");
					break;
				case 7:
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_CONTACT_NEED_SYNC excuted");
					// Starts a full sync with no callback; results reach listeners only through
					// onChange.
					syncContacts(4096, null);//全量拉取
					break;
				case 10:
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_ACCEPT_OK excuted");
					break;
				case 12: {
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_SYNC_ADD_OK excuted");
					// Same save-then-notify order as case 2, on the main looper.
					final Contact contact = contactsCache.getUserinfoOrNewOne(contactId, nick);

					if (contact != null) {
						if (account != null)
							saveAddedContact(contact, account, null);
						else {
							LogUploader2.e(TAG, "NOTIFY_SYNC_ADD_OK account is null");
						}
					}
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							for (IYWContactOperateNotifyListener listener : operateNotifyListeners) {
								listener.onSyncAddOKNotify(contact);
							}
						}
					});
					break;
				}
				case 13: {
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_DEL_OK excuted");

					final Contact contact = contactsCache.getUserinfoOrNewOne(contactId, nick);
					// The contact is moved to type 256, then onDeleteContactNotify posts the
					// delete listeners before onDeleteOKNotify is posted, so they run in that
					// order.
					contactsCache.changeUserType(contact, 256);//移动到陌生人中

					onDeleteContactNotify(new String[] { contactId });
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							for (IYWContactOperateNotifyListener listener : operateNotifyListeners) {
								listener.onDeleteOKNotify(contact);
							}
						}
					});
					break;
				}
				default:
					break;
			}
		} else if (isAliGroupAccount()){
			switch (type) {
				case 1: {
					// This branch stores the contact with getUserOrSave; the flag is true here and
					// in case 4, false in cases 2 and 12.
					contactsCache.getUserOrSave(contactId, nick, true);
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "VERIFY_ADD_REQUEST excuted");
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate",
								"好友添加备注 =  " + extra);
					final Contact addContact = new Contact(contactId);
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							for (IYWContactOperateNotifyListener listener : operateNotifyListeners) {
								listener.onVerifyAddRequest(addContact, extra);
							}
						}
					});
					break;
				}
				case 2: {
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "ACCEPT_VERIFY_REQUEST excuted");
					Contact contact = contactsCache.getUserOrSave(contactId, nick, false);
					if (contact != null) {
						if (account != null)
							saveAddedContact(contact, account, null);
						else {
							LogUploader2.e(TAG, "ACCEPT_VERIFY_REQUEST account is null");
						}
					}
					final Contact finalContact = contact;
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							for (IYWContactOperateNotifyListener listener : operateNotifyListeners) {
								listener.onAcceptVerifyRequest(finalContact);
							}
						}
					});
					break;
				}
				case 3: {
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "DENY_VERIFY_REQUEST excuted");
					// Deny handling matches the other account kind: cache lookup or create, then
					// notification.
					final Contact contact = contactsCache.getUserinfoOrNewOne(contactId, nick);
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							for (IYWContactOperateNotifyListener listener : operateNotifyListeners) {
								listener.onDenyVerifyRequest(contact);
							}
						}
					});
					break;
				}
				case 4: {
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_ADD_OK excuted");
					//保存到联系人缓存和db中
					contactsCache.getUserOrSave(contactId, nick, true);
					final Contact contact = new Contact(contactId);
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							for (IYWContactOperateNotifyListener listener : operateNotifyListeners) {
								listener.onNotifyAddOK(contact);
							}
						}
					});
					break;
				}
				case 5:
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_SERVER_ADD excuted");
					break;
				case 6:
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_SUGGEST_ADD excuted");
					break;
				case 7:
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_CONTACT_NEED_SYNC excuted");
					syncContacts(4096, null);//全量拉取
					break;
				case 10:
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_ACCEPT_OK excuted");
					break;
				case 12: {
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_SYNC_ADD_OK excuted");
					Contact contact = contactsCache.getUserOrSave(contactId, nick, false);
					if (contact != null) {
						if (account != null)
							saveAddedContact(contact, account, null);
						else {
							LogUploader2.e(TAG, "NOTIFY_SYNC_ADD_OK account is null");
						}
					}
					final Contact finalContact = contact;
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							for (IYWContactOperateNotifyListener listener : operateNotifyListeners) {
								listener.onSyncAddOKNotify(finalContact);
							}
						}
					});
					break;
				}
				case 13: {
					if (IMChannel.a_4)
						LogUploader2.d(TAG + "@contact@onContactOperate", "NOTIFY_DEL_OK excuted");
					// In this branch a delete notice is only logged; the cache and listeners are
					// left unchanged.
					break;
				}
				default:
					break;
			}
		}

	}
	/**
	 * The two checks are exact opposites over the same app key prefix, so every if/else-if pair on
	 * them runs exactly one branch.
	 */
	private boolean isNormalAccount(){
		return !UserIdUtil.isAliGroupAccount(AccountStore.getPrefix(YWChannelManager.getAppKey()));
	}
	private boolean isAliGroupAccount(){
		return UserIdUtil.isAliGroupAccount(AccountStore.getPrefix(YWChannelManager.getAppKey()));
	}
	@Override
	public void addContact(final IContact contact, String recommendMessage,
			String verifyString, IWxCallback wxCallback, final WXType.WXAddContactType contactType) {
		if (account == null) {
			wxCallback.onError(6, "account is null");
			return;
		}
		if (isNormalAccount()){
            // Accounts of the normal kind act only on doubleWayNeedVerify; any other type sends
            // nothing and never calls back.
            if(contactType == WXType.WXAddContactType.doubleWayNeedVerify) {
                if (!(contact instanceof Contact)) {
                    wxCallback.onError(6, "account not Contact");
                    return;
                }
                Contact c = (Contact) contact;
                SocketChannelApi.getInstance().addContact(wxContext,
                        new AddContactCallback(wxCallback, c, true, account),
                        c.getLid(), recommendMessage, null, contactType, verifyString, 10);
            }
		} else if (isAliGroupAccount()){
			if (contactType == WXType.WXAddContactType.normal) {
				// The group kind with normal type accepts a Contact or a WxPhoneContact and
				// rejects anything else with code 6.
				if (contact instanceof Contact || contact instanceof WxPhoneContact) {
					final IWxCallback callback = wxCallback;
					IWxCallback innerBlack = new IWxCallback() {

						@Override
						public void onError(int errorCode, String info) {
							callback
									.onError(errorCode, info);
						}

						@Override
						public void onProgress(int arg0) {
							callback.onProgress(arg0);
						}

						@Override
						public void onSuccess(Object... arg0) {
							// Replies are sorted by retcode: 0 or 1 saves the contact when the
							// reply carries an id; 34 gives onSuccess(34, contact, question); 253
							// gives the original contact; 35 gives the verification question; any
							// other code gives onSuccess(code, contact). Missing pieces give
							// onError(11, "").
							if (arg0 != null && arg0.length == 1) {
								ImRspAddcontactNew contatRsp = (ImRspAddcontactNew) arg0[0];
								if (contatRsp != null) {
									phoneContact = null;
									Contact c = null;
									// A phone contact is turned into a Contact, copying show name
									// as both local and user name, hashed phone and avatar path.
									if (contact instanceof WxPhoneContact) {
										phoneContact = (WxPhoneContact) contact;
										c = new Contact(phoneContact.getLid());
										c.setLocalName(phoneContact.getShowName());
										c.setMd5Phone(phoneContact.getMd5Phone());
										c.setUserName(phoneContact.getShowName());
										c.setIconUrl(phoneContact.getAvatarPath());
									} else {
										c = (Contact) contact;
									}
									int retCode = contatRsp.getRetcode();
									if(IMChannel.a_4)
										LogUploader2.d(TAG, "addContact retCode:" + retCode);

									if (retCode == 0 || retCode == 1) {
										ContactInfo contactInfo = contatRsp.getContact();
										if (contactInfo != null && !TextUtils.isEmpty(contactInfo.getContactId())) {
											// The phone contact row is rewritten with the returned
											// user id, and the contact timestamp is saved before
											// saveAddedContact, whose main-thread work ends with
											// the caller's onSuccess.
											if (phoneContact != null) {
												phoneContact.setUserId(contactInfo.getContactId());

												DataBaseUtils.replaceValue(
														context,
														ContactsConstract.j.a,
														wxContext.getID(),
														phoneContact.getContentValues());
											}
											phoneContact = null;

											// 先设置UserId
											c.setUserId(contactInfo.getContactId());
											account.setWwContactTimeStamp(contatRsp.getTimestamp());
											saveAddedContact(c, account, callback);
										} else {
											onError(11, "");
										}
									} else if (retCode == 34) {
										callback.onSuccess(retCode, c, contatRsp.getQuestion());
									}else if(retCode == 253){
										callback.onSuccess(retCode, contact);
									}else if(retCode == 35){
										LogUploader2.d(TAG, "普通添加好友及移除黑名单后需弹出验证码");
										String vCode = contatRsp.getQuestion();
										callback.onSuccess(retCode, vCode);
									}else{
										callback.onSuccess(retCode, c);
									}
								} else {
									onError(11, "");
								}

							} else {
								onError(11, "");
							}

						}
					};

					// The name sent is the phone contact's show name, otherwise the local name,
					// falling back to the user name when that is empty.
					String showName;
					if (contact instanceof WxPhoneContact) {
						showName = contact.getShowName();
					} else {
						showName = ((Contact) contact).getLocalName();
						if (TextUtils.isEmpty(showName))
							showName = ((Contact) contact).getUserName();
					}
					SocketChannelApi.getInstance().addContact(wxContext, innerBlack, contact.getLid(), showName, contact.getMd5Phone(),
							WXType.WXAddContactType.normal,verifyString, 10);

				} else {
					wxCallback.onError(6, "account is not wxcontact");
				}
			} else {
				// answerQuestion sends with needVerify false, so a retcode 0 reply saves the
				// contact at once; needVerify sends with true; any other type sends nothing.
				if (!(contact instanceof Contact)) {
					wxCallback.onError(6, "account is not wxcontact");
					return;
				}
				Contact c = (Contact) contact;
				String showName;
				showName = c.getLocalName();
				if (TextUtils.isEmpty(showName))
					showName = c.getUserName();
				if (contactType == WXType.WXAddContactType.answerQuestion) {
					SocketChannelApi.getInstance().addContact(wxContext, new AddContactCallback(wxCallback, c, false, account), c.getLid(), showName, c.getMd5Phone(), WXType.WXAddContactType.answerQuestion,verifyString, 10);
				} else if (contactType == WXType.WXAddContactType.needVerify) {
					SocketChannelApi.getInstance().addContact(wxContext, new AddContactCallback(wxCallback, c, true, account), c.getLid(), showName, c.getMd5Phone(), WXType.WXAddContactType.needVerify,verifyString, 10);
				}
			}
		}
	}

	//保存添加的好友到内存和数据库中
	private void saveAddedContact(final Contact contact,final AccountImpl account,final IWxCallback callback) {
		// A null contact returns at once, so the callback is never called.
		if(contact == null) {
			return;
		}
		// Every step runs on the main thread in order: pinyin index if missing, move to type 1,
		// row replaced, onChange(4096), then the callback.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(contact.getNameSpell())) {
					contact.generateSpell();//加载联系人生成拼音索引
				}
				contactsCache.changeUserType(contact, 1);
				DataBaseUtils.replaceValue(context, ContactsConstract.m.a, account.getWXContext().getID(), contact.getContentValues());
				onChange(4096);
				if (callback != null) {
					callback.onSuccess();
				}
			}
		});
	}

	/**
	 * An inner class, so it reads and resets the outer phoneContact and uses the outer context,
	 * session and saveAddedContact.
	 */
	class AddContactCallback implements IWxCallback {
		private IWxCallback callback;
		private Contact contact;
		private boolean needVerify;
		private AccountImpl account;

		private AddContactCallback(IWxCallback wxCallback, Contact contact,
								   boolean needVerify, AccountImpl account) {
			callback = wxCallback;
			this.contact = contact;
			this.needVerify = needVerify;
			this.account = account;
		}

		@Override
		public void onError(int errorCode, String info) {
			callback.onError(errorCode, info);
		}

		@Override
		public void onProgress(int arg0) {
			callback.onProgress(arg0);
		}

		@Override
		public void onSuccess(Object... result) {
			// Anything but a single ImRspAddcontactNew gives onError(11, ""). For the normal kind
			// the retcode is not inspected: the timestamp is saved and plain onSuccess follows.
			if (result != null && result.length == 1 && result[0] instanceof ImRspAddcontactNew) {
				ImRspAddcontactNew rsp = (ImRspAddcontactNew) result[0];
				if (isNormalAccount()){
					account.setWwContactTimeStamp(rsp.getTimestamp());
					if (callback != null)
						callback.onSuccess();
				}else if (isAliGroupAccount()){
					int retcode = rsp.getRetcode();
					if (retcode == 0) {
						ContactInfo contactInfo = rsp.getContact();
						if (contactInfo != null && !TextUtils.isEmpty(contactInfo.getContactId())) {
							contact.setUserId(contactInfo.getContactId());
							// The phone contact row and the contact row are written here only when
							// phoneContact is set at this moment.
							if (phoneContact != null) {
								phoneContact.setUserId(contactInfo.getContactId());
								DataBaseUtils.replaceValue(
										context, ContactsConstract.j.a,
										wxContext.getID(),
										phoneContact.getContentValues());
								if (TextUtils.isEmpty(contact.getNameSpell())) {
									contact.generateSpell();//加载联系人生成拼音索引
								}
								DataBaseUtils.replaceValue(context,
										ContactsConstract.m.a, wxContext.getID(),
										contact.getContentValues());

							}
							phoneContact = null;
						}
						// Without verification the contact is saved as a friend now; with
						// verification the caller only gets onSuccess and the cache is left
						// unchanged.
						if (!needVerify) {
							account.setWwContactTimeStamp(rsp.getTimestamp());
							saveAddedContact(contact, account, callback);
						} else {
							callback.onSuccess();
						}
					}  else if (retcode == 35) {
						LogUploader2.d(TAG, "验证及回答问题后需弹出验证码");
						String vCode = rsp.getQuestion();
						callback.onSuccess(retcode, vCode);
					} else {
						// Any other retcode reaches the caller as onSuccess(retcode) with no
						// contact.
						callback.onSuccess(retcode);
					}
				}
			} else {
				callback.onError(11, "");
			}
		}

	}

	@Override
	public void delContact(String id, IWxCallback wxCallback) {
		// Without an account the callback gets code 6; otherwise the single id is wrapped in a
		// list and DeleteContactCallback handles the cache and notifications.
		if (account == null) {
			if (wxCallback != null) {
				wxCallback.onError(6, "");
			}
		} else {
			ArrayList<String> list = new ArrayList<String>();
			list.add(id);
			SocketChannelApi.getInstance().deleteContact(wxContext,
					new DeleteContactCallback(account, contactsCache,
							wxCallback, mainHandler, ContactManagerImpl2.this),
					list, 10);
		}
	}

	@Override
	public void addContactOperateNotifyListener(
			IYWContactOperateNotifyListener listener) {
		operateNotifyListeners.add(listener);
	}

	@Override
	public void removeContactOperateNotifyListener(
			IYWContactOperateNotifyListener listener) {
		operateNotifyListeners.remove(listener);
	}

	@Override
	public void addContactCacheUpdateListener(
			IYWContactCacheUpdateListener listener) {
		cacheUpdateListeners.add(listener);
	}

	@Override
	public void removeContactCacheUpdateListener(
			IYWContactCacheUpdateListener listener) {
		cacheUpdateListeners.remove(listener);
	}

	/**
	 * 回答好友验证
	 */
	@Override
	public void ackAddContact(final IContact contact, final String questionAnswer,
							  final boolean accept, IWxCallback wxCallback) {
		// A null account or a non-Contact fails with code 6 before any request.
		if (account == null) {
			wxCallback.onError(6, "account null");
			return;
		}
		if (!(contact instanceof Contact)) {
			wxCallback.onError(6, "account not Contact");
			return;
		}
		final Contact c = (Contact) contact;
		final IWxCallback callback = wxCallback;
		SocketChannelApi.getInstance().ackAddContact(wxContext,
				new IWxCallback() {

					@Override
					public void onError(int errorCode, String info) {
						LogUploader2.e(TAG, "ackAddContact failed,code=" + errorCode
								+ " info=" + info);
						if (callback != null)
							callback.onError(errorCode, info);

					}

					@Override
					public void onProgress(int arg0) {

					}

					@Override
					public void onSuccess(final Object... result) {
						// The reply is handled on the main thread. A refusal (accept false) always
						// ends in plain onSuccess; an accepted reply must be one ImRspAddcntackNew
						// or it ends in onError(11, "").
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (accept) {
									if (result != null && result.length == 1 && result[0] instanceof ImRspAddcntackNew) {
										ImRspAddcntackNew rspAckAction = (ImRspAddcntackNew) result[0];
										int retCode = rspAckAction.getRetcode();
										// The normal kind saves the contact whatever the retcode.
										// The group kind saves only on retcode 0 or 1 with a
										// returned id equal to the contact's lid, then sends an
										// addContact of type chated with no callback; a mismatched
										// id reports nothing.
										if (isNormalAccount()) {
											saveAddedContact(c, account, callback);
										}else if (isAliGroupAccount() ){
											if (retCode == 0 || retCode == 1) {
												String contactId = rspAckAction.getContactId();
												if (contactId != null && contactId.equals(c.getLid())) {
													saveAddedContact(c, account, callback);
													SocketChannelApi.getInstance().addContact(wxContext, null, c.getLid(),
															c.getShowName(), c.getMd5Phone(), WXType.WXAddContactType.chated,null, 10);
												}
											} else {
												if (callback != null)
													callback.onSuccess(retCode);
											}
										}
									} else {
										// This is the anonymous callback's own onError, which logs
										// the failure and forwards it.
										onError(11, "");
									}

								} else {
									if (callback != null)
										callback.onSuccess();
								}
							}
						});

					}
				}, accept, c.getLid(), c.getShowName(), questionAnswer,10);
	}

	@Override
	public void chgContactRemark(String contactId, String newRemark, IWxCallback wxCallback) {
		if (account == null)
			wxCallback.onError(6, "account null");
		else {
			// ContactUpdateCallback gets the id, new remark, this manager and the account to apply
			// the change once the server confirms it.
			SocketChannelApi.getInstance().chgContact(wxContext,
					new ContactUpdateCallback(contactId, newRemark,
							wxCallback, ContactManagerImpl2.this, account),
					contactId, newRemark,
					WXType.WxContactOperate.chgnick_name,10);
		}
	}

	@Override
	public void setContactAddNeedVerify(boolean isNeed, IWxCallback wxCallback) {
		if (account == null)
			wxCallback.onError(6, "account null");
		else {
			// The server setting is changed directly and the caller's callback is passed through
			// unchanged; no cache state is involved.
			HttpClient2.getInstance().setContactVerify(wxContext, isNeed, wxCallback);
		}
	}

	public void updateCacheContact(Contact contact) {
		// Removing before adding makes the cache hold the passed instance in place of any older
		// object with the same lid.
		contactsCache.removeItem(contact.getLid());
		contactsCache.addItem(contact);
	}

	@Override
	public void updateContactSystemMessage(YWMessage message) {
		// The cast means only Message instances are accepted; its content values are written with
		// replaceValue under the session ID.
		Message msgItem = (Message) message;
		DataBaseUtils.replaceValue(context,
				Constract.g.a, wxContext.getID(),
				msgItem.getContentValues());
	}

	@Override
	public YWRichContentContact getOrCreateRichContentContactFromContactCache(
			String userId) {
		// An empty id returns null; otherwise the cached contact, created and cached if absent, is
		// wrapped in a new YWRichContentContact on every call.
		if(TextUtils.isEmpty(userId)) {
			return null;
		}
		Contact contact = (Contact) contactsCache.getItem(userId);
		if (contact == null) {
			contact = new Contact(userId);
			contactsCache.addItem(contact);
		}
		return new YWRichContentContact(contact);
	}
	/**
	 * Clears the cache only; listeners, timestamps and the online map stay as they are.
	 */
	public void recycle(){
	    contactsCache.clear();
	}
}
