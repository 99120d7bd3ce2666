// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.presenter.tribe;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.ITribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeCheckMode;
import java.util.List;
import unnamed.ImAccountSession;
import com.alibaba.mobileim.lib.presenter.account.IAccount;
import unnamed.TribeNickCache;

public interface ITribeManager {
    void quitTribe(long tribeId);
    void blockTribe(ITribe tribe, IWxCallback callback);
    void unblockTribe(ITribe tribe, IWxCallback callback);
    void receiveNotAlertTribeMsg(ITribe tribe, IWxCallback callback);
    void blockAtMessage(ITribe tribe, IWxCallback callback);
    void unblockAtMessage(ITribe tribe, IWxCallback callback);
    List<ITribe> getTribes();
    void syncTribes(IWxCallback callback);
    ITribe getTribeInfo(long tribeId, IWxCallback callback);
    void getLocalMembers(long tribeId, IWxCallback callback);
    void getMembers(long tribeId, IWxCallback callback);
    String getTribeShowName(long tribeId, String userId, IWxCallback callback);
    ITribe getSingleTribe(long tribeId);
    void addTribeListener(IYWTribeChangeListener listener);
    void removeTribeListener(IYWTribeChangeListener listener);
    void setTribeLoeaded(boolean tribeLoaded);
    boolean isTribeLoaded();
    void closeTribe(long tribeId, IWxCallback callback);
    void setMemberLevel(long tribeID, String userId, int memberLevel, IWxCallback callback);
    void expelTribeMember(ImAccountSession account, IWxCallback callback, long tribeId, String userId);
    void agreeTribeInvite(ImAccountSession account, IWxCallback callback, Long tribeId, String userId);
    String getTribeRole(String userId, long tribeId);
    void createNormalTribe(IWxCallback callback, String name, String bulletin, List<String> users, int checkMode);
    void createTribe(IWxCallback callback, String name, String bulletin, List<String> users);
    void quitTribeFromServer(long tribeId, IWxCallback callback);
    void joinTribe(long tribeId, YWTribeCheckMode checkMode, String reason, IWxCallback callback);
    void modifyTribeInfo(long tribeId, String tribeName, String bulletin, IWxCallback callback);
    void modifyTribeCheckMode(long tribeId, int checkMode, String validateCode, IWxCallback callback);
    void getTribeSystemMessages(IWxCallback callback, IAccount conversation);
    void updateTribeSystemMessage(YWMessage msg);
    void clearTribeSystemMessages();
    void modifyTribeUserNick(long tribeId, String userId, String tribeUserNick, IWxCallback callback);
    void getMySelfInfoInTribe(long tribeId, IWxCallback callback);
    TribeNickCache getTribeCache();
    void getTribeMemberNickFromServer(long tribeId, List<String> userIds, IWxCallback callback);
    void clearTribeSystemMessages(long tribeId);
}
