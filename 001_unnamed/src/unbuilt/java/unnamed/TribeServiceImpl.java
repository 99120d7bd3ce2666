/*
 * Implements the tribe (group) service on top of the account's ITribeManager and WX context,
 * mostly forwarding each call. setCurrentAccount binds the account, context and manager and must
 * run before the methods that use tribeManager or account without a null check. User ids are
 * turned into account ids by adding the account prefix and lowercasing. Listeners are kept in a
 * local set so they can be attached to a manager that does not exist yet or that replaces an
 * earlier one.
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

  private EgoAccountWrapper wxContext;
  private ITribeManager tribeManager;
  private AccountImpl account;


  /**
   * Holds every registered listener so it can be re-attached whenever setCurrentAccount swaps in a
   * new manager.
   */
  private Set<IYWTribeChangeListener> changeListeners = new HashSet<IYWTribeChangeListener>();

  public synchronized void setCurrentAccount(AccountImpl account) {
    this.account = account;
    this.wxContext = account.getWXContext();
    this.tribeManager = this.account.getTribeManager();
    // Each listener is removed and then added on the new manager, so repeated calls with the same
    // account do not register it twice.
    for (IYWTribeChangeListener tribeChangeListener : changeListeners) {
      tribeManager.removeTribeListener(tribeChangeListener);
      tribeManager.addTribeListener(tribeChangeListener);
    }
  }

  /**
   * Passes errors and progress through unchanged, but on success reports only the value 0, so
   * callers get no result objects from invite or join.
   */
  static class CallbackWrapper implements IWxCallback {

    private IWxCallback callback;
    public CallbackWrapper(IWxCallback callback) {
      this.callback = callback;
    }
    public void onError(int i, String s) {
      if (callback != null) {
        callback.onError(i, s);
      }
    }

    public void onProgress(int i) {
      if (callback != null) {
        callback.onProgress(i);
      }
    }

    public void onSuccess(Object... objects) {
      if (callback != null) {
        callback.onSuccess(0);
      }
    }
  }

  @Override
  public void getAllTribesFromServer(IWxCallback callback) {
    // Fetches the manager lazily if an account exists. When neither exists the call is skipped and
    // the callback is never invoked.
    if(tribeManager==null&&account!=null){
      tribeManager=account.getTribeManager();
    }
    if(tribeManager!=null){
      tribeManager.syncTribes(callback);
    }
  }

  @Override
  public List<YWTribe> getAllTribes() {
    // Returns null when no manager is bound, not an empty list. Only tribes whose cache type is 1
    // are included, and each must be a TribeEntity, or the cast throws.
    if (tribeManager == null) {
      return null;
    }
    List<YWTribe> list = new ArrayList<YWTribe>();
    if(tribeManager!=null){
      for (ITribe iTribe: tribeManager.getTribes()) {
        if (((TribeEntity)iTribe).getCacheType() == 1)
          list.add(iTribe);
      }
    }
    return list;
  }

  @Override
  public void getTribeFromServer(IWxCallback callback, long tribeId) {
    if(tribeManager==null&&account!=null){
      tribeManager=account.getTribeManager();
    }
    if(tribeManager!=null){
      tribeManager.getTribeInfo(tribeId,callback);
    }
  }

  @Override
  public void getMembersFromServer(final IWxCallback callback, long tribeId) {
    tribeManager.getMembers(tribeId, new MembersCallback(this,callback));

      }

  @Override
  public void exitFromTribe(IWxCallback callback, long tribeId) {
   tribeManager.quitTribeFromServer(tribeId,callback);
  }

  @Override
  public void createTribe(IWxCallback callback, String tribeName, String notice, List<String> users) {
    tribeManager.createTribe(callback,tribeName,notice,toAccountIds(users));
  }

  @Override
  public void inviteMembers(IWxCallback callback, long tribeId, List<String> users) {
    // Account type 0 sends the user ids as given. Any other type sends prefixed, lowercased
    // account ids.
    if(wxContext.getLoginParam().getAccountType() == 0){
      TribeOperationMgr.inviteTribeUsers(wxContext,new CallbackWrapper(callback), tribeId, users);
    }else{
      TribeOperationMgr.inviteTribeUsers(wxContext,new CallbackWrapper(callback), tribeId, toAccountIds(users));
    }
  }

  @Override
  public void joinTribe(IWxCallback callback, long tribeId) {
    // Joins without verification and with an empty apply message, the same as calling the
    // four-argument overload with NO_VERIFICATION.
    tribeManager.joinTribe(tribeId, YWTribeCheckMode.NO_VERIFICATION, "", new CallbackWrapper(callback));
  }

  @Override
  public void joinTribe(IWxCallback callback, long tribeId, YWTribeCheckMode checkMode, String applyMsg) {
    tribeManager.joinTribe(tribeId, checkMode, applyMsg, new CallbackWrapper(callback));
  }

  @Override
  public void expelMember(IWxCallback callback, long tribeId, String user) {
    tribeManager.expelTribeMember(wxContext,callback,tribeId,toAccountId(user));
  }

  @Override
  public void modifyTribeInfo(IWxCallback callback, long tribeId, String tribeName, String tribeNotice) {
    tribeManager.modifyTribeInfo(tribeId, tribeName, tribeNotice, callback);
  }

  @Override
  public void modifyTribeCheckMode(IWxCallback callback, long tribeId, int checkMode, String checkCode) {
    tribeManager.modifyTribeCheckMode(tribeId, checkMode, checkCode, callback);
  }

  @Override
  public void modifyTribeCheckMode(IWxCallback callback, long tribeId, YWTribeCheckMode checkMode, String checkCode) {
    // Passes the enum's numeric type to the int overload, so both overloads take the same path to
    // the manager.
    modifyTribeCheckMode(callback,tribeId,checkMode.type,checkCode);
  }

  @Override
  public YWTribe getTribe(long tribeId) {
    return tribeManager.getSingleTribe(tribeId);
  }

  /**
   * A null or empty input gives a new empty list, never null.
   */
  private List<String> toAccountIds(List<String> userIds) {
    List<String> ids = new ArrayList<String>();
    if (userIds != null && !userIds.isEmpty()) {
      for (String userId : userIds) {
        ids.add(toAccountId(userId));
      }
    }
    return ids;
  }

  private String toAccountId(String userId) {
    // Example: "Alice" becomes account.getPrefix() + "alice". A null or empty id is returned
    // unchanged, without a prefix.
    if (!TextUtils.isEmpty(userId)) {
      return account.getPrefix() + userId.toLowerCase();
    } else {
      return userId;
    }
  }

  @Override
  public void addTribeListener(IYWTribeChangeListener tribeChangeListener) {
    if (tribeChangeListener != null) {
      // Removing first keeps a listener registered once. When no manager is bound yet, it is only
      // stored, and setCurrentAccount attaches it later.
      removeTribeListener(tribeChangeListener);
      changeListeners.add(tribeChangeListener);
      if (tribeManager != null) {
        tribeManager.addTribeListener(tribeChangeListener);
      }
      Logger3.logDebug("YWTribeManagerImpl", "addTribeListener listener=" + tribeChangeListener + " totalSize=" + changeListeners.size());
    }
  }

  @Override
  public void removeTribeListener(IYWTribeChangeListener tribeChangeListener) {
    if (tribeChangeListener != null) {
      changeListeners.remove(tribeChangeListener);
      if (tribeManager != null) {
        tribeManager.removeTribeListener(tribeChangeListener);
      }
      Logger3.logDebug("YWTribeManagerImpl", "removeTribeListener listener=" + tribeChangeListener + " totalSize=" + changeListeners.size());
    }
  }

  @Override
  public void getMembers(IWxCallback callback, long tribeId) {
    if(tribeManager!=null){
      tribeManager.getLocalMembers(tribeId,callback);
    }
  }

  @Override
  public void createTribe(IWxCallback callback, TribeCreateParams tribeParams) {
    // A CHATTING_GROUP gets the given users. A CHATTING_TRIBE is created with an empty member list
    // and 0, so the users in the params are not used. For any other type nothing is called and the
    // callback never fires.
    if(tribeParams.getTribeType() == YWTribeType.CHATTING_GROUP){//普通群
      tribeManager.createTribe(callback, tribeParams.getTribeName(), tribeParams.getNotice(), toAccountIds(tribeParams.getUsers()));
    }else if(tribeParams.getTribeType() == YWTribeType.CHATTING_TRIBE){//高级群
      tribeManager.createNormalTribe(callback, tribeParams.getTribeName(), tribeParams.getNotice(), toAccountIds(new ArrayList<String>()), 0);
    }
  }

  @Override
  public void setMemberRole(IWxCallback callback, long tribeId, String userId, int memberRole) {
    tribeManager.setMemberLevel(tribeId, toAccountId(userId),memberRole,callback);
  }

  @Override
  public void disbandTribe(final IWxCallback callback, long tribeId) {
    tribeManager.closeTribe(tribeId, callback);
  }

  @Override
  public void accept(IWxCallback callback, long tribeId, String fromId) {
    tribeManager.agreeTribeInvite(wxContext,callback,tribeId, toAccountId(fromId));
  }

  @Override
  public void setTribeManager(IWxCallback callback, long tribeId, String userId) {
    // Level 2 here and level 3 in cancelTribeManager both go through setMemberLevel, the same call
    // that setMemberRole makes with the caller's value.
    tribeManager.setMemberLevel(tribeId, toAccountId(userId), 2, callback);
  }

  @Override
  public void cancelTribeManager(IWxCallback callback, long tribeId, String userId) {
    tribeManager.setMemberLevel(tribeId,toAccountId(userId) , 3, callback);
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
  public void modifyTribeUserNick(long tribeId, String appKey, String userId, String userNick, IWxCallback callback) {
    String prefix = AppKeyUtil.getPrefix(appKey);
    String key = userId;
    // The prefix comes from the given app key, not the account. It is added only when missing, and
    // unlike toAccountId the id is not lowercased. A null userId throws here.
    if(!key.startsWith(prefix)) {
      key = prefix + userId;
    }
    tribeManager.modifyTribeUserNick(tribeId, key, userNick, callback);
  }

  @Override
  public void blockAtMessage(YWTribe tribe, IWxCallback callback) {
    tribeManager.blockAtMessage((ITribe) tribe,callback);
  }

  @Override
  public void blockTribe(YWTribe tribe, IWxCallback callback) {
    tribeManager.blockTribe((ITribe) tribe,callback);
  }

  @Override
  public void unblockAtMessage(YWTribe tribe, IWxCallback callback) {
    tribeManager.unblockAtMessage((ITribe) tribe,callback);
  }

  @Override
  public void getMySelfInfoInTribe(long tribeId, IWxCallback callback) {
    tribeManager.getMySelfInfoInTribe(tribeId,callback);
  }

  @Override
  public void unblockTribe(YWTribe tribe, IWxCallback callback) {
    tribeManager.unblockTribe((ITribe) tribe,callback);
  }

  @Override
  public void receiveNotAlertTribeMsg(YWTribe tribe, IWxCallback callback) {
    tribeManager.receiveNotAlertTribeMsg((ITribe) tribe,callback);
  }

  @Override
  public void getTribesMsgRecSettingsFromServer(List<Long> tribeIds, int startIdx, IWxCallback callback) {
    MsgReceiveSettingManager.getInstance().getTribeMsgReceiveSettings(account, tribeIds, startIdx, callback);
  }

  @Override
  public void getTribeMemberNickFromServer(long tribeId ,List<String> members, String appKey, IWxCallback callback) {
    tribeManager.getTribeMemberNickFromServer(tribeId, toAccountIds(members), callback);
  }

  public ITribeManager getTribeManager(){
    return tribeManager;
  }

  @Override
  public void clearTribeSystemMessages(long conversationId) {
    tribeManager.clearTribeSystemMessages(conversationId);
  }

  @Override
  public void clearTribeSystemMessages() {
    tribeManager.clearTribeSystemMessages();
  }

}
