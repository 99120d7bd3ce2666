/*
 * Adapts the tribe service API to the tribe manager of the current LoginAccount. Most calls
 * forward straight to that ITribeManager, and bare user ids are first turned into lower-cased ids
 * with the account's prefix. setCurrentAccount must run before most operations, because many
 * methods use tribeManager, wxContext or account without a null check. Listeners are kept in a
 * local set so they can be attached again whenever the account, and so the manager, changes. Calls
 * that need only a success signal wrap the caller's callback in SuccessOnlyCallback.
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

public class TribeService implements IYWTribeService {

	private LoginAccount account;
	private ImAccountSession wxContext;
	private ITribeManager tribeManager;
	/**
	 * Every listener added through addTribeListener is stored here, so setCurrentAccount can
	 * attach it to whichever manager is current.
	 */
	private Set<IYWTribeChangeListener> tribeListeners = new HashSet<IYWTribeChangeListener>();

	/**
	 * Replaces the account, its session context and its manager, then removes and re-adds each
	 * stored listener on the new manager.
	 */
	public synchronized void setCurrentAccount(LoginAccount account) {
		this.account = account;
		this.wxContext = account.getWXContext();
		this.tribeManager = account.getTribeManager();

		for (IYWTribeChangeListener listener : this.tribeListeners) {
			tribeManager.removeTribeListener(listener);
			tribeManager.addTribeListener(listener);
		}
	}
	
	@Override
	public void getAllTribesFromServer(IWxCallback callback) {
		// Fetches the manager lazily when an account is set but the manager is still null. With no
		// account the call does nothing, and the callback is never invoked.
		if (tribeManager == null && account != null) {
			tribeManager = account.getTribeManager();
		}
		if (tribeManager != null) {
			tribeManager.syncTribes(callback);
		}
	}

	@Override
	public List<YWTribe> getAllTribes() {
		// Returns null rather than an empty list when no manager exists. Otherwise it keeps only
		// the tribes whose cache type is 1.
		if (tribeManager == null) {
			return null;
		}
		List<YWTribe> tribes = new ArrayList<YWTribe>();

		if (tribeManager != null) {
			List<ITribe> tribeList = tribeManager.getTribes();
			for (ITribe tribe : tribeList) {
				if (((Tribe)tribe).getCacheType() == 1) {
					tribes.add(tribe);
				}
			}
		}
		return tribes;
	}

	@Override
	public void getTribeFromServer(IWxCallback callback, long tribeId) {
		if (tribeManager == null && account != null) {
			tribeManager = account.getTribeManager();
		}
		if (tribeManager != null) {
			tribeManager.getTribeInfo(tribeId, callback);
		}
	}

	@Override
	public void getMembersFromServer(final IWxCallback callback, long tribeId) {
		// Passes the first result object on as a List. Progress and errors go through unchanged,
		// and a null callback is skipped.
		tribeManager.getMembers(tribeId, new IWxCallback() {
			@Override
			public void onSuccess(Object... objects) {
				if (callback != null) {
					callback.onSuccess((List) objects[0]);
				}
			}

			@Override
			public void onProgress(int i) {
				if (callback != null) {
					callback.onProgress(i);
				}
			}

			@Override
			public void onError(int i, String s) {
				if (callback != null) {
					callback.onError(i, s);
				}
			}
		});
	}

	@Override
	public void exitFromTribe(IWxCallback callback, long tribeId) {
		tribeManager.quitTribeFromServer(tribeId, callback);
	}

	@Override
	public void createTribe(IWxCallback callback, String tribeName, String notice, List<String> user) {
		tribeManager.createTribe(callback, tribeName, notice, toPrefixedAccounts(user));
	}

	@Override
	public void inviteMembers(IWxCallback callback, long tribeId, List<String> users) {
		// Account type 0 sends the ids as given. Any other type prefixes them first, so "Bob" with
		// prefix "x" becomes "xbob".
		if (wxContext.getLoginParam().getAccountType() == 0) {
			TribeOperationMgr.inviteTribeUsers(wxContext, new SuccessOnlyCallback(callback), tribeId, users);
		}else{
			TribeOperationMgr.inviteTribeUsers(wxContext, new SuccessOnlyCallback(callback), tribeId, toPrefixedAccounts(users));
		}
	}

	@Override
	public void joinTribe(IWxCallback callback, long tribeId) {
		// Joins with no verification and an empty answer, so the caller's success arrives only as
		// 0.
		tribeManager.joinTribe(tribeId, YWTribeCheckMode.NO_VERIFICATION, "", new SuccessOnlyCallback(callback));
	}

	@Override
	public void joinTribe(IWxCallback callback, long tribeId, YWTribeCheckMode mode, String answer) {
		tribeManager.joinTribe(tribeId, mode, answer, new SuccessOnlyCallback(callback));
	}

	@Override
	public void expelMember(IWxCallback callback, long tribeId, String user) {
		tribeManager.expelTribeMember(wxContext, callback, tribeId, toPrefixedAccount(user));
	}

	@Override
	public void modifyTribeInfo(IWxCallback callback, long tribeId, String tribeName, String tribeNotice) {
		tribeManager.modifyTribeInfo(tribeId, tribeName, tribeNotice, callback);
	}

	@Override
	public void modifyTribeCheckMode(IWxCallback callback, long tribeId, int checkMode, String question) {
		tribeManager.modifyTribeCheckMode(tribeId, checkMode, question, callback);
	}

	@Override
	public void modifyTribeCheckMode(IWxCallback callback, long tribeId, YWTribeCheckMode checkMode, String question) {
		// Forwards the enum's type code to the int overload.
		modifyTribeCheckMode(callback, tribeId, checkMode.type, question);
	}

	@Override
	public YWTribe getTribe(long tribeId) {
		return tribeManager.getSingleTribe(tribeId);
	}

	/**
	 * Null or empty input yields a new empty list, never null. Each element goes through
	 * toPrefixedAccount.
	 */
	private List<String> toPrefixedAccounts(List<String> users) {
		List<String> retUsers = new ArrayList<>();
		if (users != null && !users.isEmpty()) {
			for (String user : users) {
				retUsers.add(toPrefixedAccount(user));
			}
		}

		return retUsers;
	}

	/**
	 * Null or empty ids come back as they are. Any other id is lower-cased and appended to the
	 * account prefix, so this needs account to be set.
	 */
	private String toPrefixedAccount(String user) {
		if (!TextUtils.isEmpty(user)) {
			return account.getPrefix() + user.toLowerCase();
		}
		return user;
	}

	@Override
	public void addTribeListener(IYWTribeChangeListener listener) {
		// Removing first keeps the set and the manager from holding the listener twice. With no
		// manager yet, the listener is only stored, and setCurrentAccount attaches it later.
		if (listener != null) {
			removeTribeListener(listener);

			tribeListeners.add(listener);

			if (tribeManager != null) {
				tribeManager.addTribeListener(listener);
			}
			LogUploader2.debug("YWTribeManagerImpl", "addTribeListener listener=" + listener
					+ " totalSize=" + tribeListeners.size());
		}
	}

	@Override
	public void removeTribeListener(IYWTribeChangeListener listener) {
		if (listener != null) {
			tribeListeners.remove(listener);

			if (tribeManager != null) {
				tribeManager.removeTribeListener(listener);
			}
			LogUploader2.debug("YWTribeManagerImpl", "removeTribeListener listener=" + listener
					+ " totalSize=" + tribeListeners.size());
		}
	}

	@Override
	public void getMembers(IWxCallback callback, long tribeId) {
		if (tribeManager != null) {
			tribeManager.getLocalMembers(tribeId, callback);
		}
	}

	@Override
	public void createTribe(IWxCallback callback, TribeCreateParams params) {
		// Only CHATTING_GROUP and CHATTING_TRIBE lead to a call; any other type invokes no
		// callback. The tribe branch sends an empty member list and a final argument of 0.
		if (params.getTribeType() == YWTribeType.CHATTING_GROUP) {
			tribeManager.createTribe(callback, params.getTribeName(), params.getNotice(),
					toPrefixedAccounts(params.getUsers()));

		} else if (params.getTribeType() == YWTribeType.CHATTING_TRIBE) {
			tribeManager.createNormalTribe(callback, params.getTribeName(), params.getNotice(),
					toPrefixedAccounts(new ArrayList<String>()), 0);

		}

	}

	@Override
	public void setMemberRole(IWxCallback callback, long tribeId, String userId, int level) {
		tribeManager.setMemberLevel(tribeId, toPrefixedAccount(userId), level, callback);
	}

	@Override
	public void disbandTribe(IWxCallback callback, long tribeId) {
		tribeManager.closeTribe(tribeId, callback);
	}

	@Override
	public void accept(IWxCallback callback, long tribeId, String inviter) {
		tribeManager.agreeTribeInvite(wxContext, callback, tribeId, toPrefixedAccount(inviter));
	}

	@Override
	public void setTribeManager(IWxCallback callback, long tribeId, String userId) {
		// Same call as setMemberRole, with the level fixed at 2. cancelTribeManager below uses 3.
		tribeManager.setMemberLevel(tribeId, toPrefixedAccount(userId), 2, callback);
	}

	@Override
	public void cancelTribeManager(IWxCallback callback, long tribeId, String userId) {
		tribeManager.setMemberLevel(tribeId, toPrefixedAccount(userId), 3, callback);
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
	public void modifyTribeUserNick(long tribeId, String userId, String userNick, String tribeNick, IWxCallback callback) {
		// The prefix is derived from the user id, but it is checked against and added to the
		// nickname. A nickname that already starts with the prefix is left unchanged.
		String prefixAccount = AccountStore.getPrefix(userId);
		if (!userNick.startsWith(prefixAccount)) {
			userNick = prefixAccount + userNick;
		}
		tribeManager.modifyTribeUserNick( tribeId,  userNick,  tribeNick, callback);
	}

	@Override
	public void blockAtMessage(YWTribe tribe, IWxCallback callback) {
		tribeManager.blockAtMessage((ITribe)tribe, callback);
	}

	@Override
	public void blockTribe(YWTribe tribe, IWxCallback callback) {
		tribeManager.blockTribe((ITribe)tribe, callback);
	}

	@Override
	public void unblockAtMessage(YWTribe tribe, IWxCallback callback) {
		tribeManager.unblockAtMessage((ITribe)tribe, callback);
	}

	@Override
	public void getMySelfInfoInTribe(long tribeId, IWxCallback callback) {
		tribeManager.getMySelfInfoInTribe(tribeId, callback);
	}

	@Override
	public void unblockTribe(YWTribe tribe, IWxCallback callback) {
		tribeManager.unblockTribe((ITribe)tribe, callback);
	}

	@Override
	public void receiveNotAlertTribeMsg(YWTribe tribe, IWxCallback callback) {
		tribeManager.receiveNotAlertTribeMsg((ITribe)tribe, callback);
	}
	
	@Override
	public void getTribesMsgRecSettingsFromServer(List<Long> tribeIds, int type, IWxCallback callback) {
		// Goes to the ReceiveSettingManager singleton with the current account, rather than to the
		// tribe manager.
		ReceiveSettingManager.getInstance().getTribeMsgReceiveSettings(account, tribeIds, type, callback);
	}
	
	@Override
	public void getTribeMemberNickFromServer(long tribeId, List<String> memberIds, String cause, IWxCallback callback) {
		// Member ids are prefixed before the lookup, in the same way as for the other member
		// calls.
		tribeManager.getTribeMemberNickFromServer(tribeId, toPrefixedAccounts(memberIds), callback);
	}

	/**
	 * Stays null until setCurrentAccount runs, or until a server call fetches the manager lazily.
	 */
	public ITribeManager getTribeManager() {
		return tribeManager;
	}

	/**
	 * Hides the success payload, reporting onSuccess(0) instead. Like the other methods,
	 * onSuccess skips a null delegate.
	 */
	static class SuccessOnlyCallback implements IWxCallback {

		private IWxCallback delegate;

		public SuccessOnlyCallback(IWxCallback delegate) {
			this.delegate = delegate;
		}

		@Override
		public void onError(int i, String s) {
			if (delegate != null) {
				delegate.onError(i, s);
			}
		}

		@Override
		public void onProgress(int i) {
			if (delegate != null) {
				delegate.onProgress(i);
			}
		}

		@Override
		public void onSuccess(Object... objects) {
			if (delegate != null) {
				delegate.onSuccess(0);
			}
		}
	}
	
	@Override
	public void clearTribeSystemMessages(long tribeId) {
		tribeManager.clearTribeSystemMessages(tribeId);
	}
	
	@Override
	public void clearTribeSystemMessages() {
		tribeManager.clearTribeSystemMessages();
	}

}
