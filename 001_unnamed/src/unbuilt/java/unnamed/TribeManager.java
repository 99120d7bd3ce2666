/*
 * Tribe (group) manager for one account. It serves tribe data from a TribeCache backed by
 * per-account content-provider tables and sends remote operations to TribeOperationMgr with
 * callback objects. It also reacts to tribe messages and tribe system messages pushed by the
 * channel. Reads check the cache first, then query the database, and any tribe found there is
 * handed to postTribeUpdate. Follow-up work is posted as tasks on handlers bound to the main
 * looper. System messages that close the tribe or remove this account lead to quitTribe, which
 * clears local state asynchronously.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.ITribeMessageCallback;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.message.IReadedNotify;
import com.alibaba.mobileim.channel.message.ITribeSysMsg;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.ITribe;
import com.alibaba.mobileim.gingko.model.tribe.WXTribeMember;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeCheckMode;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;
import com.alibaba.mobileim.gingko.presenter.tribe.ITribeManager;
import com.alibaba.mobileim.gingko.presenter.tribe.IYWTribeChangeListener;
import com.alibaba.mobileim.gingko.presenter.tribe.TribeOperationMgr;
import com.alibaba.mobileim.gingko.presenter.tribe.callback.GetTribeCallback;
import com.alibaba.mobileim.gingko.presenter.tribe.callback.GetTribeMemberCallback;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;
import com.alibaba.mobileim.lib.presenter.message.MessageList;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TribeManager implements ITribeMessageCallback, ITribeManager {

	static final String TAG = TribeManager.class.getSimpleName();
	Account account;
	IMContext imContext;
	TribeCache tribeCache;
	Context context;
	/**
	 * Both this handler and callbackHandler run on the main looper, so posted tasks run on the UI
	 * thread after the posting method has returned.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Changed only through setTribeLoeaded and read by isTribeLoaded; nothing in this class sets
	 * it.
	 */
	public boolean tribeLoaded = false;
	/**
	 * Fetched lazily from imContext on the first getTribeShowName call, and fetched again on later
	 * calls while it is still null.
	 */
	private ContactManager cm;
	Handler callbackHandler = new Handler(Looper.getMainLooper());
	List<IYWTribeChangeListener> listener = new ArrayList<IYWTribeChangeListener>();

	public void onTribeChange(long[] tribes) {
		for (IYWTribeChangeListener IYWTribeChangeListener : listener) {
			// 监听器在此不被通知
		}
	}

	public void onTribeAdd(Tribe tribe) {
		for (IYWTribeChangeListener IYWTribeChangeListener : listener) {
			// 监听器在此不被通知
		}
	}

	public void onTribeExit(long tribe) {
		for (IYWTribeChangeListener IYWTribeChangeListener : listener) {
			// 监听器在此不被通知
		}
	}

	public TribeManager(Account account, Context context, IMContext imContext) {
		this.account = account;
		this.context = context;
		this.imContext = imContext;
		// The cache is given this manager, so the cache and the manager refer to each other.
		tribeCache = new TribeCache(this.account, null, this);
	}

	@Override
	public void quitTribe(final long tribeId) {
		// The quit is deferred. When this returns, the tribe is still cached and stored, and
		// QuitTribeTask removes it later on the main thread.
		callbackHandler.post(new QuitTribeTask(this, tribeId));
	}

	/**
	 * 屏蔽群消息
	 */
	@Override
	public void blockTribe(ITribe tribe, IWxCallback callback) {
		// Sets receive type 0 and keeps the tribe's current at-flag. Each setting method passes
		// the same two values to TribeSettingCallback, so what is stored on success matches what
		// was sent.
		P2PInputStatusSender.getInstance().configTribeMsgReceiveSettings(
				account, tribe.getTribeId(), 0, tribe.getAtFlag(), 10,
				new TribeSettingCallback((Tribe) tribe, 0, tribe.getAtFlag(),
						callback));
	}

	/**
	 * 接收某个群消息
	 */
	@Override
	public void unblockTribe(ITribe tribe, IWxCallback callback) {
		// Receive type 2 with at-flag 1; receiveNotAlertTribeMsg below differs only in using
		// receive type 1.
		P2PInputStatusSender.getInstance().configTribeMsgReceiveSettings(
				account, tribe.getTribeId(), 2, 1, 10,
				new TribeSettingCallback((Tribe) tribe, 2, 1, callback));
	}

	/**
	 * 接收消息，但不提示新消息
	 */
	@Override
	public void receiveNotAlertTribeMsg(ITribe tribe, IWxCallback callback) {
		P2PInputStatusSender.getInstance().configTribeMsgReceiveSettings(
				account, tribe.getTribeId(), 1, 1, 10,
				new TribeSettingCallback((Tribe) tribe, 1, 1, callback));

	}

	/**
	 * 屏蔽“@我”的群消息
	 */
	@Override
	public void blockAtMessage(ITribe tribe, IWxCallback callback) {
		P2PInputStatusSender.getInstance().configTribeMsgReceiveSettings(
				account, tribe.getTribeId(), 0, 0, 10,
				new TribeSettingCallback((Tribe) tribe, 0, 0, callback));
	}

	/**
	 * 接收“@我”的消息
	 */
	@Override
	public void unblockAtMessage(ITribe tribe, IWxCallback callback) {
		// Keeps the tribe's current receive type and turns only the at-flag on.
		P2PInputStatusSender.getInstance().configTribeMsgReceiveSettings(
				account, tribe.getTribeId(), tribe.getMsgRecType(), 1, 10,
				new TribeSettingCallback((Tribe) tribe, tribe.getMsgRecType(),
						1, callback));
	}

	/**
	 * 获取所有群
	 */
	@Override
	public List<ITribe> getTribes() {
		List<ITribe> list = new ArrayList<ITribe>();
		// Returns a fresh list, so callers can change it without touching the cache. When the
		// cache is empty, it loads the tribes from storage once and copies again; the result can
		// still be empty.
		list.addAll(tribeCache.getCacheList());
		if (list.size() == 0) {
			tribeCache.initTribe(this.context, this.account);
			list.addAll(tribeCache.getCacheList());
		}
		return list;
	}

	@Override
	public void syncTribes(final IWxCallback callback) {
		// elapsedRealtime is monotonic, so the duration that SyncTribesCallback measures from this
		// start is not affected by wall-clock changes.
		long startTime = SystemClock.elapsedRealtime();
		TribeOperationMgr.getTribeList(this.account,
				new GetTribeCallback(null, new SyncTribesCallback(this, callback,
						startTime)), 0);
	}

	@Override
	public ITribe getTribeInfo(long tribeId, IWxCallback callback)
	{
		// Returns the cached tribe at once, possibly null, and fresh data arrives only through the
		// callback. An uncached tribe sends bulletin timestamp 0 with the request.
		Tribe tribe = tribeCache.getItem(tribeId);
		int bulletinLastModified = 0;
		if (tribe != null) {
			bulletinLastModified = tribe.getBulletinLastModified();
		}
		
		TribeOperationMgr.getTribeInfo(this.account, new GetTribeInfoCallback(this, callback, tribeId),
				tribeId, bulletinLastModified);

		return tribe;
	}

	private void postTribeUpdate(final Tribe tribe) {
		callbackHandler.post(new PostTribeUpdateTask(this, tribe));
	}

	@Override
	public void getLocalMembers(long tribeId, IWxCallback callback) {
		WXThreadPoolMgr.getInstance().doAsyncRun(
				new LocalMembersTask(this, tribeId, callback));
	}

	/**
	 * 获取群成员
	 */
	@Override
	public void getMembers(long tribeId, final IWxCallback callback) {
		// getSingleTribe also finds tribes that are only in the database. If neither place has the
		// tribe, no request is sent and the callback gets error code 0.
		Tribe tribe2 = (Tribe) getSingleTribe(tribeId);
		if (tribe2 != null) {
			int memberListLastModified = tribe2.getMemberListLastModified();
			TribeOperationMgr.getTribeMemberList(this.account,
					new GetTribeMemberCallback(this.tribeCache, tribeId, new GetMembersCallback(this, callback, tribe2, tribeId)), tribeId, memberListLastModified);
		} else {
			callback.onError(0, "获取群成员失败  local tribeCache not found trbeId=" + tribeId);
		}
	}

	/**
	 * 获取群成员显示名：优先取备注名；其次取联系人服务中的用户名；最后取群昵称缓存
	 */
	@Override
	public String getTribeShowName(long tribeId, String userId,
			IWxCallback callback) {
		if (cm == null) {
			cm = imContext.getContactManager();
		}
		// 1. 如果有备注，返回
		String targetAppkey = AppKeyUtil.getAppkeyFromUserId(userId);
		String shortId = AccountUtil2.getShortUserID(userId);
		if (cm != null) {
			IYWContact c = cm.getContactProfileInfo(shortId, targetAppkey);
			if (c != null) {
				// A show name equal to the short id counts as no name, so the lookup moves on to
				// the next source.
				if (!TextUtils.isEmpty(c.getShowName())
						&& !TextUtils.equals(c.getShowName(), shortId)) {
					return c.getShowName();
				}
			}
		}
		// 2. 如果有个人昵称，返回
		if (cm != null) {
			IYWContact c = cm.getWXIMContact(targetAppkey, shortId);
			if (c instanceof Contact) {
				String name = ((Contact) c).getUserName();
				if (!TextUtils.isEmpty(name) && !name.equals(shortId)) {
					return name;
				}
			}
		}
		// 3. 取群昵称。
		return tribeCache.getCacheNick(userId, tribeId, callback);
	}

	/**
	 * 获取群信息 不异步请求资料
	 */
	@Override
	public ITribe getSingleTribe(long tribeId) {
		Tribe tribe1 = tribeCache.getItem(tribeId);
		Cursor cursor;
		// Only on a cache miss is the database queried. Only the first matching row is read, and
		// the cursor is closed in finally even if reading throws.
		if (tribe1 == null) {
			cursor = null;
			try {
				cursor = ContentProviderHelper.doContentResolverQueryWrapper(
						context,
						TribesConstract.d.a,
						account.getID(),
						null,
						"tribeid =?",
						new String[] { String.valueOf(tribeId) },
						null);
				if (cursor != null && cursor.moveToNext()) {
					tribe1 = new Tribe();
					tribe1.setTribe(cursor);
					// The row found is handed to postTribeUpdate on the main looper, so a cache
					// lookup made right after this call may still miss.
					postTribeUpdate(tribe1);
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return tribe1;

	}

	public boolean initTribe() {
		return tribeCache.initTribe(this.context, this.account);
	}

	public void addTribe(Tribe tribe1) {
		// The cache type is set before the row is written, so the stored values and the posted
		// update both carry it.
		tribe1.setCacheType(1);
		ContentProviderHelper.replaceValue(
				context,
				TribesConstract.d.a,
				account.getID(),
				tribe1.getContentValues());
		postTribeUpdate(tribe1);
		callbackHandler.post(new AddTribeTask(this, tribe1));
	}

	@Override
	public boolean onTribeInvite(long tribeId, String tribeName, int groupType,
			String inviterId, String inviterNick, String validateCode,
			boolean inviterVerify) {
		// A zero tribe id or a chatting-group invite is refused with false and nothing is stored.
		if (tribeId == 0 || groupType == YWTribeType.CHATTING_GROUP.type) {
			return false;
		}

		Tribe tribeItem = tribeCache.getItem(tribeId);
		if (tribeItem == null) {
			tribeItem = new Tribe();
			tribeItem.setTribeId(tribeId);
		}
		// The inviter id and validate code stored here are what agreeTribeInvite later reads from
		// the cache to accept the invite.
		tribeItem.setCacheType(0);
		tribeItem.setTribeName(tribeName);
		tribeItem.setMasterLongId(inviterId);
		tribeItem.setValidatecode(validateCode);
		postTribeUpdate(tribeItem);
		ContentProviderHelper.replaceValue(
				context,
				TribesConstract.d.a,
				account.getID(),
				tribeItem.getContentValues());
		WXTribeMember member = new WXTribeMember(inviterNick);
		callbackHandler.post(new InviteTribeTask(this, tribeItem, member));
		ContentProviderHelper.replaceValue(
				context,
				TribesConstract.d.a,
				account.getID(),
				tribeItem.getContentValues());
		return true;
	}

	@Override
	public boolean onTribeMessage(long tribeId, List<IMsg> tribeMessages,
			boolean offlineMsg) {
		// Tribe id 0 returns false; every other path returns true, even when no message is
		// delivered.
		if (tribeId == 0) {
			return false;
		}
		if (IMChannel.a_3) {
			Logger.d(TAG, "onTribeMessage " + tribeId);
		}
		List<IMsg> pushMessages = MessageFilter
				.getPushMessages(tribeMessages);
		if (pushMessages == null || pushMessages.size() == 0) {
			return true;
		}
		if (pushMessages != null && pushMessages.size() > 0) {
			IMsg msg = pushMessages.get(0);
			// Only the first push message is inspected. If its tribe type is 4, the whole batch is
			// dropped.
			if (msg instanceof MessageItem) {
				if (((MessageItem) msg).getTribeType() == 4) {
					return true;
				}
			}
		}
		// Delivery happens on the main looper, after this callback has already returned true.
		this.mainHandler.post(new PushMessagesTask(this, tribeId, pushMessages));
		return true;
	}

	@Override
	public void getTribeSystemMessages(IWxCallback callback,
			ConversationListPresenter presenter) {
		MessageList messageList = new MessageList(context, presenter,
				"sysTribe", YWConversationType.unknow);
		messageList.loadMessage(20, 0, callback);
	}

	private void postSysMessage(final long tribeId, final ITribeSysMsg msg) {
		// A null message is ignored, so no task is posted for it.
		if (msg == null) {
			return;
		}
		callbackHandler.post(new SysMessageTask(this, msg, tribeId));
	}

	@Override
	public boolean onTribeSysMessage(long tribeId,
			List<ITribeSysMsg> tribeMessages, boolean offlineMsg) {
		if (tribeMessages != null) {
			for (int i = 0, len = tribeMessages.size(); i < len; i++) {
				ITribeSysMsg t = tribeMessages.get(i);
				int subType = t.getSubType();
				// For type 10, or type 3 written by another user, the tribe's current name and
				// bulletin are saved under keys built from account id, tribe id and a suffix. For
				// example, account "a" and tribe 5 give "a5name" and "a5notice", the same keys
				// modifyTribeInfoInternal writes.
				if (t.getTribeSysMsgType() == 10
						|| (t.getTribeSysMsgType() == 3 && !t.getAuthorId()
								.equals(this.account.getID()))) {
					ITribe tribe = getSingleTribe(tribeId);
					if (tribe != null) {
						PrefsUtils.setStringPrefs(
								context,
								this.account.getID() + tribeId + "name",
								tribe.getTribeName());
						PrefsUtils.setStringPrefs(
								context,
								this.account.getID() + tribeId + "notice",
								tribe.getTribeBulletin());
					}
				}
				switch (WXType.WXTribeMsgType.valueOf(subType)) {
				case sysCloseTribe:
					quitTribe(tribeId);
					break;
				case sysDelMember:
					// Removal of a member leads to a quit only when the changed member is this
					// account; for a quit, the author must be this account.
					if (t.getChangerId().equals(this.account.getID())) {
						quitTribe(tribeId);
					}
					break;
				case sysQuitTribe:
					if (t.getAuthorId().equals(this.account.getID())) {
						quitTribe(tribeId);
					}
					break;
				// After the nick update, control falls through to default and leaves the switch.
				case updateMemberNick:
					updateNickFromSysMessage(tribeId, t);
				default:
					break;
				}
				// Every message is posted, including those that triggered a quit above.
				postSysMessage(tribeId, t);
			}
		}
		return true;
	}

	private void updateNickFromSysMessage(long tribeId,
			ITribeSysMsg sysMessage) {
		TribeCache tribeCache = getTribeCache();
		String userId = sysMessage.getAuthorId();
		String nick = sysMessage.getAuthorName();
		// Defaults are the author id and name. The uid and nick inside msgContent override them
		// when present, and a parse failure or a missing msgContent keeps the defaults.
		try {
			JSONObject json = new JSONObject(sysMessage.getContent());
			JSONObject jsonMsgContent = json.getJSONObject("msgContent");
			if (jsonMsgContent != null) {
				if (jsonMsgContent.has("uid")) {
					userId = jsonMsgContent
							.getString("uid");
				}
				if (jsonMsgContent.has("nick")) {
					nick = jsonMsgContent.getString("nick");
				}
			}
		} catch (JSONException e) {
		}
		if (tribeCache != null) {
			// The nick goes to three places: the in-memory nick map, the member row in the
			// database, and saveNewNick.
			tribeCache.getTribeNickCache().put(userId, nick);
		}
		ContentValues values = new ContentValues();
		values.put("user_tribe_nick", nick);

		// The nick is written only to this user's member row in this tribe.
		ContentProviderHelper.updateValue(context, TribesConstract.a.a, account.getID(), "user_id=? AND tribe_id=?", new String[] { userId, String.valueOf(tribeId) }, values);
		this.tribeCache.saveNewNick(userId, tribeId, nick);
	}

	@Override
	public void addTribeListener(IYWTribeChangeListener IYWTribeChangeListener) {
		listener.add(IYWTribeChangeListener);
	}

	@Override
	public void removeTribeListener(
			IYWTribeChangeListener IYWTribeChangeListener) {
		listener.remove(IYWTribeChangeListener);
	}

	@Override
	public void onOtherTribeMsg(String cid, String subCid, int bid,
			int longBid, String msg, boolean offlineMsg) {
	}

	@Override
	public void onTribeReadTime(long tribeId, int currTime) {
	}

	@Override
	public TribeCache getTribeCache() {
		return tribeCache;
	}

	@Override
	public void setTribeLoeaded(boolean flag) {
		this.tribeLoaded = flag;
	}

	@Override
	public boolean isTribeLoaded() {
		return this.tribeLoaded;
	}

	@Override
	public void onTribeReadTimes(List<IReadedNotify> tribeMessages,
			boolean offlineMsg) {
	}

	@Override
	public void clearTribeSystemMessages() {
		// Deletes every message in the "sysTribe" conversation; the overload below keeps messages
		// of other tribes by also matching sendId against the tribe id.
		ContentProviderHelper.deleteValue(
				context,
				Constract.g.a,
				account.getID(),
				"conversationId=? ",
				new String[] { "sysTribe" });
	}

	@Override
	public void clearTribeSystemMessages(long tribeId) {
		ContentProviderHelper.deleteValue(context, Constract.g.a, account.getID(), "conversationId=? and sendId=? ", new String[] { "sysTribe", String.valueOf(tribeId) });
	}

	@Override
	public void updateTribeSystemMessage(YWMessage message) {
		// The message must be a Message, or the cast throws ClassCastException.
		Message localMessage = (Message) message;

		ContentProviderHelper.replaceValue(context, Constract.g.a, account.getID(), localMessage.getContentValues());
	}

	@Override
	public void modifyTribeUserNick(long tribeId, String userId,
			final String nick, final IWxCallback callback) {
		TribeOperationMgr.modifyTribeUserNick(this.account, tribeId, userId,
				nick, new ModifyNickCallback(this, callback, tribeId, nick, userId, callback));
	}

	@Override
	public void closeTribe(final long tribeId, final IWxCallback callback) {
		TribeOperationMgr.closeTribe(this.account, new CloseTribeCallback(this, tribeId, callback), tribeId);

	}

	@Override
	public void setMemberLevel(long tribeId, String userId, int level,
			IWxCallback callback) {
		TribeOperationMgr.setMemberLevel(this.account, tribeId, userId, level,
				callback);

	}

	@Override
	public void expelTribeMember(Account account, IWxCallback callback,
			long tribeId, String userId) {
		TribeOperationMgr.expelTribeMember(account, new ExpelMemberCallback(
				this, callback, tribeId, userId), tribeId, userId);
	}

	@Override
	public void agreeTribeInvite(Account account, IWxCallback callback,
			Long tribeId, String reason) {
		// The tribe must already be cached, normally by onTribeInvite, since its master id and
		// validate code are sent with the acceptance. Otherwise the callback gets error -1.
		Tribe item = tribeCache.getItem(tribeId);
		if (item == null) {
			callback.onError(-1, "无邀请记录.");
			return;
		}
		TribeOperationMgr.agreeTribeInviter(account, tribeId,
				item.getMasterLongId(), reason, item.getValidatecode(), callback);
	}

	@Override
	public String getTribeRole(String memberId, long tribeId) {
		Cursor cursor = null;
		try {
			cursor = ContentProviderHelper
					.doContentResolverQueryWrapper(
							this.context,
							TribesConstract.a.a,
							this.account.getID(),
							new String[] { "tribe_role" },
							"tribe_id = ? AND user_id =? ", new String[] {
									String.valueOf(tribeId), memberId }, null);
			// Role 4 or 1 maps to the first label. Any other role, and a missing row, map to the
			// second; only the first row is read.
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
				int role = cursor.getInt(0);
				if (role == 4
						|| role == 1) {
					return "群主";
				}
			}
			return "群管理员";
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	public void createNormalTribe(IWxCallback callback, String tribeName,
			String tribeDesc, List<String> userList,
			int joinMode) {
		// Type 0 with the caller's join mode. createTribe below uses type 1 and join mode 0, and
		// it first refuses an empty or null user list, tolerating a null callback there.
		createTribeInternal(callback, tribeName, tribeDesc, userList,
				0, joinMode);
	}

	@Override
	public void createTribe(IWxCallback callback, String tribeName,
			String tribeDesc, List<String> userList) {
		if (userList == null || userList.isEmpty()) {
			if (callback != null) {
				callback.onError(
						0,
						"tribe userList must not be null");
			}
			return;
		}
		createTribeInternal(callback, tribeName, tribeDesc, userList,
				1, 0);

	}

	private void createTribeInternal(IWxCallback callback, String tribeName,
			String tribeDesc, List<String> userList, int type,
			int joinMode) {

		TribeOperationMgr.createTribe(this.account, new CreateTribeCallback(this, callback, tribeDesc, callback), tribeName,
				tribeDesc, userList, type, joinMode);

	}

	@Override
	public void quitTribeFromServer(final long tribeId, final IWxCallback callback) {
		TribeOperationMgr.quitTribe(this.account, new QuitTribeCallback(this, callback, tribeId, callback), tribeId);
	}

	@Override
	public void joinTribe(long tribeId, YWTribeCheckMode joinMode,
			String validateCode, IWxCallback callback) {
		TribeOperationMgr.joinTribe(account, new JoinTribeCallback(this, callback, tribeId, callback), tribeId, joinMode, validateCode);
	}

	@Override
	public void modifyTribeInfo(long tribeId, String tribeName,
			String tribeIntro, IWxCallback callback) {

		// A name change passes -1 and null so the join mode and validate code stay as they are.
		// modifyTribeCheckMode passes null name and intro for the same reason.
		modifyTribeInfoInternal(tribeId, tribeName, tribeIntro,
				-1, null, callback);

	}

	@Override
	public void modifyTribeCheckMode(long tribeId, int joinMode,
			String validateCode, IWxCallback callback) {
		modifyTribeInfoInternal(tribeId, null, null, joinMode, validateCode,
				callback);

	}

	/**
	 * 设置群名、群介绍、群验证模式
	 * 
	 * @param tribeName
	 *            null为不修改
	 * @param tribeIntro
	 *            null为不修改
	 * @param joinMode
	 *            -1为不修改
	 */
	private void modifyTribeInfoInternal(long tribeId, String tribeName,
			String tribeIntro, int joinMode, String limitPwd,
			IWxCallback callback) {
		// The current name and notice are saved before the change when the tribe is known
		// locally.
		ITribe oldTribe = getSingleTribe(tribeId);
		if (oldTribe != null) {
			// These keys match those written in onTribeSysMessage, so both paths leave the latest
			// pre-change name and notice under the same entries.
			PrefsUtils.setStringPrefs(
					context,
					this.account.getID() + tribeId + "name",
					oldTribe.getTribeName());
			PrefsUtils.setStringPrefs(
					context,
					this.account.getID() + tribeId + "notice",
					oldTribe.getTribeBulletin());
		}
		TribeOperationMgr.modifyTribeInfo(this.account, new ModifyTribeInfoCallback(this, callback, tribeId,
				tribeName, tribeIntro, joinMode, callback), tribeId, tribeName,
				tribeIntro, joinMode, limitPwd);

	}

	/**
	 * 更新本地记录
	 */
	final void updateTribeRecord(Tribe tribe) {

		// Replaces the tribe's stored row with the tribe's current values. The row is written
		// whether or not it already existed.
		ContentProviderHelper.replaceValue(
				context,
				TribesConstract.d.a,
				account.getID(),
				tribe.getContentValues());

	}

	private void saveTribeMember(WXTribeMember member) {

		ContentValues values = new ContentValues();
		// Only id, tribe id and role are written for the member.
		values.put("user_id", member.getUid());
		values.put("tribe_id", member.getTribeId());
		values.put("tribe_role", member.getRole());
		ContentProviderHelper.replaceValue(
				context,
				TribesConstract.a.a,
				account.getID(),
				values);

	}

	@Override
	public void getMySelfInfoInTribe(long tribeId, IWxCallback callback) {
		TribeOperationMgr.getMySelfInfoInTribe(account, tribeId, new MySelfInfoCallback(this, callback, tribeId, callback));
	}

	@Override
	public void getTribeMemberNickFromServer(long tribeId,
			List<String> userIdList, IWxCallback callback) {
		TribeOperationMgr.getTribeMemberNickFromServer(this.account, tribeId,
				userIdList, new NickFromServerCallback(this, callback));
	}

	/**
	 * 静音设置的回调
	 */
	class TribeSettingCallback implements IWxCallback{
		Tribe tribe;
		IWxCallback callback;
		private int msgRecType = 0;
		/** 1接收 0屏蔽 */
		private int atFlag = 0;

		private TribeSettingCallback(Tribe tribe, int msgRecType, int atFlag,
				IWxCallback callback) {
			this.tribe = tribe;
			this.callback = callback;
			this.msgRecType = msgRecType;
			this.atFlag = atFlag;
		}

		@Override
		public void onSuccess(Object... result) {
			// The looked-up tribe and the tribe passed in may be different objects, so both get
			// the new values. The database row is written from the passed-in tribe.
			final Tribe realTribe = (Tribe) getSingleTribe(tribe.getTribeId());
			if (realTribe != null) {
				realTribe.setMsgRecType(msgRecType);
				realTribe.setAtFlag(atFlag);
			}
			tribe.setMsgRecType(msgRecType);
			tribe.setAtFlag(atFlag);
			ContentProviderHelper.updateValue(context, TribesConstract.d.a, account.getID(), "tribeid=?",
					new String[] { String.valueOf(tribe.getTribeId()) },
					tribe.getContentValues());
			// Success and error are reported to the caller on the main looper, not on the thread
			// that ran this callback.
			mainHandler.post(new SettingsSuccessTask(this));
		}

		@Override
		public void onError(final int errID, final String errMsg) {
			mainHandler.post(new SettingsErrorTask(this, errID, errMsg));
		}

		@Override
		public void onProgress(int currentStatus) {
		}
	}

	/**
	 * Base for callbacks that forward errors and progress to a wrapped callback when one is set.
	 * Subclasses supply onSuccess.
	 */
	abstract class DelegatingCallback implements IWxCallback{

		IWxCallback delegate;

		public DelegatingCallback(IWxCallback cb){
			delegate = cb;
		}

		@Override
		public void onError(int code, String info) {
			if (delegate != null)
				delegate.onError(code, info);

		}

		@Override
		public void onProgress(int progress) {
			if (delegate != null)
				delegate.onProgress(progress);
		}
	}

}
