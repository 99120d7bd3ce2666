/*
 * Implements IYWTribeService as a thin layer over the current account's ITribeManager.
 * setCurrentAccount must run first: it fills account, wxContext and tribeManager and reattaches
 * every stored listener, so listeners added earlier carry over to a new account. Most calls
 * delegate directly. Account ids are lower-cased and given the account prefix before they reach
 * the manager, and some callbacks are wrapped in NullSafeCallback so a null caller callback is
 * allowed.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.ITribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeCheckMode;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;
import com.alibaba.mobileim.gingko.presenter.tribe.ITribeManager;
import com.alibaba.mobileim.gingko.presenter.tribe.IYWTribeChangeListener;
import com.alibaba.mobileim.gingko.presenter.tribe.TribeOperationMgr;
import com.alibaba.mobileim.tribe.IYWTribeService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TribeServiceImpl implements IYWTribeService {

	/**
	 * Null until setCurrentAccount runs; methods that use it without a null check throw
	 * NullPointerException before then.
	 */
	private ITribeManager tribeManager;

	private AccountImpl account;
	private ImAccountSession wxContext;

	/**
	 * Kept apart from any manager so setCurrentAccount can attach the listeners to a new manager;
	 * a HashSet ignores duplicates.
	 */
	private Set<IYWTribeChangeListener> listeners = new HashSet<IYWTribeChangeListener>();

	public void setCurrentAccount(AccountImpl account) {
		synchronized (this) {
			this.account = account;
			wxContext = account.getWXContext();
			tribeManager = account.getTribeManager();

			// Removing and then adding registers each stored listener once on the new manager,
			// even if it was already attached there.
			for (IYWTribeChangeListener listener : listeners) {
				tribeManager.removeTribeListener(listener);
				tribeManager.addTribeListener(listener);
			}
		}
	}

	@Override
	public void getAllTribesFromServer(IWxCallback callback) {
		// Fetches the manager from account if it is still null; with neither set, the call returns
		// and the callback is never invoked.
		if(tribeManager == null && account != null){
			tribeManager = account.getTribeManager();
		}
		if (tribeManager != null) {
			tribeManager.syncTribes(callback);
		}
	}
	@Override
	public List<YWTribe> getAllTribes() {
		// Returns null rather than an empty list when no manager is set; otherwise only tribes
		// with cache type 1 are included.
		if (null == tribeManager) return null;
		List<YWTribe> ret = new ArrayList<YWTribe>();
		if (tribeManager != null) {
			List<ITribe> tribeList = tribeManager.getTribes();
			for (ITribe tribe : tribeList) {
				// Assumes every ITribe from the manager is an Tribe; any other type throws
				// ClassCastException.
				if (((Tribe)tribe).getCacheType() == 1) {
					ret.add(tribe);
				}
			}
		}
		return ret;
	}

	@Override
	public void getTribeFromServer(IWxCallback callback, long tribeId) {
		if(tribeManager == null && account != null){
			tribeManager = account.getTribeManager();
		}
		if (tribeManager != null) {
			tribeManager.getTribeInfo(tribeId, callback);
		}
	}

	@Override
	public void getMembersFromServer(final IWxCallback callback, long tribeId) {
		// Unwraps the manager's result, so the caller's onSuccess receives only the first element
		// as a List; a null caller callback is ignored in every branch.
		tribeManager.getMembers(tribeId, new IWxCallback() {
			@Override
			public void onSuccess(Object... result) {
				if(callback != null){
					callback.onSuccess((List)result[0]);
				}
			}

			@Override
			public void onProgress(int progress) {
				if(callback != null){
					callback.onProgress(progress);
				}
			}

			@Override
			public void onError(int code, String info) {
				if(callback != null){
					callback.onError(code,info);
				}
			}
		});
	}

	@Override
	public void exitFromTribe(IWxCallback callback, long tribeId) {
		tribeManager.quitTribeFromServer(tribeId, callback);
	}

	@Override
	public void createTribe(IWxCallback callback, String tribeName, String tribeNotice, List<String> users) {
		tribeManager.createTribe(callback, tribeName, tribeNotice, prefixAccountIds(users));
	}

	@Override
	public void inviteMembers(IWxCallback callback, long tribeId, List<String> users) {
		// Account type 0 sends the ids unchanged; any other type prefixes them first.
		if (wxContext.getLoginParam().getAccountType() == 0) {

			TribeOperationMgr.inviteTribeUsers(wxContext, new NullSafeCallback(callback), tribeId, users);
		} else {
			TribeOperationMgr.inviteTribeUsers(wxContext, new NullSafeCallback(callback), tribeId, prefixAccountIds(users));
		}
	}

	@Override
	public void joinTribe(IWxCallback callback, long tribeId) {
		// Joins with no verification and an empty reason.
		tribeManager.joinTribe(tribeId, YWTribeCheckMode.NO_VERIFICATION, "", new NullSafeCallback(callback));
	}

	@Override
	public void joinTribe(IWxCallback callback,long tribeId,YWTribeCheckMode checkMode,String reason){
		tribeManager.joinTribe(tribeId, checkMode, reason, new NullSafeCallback(callback));
	}

	@Override
	public void expelMember(IWxCallback callback, long tribeId, String account) {
		tribeManager.expelTribeMember(wxContext, callback, tribeId, prefixAccountId(account));
	}

	@Override
	public void modifyTribeInfo(IWxCallback callback, long tribeId, String tribeName, String tribNotice) {
		tribeManager.modifyTribeInfo(tribeId, tribeName, tribNotice, callback);
	}

	@Override
	public void modifyTribeCheckMode(IWxCallback callback, long tribeId,
									 int checkMode, String authInfo) {
		tribeManager.modifyTribeCheckMode(tribeId, checkMode, authInfo, callback);
	}

	@Override
	public void modifyTribeCheckMode(IWxCallback callback, long tribeId, YWTribeCheckMode checkMode, String authInfo){
		// Forwards the enum's numeric type to the int overload.
		modifyTribeCheckMode(callback, tribeId, checkMode.type, authInfo);
	}
	@Override
	public YWTribe getTribe(long tribeId) {
		return (YWTribe)tribeManager.getSingleTribe(tribeId);
	}

	/**
	 * Always returns a new list, empty for null or empty input. Example: with prefix "pre", ["Ab",
	 * "cd"] becomes ["preab", "precd"].
	 */
	private List<String> prefixAccountIds(List<String> needAddPrefixIds) {
		List<String> md5Ids = new ArrayList<String>();
		if (needAddPrefixIds != null && !needAddPrefixIds.isEmpty()) {
			for (String id : needAddPrefixIds) {
				md5Ids.add(prefixAccountId(id));
			}
		}
		return md5Ids;
	}

	private String prefixAccountId(String needAddPrefixIds) {
		// Null or empty ids are returned unchanged; any other id is lower-cased and prefixed,
		// which needs account to be set.
		return !TextUtils.isEmpty(needAddPrefixIds) ? (account.getPrefix() + needAddPrefixIds.toLowerCase()) : needAddPrefixIds;
	}

	@Override
	public void addTribeListener(IYWTribeChangeListener listener) {
		if (listener != null) {
			// Removing first keeps the listener from being added twice to the manager. Without a
			// manager it is only stored, and setCurrentAccount attaches it later.
			removeTribeListener(listener);
			listeners.add(listener);
			if (null != tribeManager) {
				tribeManager.addTribeListener(listener);
			}
			LogUploader2.d("YWTribeManagerImpl", "addTribeListener listener="+listener+" totalSize="+listeners.size());
		}
	}

	@Override
	public void removeTribeListener(IYWTribeChangeListener listener) {
		if (listener != null) {
			listeners.remove(listener);
			if (null != tribeManager) {
				tribeManager.removeTribeListener(listener);
			}
			LogUploader2.d("YWTribeManagerImpl", "removeTribeListener listener="+listener+" totalSize="+listeners.size());
		}
	}

	@Override
	public void getMembers(IWxCallback callback, long tribeId) {
		if(tribeManager != null){
			tribeManager.getLocalMembers(tribeId,callback);
		}
	}

	@Override
	public void createTribe(IWxCallback callback, TribeCreateParams tribeInfo){
		// Only these two tribe types create anything; any other type does nothing and the callback
		// is never called. The CHATTING_TRIBE branch ignores the given users and sends an empty
		// list.
		if(tribeInfo.getTribeType() == YWTribeType.CHATTING_GROUP) {
			tribeManager.createTribe(callback, tribeInfo.getTribeName(), tribeInfo.getNotice(), prefixAccountIds(tribeInfo.getUsers()));
		}else if(tribeInfo.getTribeType() == YWTribeType.CHATTING_TRIBE){
			tribeManager.createNormalTribe(callback, tribeInfo.getTribeName(), tribeInfo.getNotice(), prefixAccountIds(new ArrayList<String>()),0);
		}
	}

	@Override
	public void setMemberRole(IWxCallback callback, long tribeId,String account,int role){
		tribeManager.setMemberLevel(tribeId, prefixAccountId(account), role, callback);
	}

	@Override
	public void disbandTribe(IWxCallback callback, long tribeId){
		tribeManager.closeTribe(tribeId, callback);
	}

	@Override
	public void accept(IWxCallback callback, long tribeId, String account){
		tribeManager.agreeTribeInvite(wxContext, callback, tribeId, prefixAccountId(account));
	}

	@Override
	public void setTribeManager(IWxCallback callback, long tribeId, String account) {
		// Same as setMemberRole with role 2.
		tribeManager.setMemberLevel(tribeId, prefixAccountId(account), 2, callback);
	}

	@Override
	public void cancelTribeManager(IWxCallback callback, long tribeId, String account) {
		// Same as setMemberRole with role 3.
		tribeManager.setMemberLevel(tribeId, prefixAccountId(account), 3, callback);
	}


	@Override
	public void getTribeSystemMessages(IWxCallback callback) {
		tribeManager.getTribeSystemMessages(callback, account);
	}


	@Override
	public void updateTribeSystemMessage(YWMessage message) {
		tribeManager.updateTribeSystemMessage(message);
	}

	@Override
	public void modifyTribeUserNick(long tribeId, String userId,
									String memberId, String nickName, IWxCallback callback) {
		// The member id gets the user id's prefix unless it already starts with it; unlike
		// prefixAccountId, it is not lower-cased. Example: prefix "pre" turns "Bob" into "preBob"
		// and leaves "preBob" as it is.
		String prefix = UserIdUtil.getPrefixFromUserId(userId);
		String newUserId = memberId;
		if(!memberId.startsWith(prefix)){
			newUserId =  prefix + memberId;
		}
		tribeManager.modifyTribeUserNick(tribeId, newUserId, nickName, callback);
	}
	@Override
	public void blockAtMessage(YWTribe tribe,IWxCallback callback){
		tribeManager.blockAtMessage((ITribe)tribe, callback);
	}
	@Override
	public void blockTribe(YWTribe tribe,IWxCallback callback){
		tribeManager.blockTribe((ITribe)tribe, callback);
	}
	@Override
	public void unblockAtMessage(YWTribe tribe,IWxCallback callback){
		tribeManager.unblockAtMessage((ITribe)tribe, callback);
	}
	@Override
	public void getMySelfInfoInTribe(long tribeId, IWxCallback callback){
		tribeManager.getMySelfInfoInTribe(tribeId, callback);
	}
	@Override
	public void unblockTribe(YWTribe tribe,IWxCallback callback){
		tribeManager.unblockTribe((ITribe)tribe, callback);
	}
	@Override
	public void receiveNotAlertTribeMsg(YWTribe tribe,IWxCallback callback){
		tribeManager.receiveNotAlertTribeMsg((ITribe)tribe, callback);
	}
	@Override
	public void getTribesMsgRecSettingsFromServer(List<Long> tribeIds,int cacheType, IWxCallback callback){
		// Goes through ReceiveSettingManager with the account, not through the tribe manager.
		ReceiveSettingManager.getInstance().getTribeMsgReceiveSettings(account, tribeIds, cacheType, callback);
	}

	@Override
	public void getTribeMemberNickFromServer(long tribeId,
			List<String> userIds, String notice, IWxCallback callback) {
		tribeManager.getTribeMemberNickFromServer(tribeId, prefixAccountIds(userIds), callback);
	}

	public ITribeManager getTribeManager() {
		return tribeManager;
	}


	/**
	 * Passes errors and progress through unchanged but replaces any success results with a single
	 * 0, so callers of invite and join get no result payload. Every call is skipped when the
	 * wrapped callback is null.
	 */
	static class NullSafeCallback implements IWxCallback {
		private IWxCallback callback;

		public NullSafeCallback(IWxCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onError(int code, String info) {
			if (callback != null) {
				callback.onError(code, info);
			}
		}

		@Override
		public void onProgress(int progress) {
			if (callback != null) {
				callback.onProgress(progress);
			}
		}

		@Override
		public void onSuccess(Object... success) {
			if (callback != null) {
				callback.onSuccess(0);
			}
		}

	};

	@Override
	public void clearTribeSystemMessages(long tribeId) {
		tribeManager.clearTribeSystemMessages(tribeId);
	}
	@Override
	public void clearTribeSystemMessages() {
		tribeManager.clearTribeSystemMessages();
	}
}
